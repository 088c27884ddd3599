// Stand-in for the services SDK's remote interface of the bundle service (not available here):
// app.task.ipc.BundleService is the same interface and extends it.
package platform.services.binder.api.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleServiceApi extends IInterface {
    Bundle exchangeBundle(Bundle in) throws RemoteException;
}
