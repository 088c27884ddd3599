/*
 * Adapts a FailureListener to a completion callback and posts a FailureRunnable only for tasks
 * that ended with an exception; cancel detaches the listener under lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Holds a failure listener and its executor; a task that failed (not cancelled) posts a
 * FailureRunnable there.
 */
final class FailureSource<TResult> implements CompletionListener<TResult> {
  final Object lock = new Object();
  FailureListener listener;
  private final Executor executor;

  FailureSource(Executor executor, FailureListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public void onComplete(Task<TResult> task) {
    // Both checks are needed because a cancelled task is also not successful; without the
    // isCanceled test, a cancellation would reach the failure listener.
    if (!task.isSuccessful() && !task.isCanceled()) {
      executor.execute(new FailureRunnable(this, task));
    }
  }

  @Override
  public void cancel() {
    synchronized (lock) {
      listener = null;
    }
  }
}
