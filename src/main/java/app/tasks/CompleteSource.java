/*
 * Adapts an OnCompleteListener to a completion callback; unlike the success, failure and cancel
 * sources, it posts for every outcome and passes the task along.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Holds a complete listener and its executor; every completed task posts a CompleteRunnable there.
 */
final class CompleteSource<TResult> implements CompletionListener<TResult> {
  final Object lock = new Object();
  OnCompleteListener<TResult> listener;
  private final Executor executor;

  CompleteSource(Executor executor, OnCompleteListener<TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public void onComplete(Task<TResult> task) {
    executor.execute(new CompleteRunnable(this, task));
  }

  @Override
  public void cancel() {
    synchronized (lock) {
      // Clearing under lock detaches the listener; lock and listener are package-visible to the
      // CompleteRunnable that receives this source.
      listener = null;
    }
  }
}
