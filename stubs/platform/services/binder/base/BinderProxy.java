// Stand-in for the services SDK's binder proxy base (not available here): holds the remote
// binder and the interface descriptor that proxies write as their token.
package platform.services.binder.base;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
    protected final IBinder remote;
    protected final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
