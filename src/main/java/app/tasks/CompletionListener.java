package app.tasks;

/**
 * CallbackQueue.drain calls onComplete with the task being drained.
 */
interface CompletionListener<TResult> {
  void onComplete(Task2<TResult> task);

  void cancel();
}
