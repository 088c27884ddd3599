package app.tasks;

/**
 * Task2.addOnCompleteListener pairs this listener with an Activity.
 */
public interface OnCompleteListener2<TResult> {
  void onComplete(Task2<TResult> task);
}
