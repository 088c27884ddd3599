/*
 * Builds tasks from values or from other tasks: fromResult returns a task that has already
 * succeeded, while whenAllComplete counts completions into a Void task and then maps that task to
 * the list through a continuation.
 */
package app.tasks;

import java.util.Collection;
import java.util.List;

/**
 * Static task factories.
 */
public final class TaskUtils {
  private TaskUtils() {
  }

  /** A task that has already succeeded with result. */
  public static <T> Task<T> fromResult(T result) {
    CompletableTask<T> task = new CompletableTask<T>();
    task.setResult(result);
    return task;
  }

  /**
   * Succeeds, once every task in tasks has completed in any way, with the list of those tasks in
   * iteration order (ListCollector).
   */
  @SuppressWarnings("unchecked")
  public static Task<List<Task<?>>> whenAllComplete(final Collection<? extends Task<?>> tasks) {
    final CompletableTask<Void> all = new CompletableTask<Void>();
    // Empty input completes at once; the CountDown built next starts at zero and is never called,
    // since no task registers it.
    if (tasks.isEmpty()) {
      all.setResult(null);
    }
    CountDown countDown = new CountDown(all, tasks.size());
    for (Task<?> task : tasks) {
      // One CountDown serves as all three listeners; for a CompletableTask only one of the three
      // fires, so each task decrements once.
      task.addOnSuccessListener(MainExecutors.directExecutor, countDown);
      task.addOnFailureListener(MainExecutors.directExecutor, countDown);
      task.addOnCanceledListener(MainExecutors.directExecutor, countDown);
    }
    // The one-argument continueWith runs ListCollector on the main thread; the raw cast gives the
    // result its declared list type.
    return (Task) all.continueWith(new ListCollector(tasks));
  }

  /** Completes all with null once pending tasks have completed, whichever way each ended. */
  private static final class CountDown implements SuccessListener<Object>, FailureListener, Cancellable {
    private final CompletableTask<Void> all;
    private int pending;

    CountDown(CompletableTask<Void> all, int pending) {
      this.all = all;
      this.pending = pending;
    }

    @Override
    public void onSuccess(Object result) {
      done();
    }

    @Override
    public void onFailure(Exception e) {
      done();
    }

    @Override
    public void cancel() {
      done();
    }

    private void done() {
      synchronized (this) {
        // Decrements under this object's lock; only the call that brings pending to zero goes on.
        // Example: three tasks count 2, 1, then 0, and only the third completes all.
        if (--pending > 0) {
          return;
        }
      }
      // Called outside the lock, so the drain of all's listeners does not hold it.
      all.setResult(null);
    }
  }
}
