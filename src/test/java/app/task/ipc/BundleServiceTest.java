/*
 * Exercises the Binder proxy of a bundle-exchange service against an in-process Binder that plays
 * the remote side. The proxy writes the interface token and the request bundle into a Parcel and
 * transacts with code 1. It then reads an exception header and a reply bundle. Remote reads and
 * writes in that same order, so both sides must stay in step.
 */
package app.task.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import platform.services.binder.api.remote.BundleServiceApi;

/**
 * The interface descriptor is a hidden string (null here): the proxy writes it as the token, and a
 * real service would check it against its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleServiceTest {

    /** A remote side: answers code 1 with the request bundle plus one key. */
    private static final class Remote extends Binder {
        /**
         * Records the transaction code the proxy used, for the check after the call.
         */
        int code;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            data.enforceInterface(null); // the hidden descriptor decrypts to null here
            // A leading int says whether a bundle follows: 0 means null, and any other value means
            // a parcelled bundle comes next.
            Bundle in = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
            Bundle out = new Bundle();
            out.putString("echo", in.getString("q"));
            // The reply layout the proxy reads: the no-exception header, then a non-zero presence
            // flag, then the bundle.
            reply.writeNoException();
            reply.writeInt(1);
            out.writeToParcel(reply, 0);
            // Returning true tells Binder that the code was handled.
            return true;
        }
    }

    @Test
    public void proxyExchangesABundleWithTheRemoteService() throws Exception {
        // asInterface returns null for a null binder instead of wrapping it.
        assertNull(BundleService.BundleServiceStub.asInterface(null));
        Remote remote = new Remote();
        // No local interface is attached to this Binder, so asInterface wraps it in the proxy,
        // which returns the same binder from asBinder.
        BundleServiceApi service = BundleService.BundleServiceStub.asInterface(remote);
        assertTrue(service instanceof BundleService.BundleServiceStub.BundleServiceProxy);
        assertSame(remote, service.asBinder());

        Bundle request = new Bundle();
        request.putString("q", "hello");
        Bundle reply = service.exchangeBundle(request);
        assertEquals(1, remote.code);
        // The request's q value comes back under echo, so the bundle crossed the parcel both ways.
        assertEquals("hello", reply.getString("echo"));
    }
}
