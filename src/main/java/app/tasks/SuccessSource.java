/*
 * Adapts a SuccessListener to a completion callback and posts a SuccessRunnable only on success;
 * cancel detaches the listener under the package-visible lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Holds a success listener and its executor; a successful task posts a SuccessRunnable there.
 */
final class SuccessSource<TResult> implements CompletionListener<TResult> {
  final Object lock = new Object();
  SuccessListener<? super TResult> listener;
  private final Executor executor;

  SuccessSource(Executor executor, SuccessListener<? super TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public void onComplete(Task<TResult> task) {
    // isSuccessful excludes both failure and cancellation, so for a completed CompletableTask
    // exactly one of the success, failure and cancel sources posts.
    if (task.isSuccessful()) {
      executor.execute(new SuccessRunnable(this, task));
    }
  }

  @Override
  public void cancel() {
    synchronized (lock) {
      listener = null;
    }
  }
}
