/*
 * Maps a Task to a value of another type through then.
 */
package app.tasks;

public interface Continuation<TResult, TContinuationResult> {
  TContinuationResult then(Task<TResult> task);
}
