/*
 * Adapts a Cancellable to a task completion callback: onComplete posts only for cancelled tasks,
 * and cancel detaches the listener under lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Holds a cancel listener and its executor; a cancelled task posts a CancelRunnable there.
 */
final class CancelSource<TResult> implements CompletionListener<TResult> {
  final Object lock = new Object();
  Cancellable listener;
  private final Executor executor;

  CancelSource(Executor executor, Cancellable listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public void onComplete(Task<TResult> task) {
    if (task.isCanceled()) {
      executor.execute(new CancelRunnable(this));
    }
  }

  @Override
  public void cancel() {
    synchronized (lock) {
      // lock and listener are package-visible, so the CancelRunnable that receives this source can
      // reach them.
      listener = null;
    }
  }
}
