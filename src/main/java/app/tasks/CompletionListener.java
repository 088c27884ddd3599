/*
 * Callback pair: onComplete takes the finished task; cancel has no arguments.
 */
package app.tasks;

interface CompletionListener<TResult> {
  void onComplete(Task<TResult> task);

  void cancel();
}
