/*
 * Callback that receives a result value through onSuccess.
 */
package app.tasks;

public interface SuccessListener<TResult> {
  void onSuccess(TResult result);
}
