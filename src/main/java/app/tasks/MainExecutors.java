/*
 * Holds shared executors. directExecutor reuses the app.events instance. mainThreadExecutor posts
 * each command to a handler on the main Looper, so commands run later on the main thread.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import app.common.handler.MainThreadHandler;

import java.util.concurrent.Executor;

public final class MainExecutors {
  static final Executor directExecutor = app.events.DirectExecutor.instance;

  public static final Executor mainThreadExecutor = new MainThreadExecutor();
  public static final Executor unusedExecutor = null;
  public static final Executor unusedExecutorTwo = null;
  static final Executor unusedDirectExecutor = null;
  static final Executor unusedDirectExecutorTwo = null;

  private static final class MainThreadExecutor implements Executor {
    private final Handler handler;
    private Handler unusedHandler;

    public MainThreadExecutor() {
      handler = new MainThreadHandler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable command) {
      // post returns without running the command, even when called from the main thread, so
      // callers never run it inline.
      handler.post(command);
    }
  }
}
