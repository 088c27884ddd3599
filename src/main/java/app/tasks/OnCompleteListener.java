/*
 * Callback that receives the finished task itself, whatever its outcome.
 */
package app.tasks;

/**
 * Task.addOnCompleteListener pairs this listener with an Activity.
 */
public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
