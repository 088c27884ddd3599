package app.tasks;

/**
 * Unlike Continuation, this gets the result value and must return a task.
 */
public interface SuccessContinuation<TResult, TContinuationResult> {
  Task2<TContinuationResult> then(TResult result);
}
