/*
 * A Handler whose messages run on the given looper's thread; it adds nothing to Handler.
 */
package app.common.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler bound to the looper it is given; MainExecutors passes the main looper.
 */
public class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
    }
}
