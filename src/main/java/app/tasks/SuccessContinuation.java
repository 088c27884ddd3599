/*
 * Turns a result value into a follow-on Task of another type.
 */
package app.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
  Task<TContinuationResult> then(TResult result);
}
