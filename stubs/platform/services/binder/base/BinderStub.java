// Stand-in for the services SDK's binder stub base (not available here): a local Binder that is
// its own interface.
package platform.services.binder.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
