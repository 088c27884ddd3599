// Stand-in for the ads SDK's internal binder proxy base (not available here): the same proxy as
// platform.services.binder.base.BinderProxy, with the token and call helpers AppHelpers uses.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import platform.services.binder.base.BinderProxy;

public class zzgu extends BinderProxy {
    public zzgu(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Two-way call with the given code; the data parcel is recycled. */
    public void zza(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
