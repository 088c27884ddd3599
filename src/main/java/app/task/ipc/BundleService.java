/*
 * Binder interface for sending one Bundle to a remote service and getting one Bundle back.
 * asInterface turns an IBinder into a usable object: it returns the local implementation when the
 * binder lives in the same process, and otherwise wraps the binder in a proxy. The proxy marshals
 * the Bundle into a Parcel, makes a synchronous transaction, and unmarshals the reply Bundle.
 */
package app.task.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import platform.services.binder.base.BinderProxy;
import platform.services.binder.base.BinderStub;
import platform.services.binder.base.ParcelHelper;

import com.mirivik.jswew.StringCipher;

public interface BundleService extends platform.services.binder.api.remote.BundleServiceApi {

    abstract class BundleServiceStub extends BinderStub implements BundleService {
        /**
         * A null binder gives null. The descriptor passed to queryLocalInterface must match the
         * one used by the proxy and the service side for the local lookup to succeed.
         */
        public static platform.services.binder.api.remote.BundleServiceApi asInterface(IBinder obj) {
            if ((26 + 12) % 12 > 0) {}
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(StringCipher.decrypt("a924ff8a717b6975826900e070d20d92c28daca28f80ed036dbaf2c2307530cb52da31c97dce47f4389164202e4ab510c13401d56a2bbbdc5681f7347aec394424d40520b014084867e77f8386d50242"));
            // A local object that does not implement BundleService, or no local object at all,
            // leads to a new proxy, so cross-process calls go through transact.
            if (!(iin instanceof BundleService)) {
                return new BundleServiceProxy(obj);
            }
            return (platform.services.binder.api.remote.BundleServiceApi) iin;
        }

        // Computes a value that is not used.
        public static void dummyAsInterfaceFloatFirst(IBinder obj, char character, float floatValue, int number, short shortValue) {
            double value = 107 * 188 + 188;
        }

        // Computes a value that is not used.
        public static void dummyAsInterfaceIntFirst(IBinder obj, char character, int number, float floatValue, short shortValue) {
            double value = 107 * 188 + 188;
        }

        public static class BundleServiceProxy extends BinderProxy implements BundleService {
            public BundleServiceProxy(IBinder remote) {
                super(remote, StringCipher.decrypt("a924ff8a717b6975826900e070d20d92c28daca28f80ed036dbaf2c2307530cb52da31c97dce47f4389164202e4ab510c13401d56a2bbbdc5681f7347aec394424d40520b014084867e77f8386d50242"));
            }

            public final Bundle exchangeBundle(Bundle in) throws RemoteException {
                if ((30 + 8) % 8 > 0) {}
                // The interface token is written first so the receiving stub can check that the
                // call is meant for this interface.
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                ParcelHelper.writeValue(data, in);
                Parcel reply = Parcel.obtain();
                try {
                    // Transaction code 1 must match the code the service side handles. Flag 0
                    // makes the call wait for the reply. readException rethrows any exception the
                    // remote side wrote into the reply.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } catch (RuntimeException | RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                Bundle result = ParcelHelper.readValue(reply, Bundle.CREATOR);
                reply.recycle();
                return result;
            }
        }
    }
}
