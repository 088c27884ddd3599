/*
 * Implements Task around one lock that guards a once-only outcome (complete, canceled, result,
 * exception) and a CallbackQueue of completion listeners. setResult, setException and cancel each
 * take effect only while the task is incomplete, then drain the queue outside the lock. add
 * enqueues a listener and drains again at once if the task has already finished. Every
 * continuation method goes through chain, which creates the next task and, when this one
 * completes, runs follow on the given executor to complete the next task from the continuation's
 * outcome.
 */
package app.tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

/**
 * The concrete Task: its producer completes it once with setResult, setException or cancel. Each
 * listener runs on the executor it was added with, once the task is complete; a listener added
 * later runs at once on its executor. Continuations return a new task that completes with the
 * continuation's outcome.
 */
public final class CompletableTask<TResult> extends Task<TResult> {
  /**
   * Guards the outcome fields only; every drain call runs after the lock is released.
   */
  private final Object lock = new Object();
  private final CallbackQueue<TResult> callbacks = new CallbackQueue<TResult>();
  /**
   * Set once by whichever of setResult, setException or cancel runs first; later calls return
   * false and change nothing.
   */
  private boolean complete;
  private boolean canceled;
  private TResult result;
  private Exception exception;

  /**
   * Example: setResult(a) followed by setException(e) keeps result a, and the second call returns
   * false.
   */
  public boolean setResult(TResult value) {
    synchronized (lock) {
      if (complete) {
        return false;
      }
      complete = true;
      result = value;
    }
    // The drain runs outside the lock, so listener dispatch never holds it.
    callbacks.drain(this);
    return true;
  }

  public boolean setException(Exception e) {
    synchronized (lock) {
      if (complete) {
        return false;
      }
      complete = true;
      exception = e;
    }
    callbacks.drain(this);
    return true;
  }

  public boolean cancel() {
    synchronized (lock) {
      if (complete) {
        return false;
      }
      complete = true;
      // A cancelled task keeps exception null, so getException returns null for it.
      canceled = true;
    }
    callbacks.drain(this);
    return true;
  }

  /**
   * The listener is enqueued before the completion check, so if another thread completes the task
   * at the same moment, either that thread's drain or the drain here picks the listener up; the
   * same task is returned for chaining.
   */
  private Task<TResult> add(CompletionListener<TResult> listener) {
    callbacks.enqueue(listener);
    synchronized (lock) {
      if (!complete) {
        return this;
      }
    }
    callbacks.drain(this);
    return this;
  }

  @Override
  public Task<TResult> addOnSuccessListener(
      Executor executor, SuccessListener<? super TResult> listener) {
    // Each registration wraps its listener in the matching source, and that source filters by
    // outcome, so this listener sees only successful tasks.
    return add(new SuccessSource<TResult>(executor, listener));
  }

  @Override
  public Task<TResult> addOnFailureListener(Executor executor, FailureListener listener) {
    return add(new FailureSource<TResult>(executor, listener));
  }

  @Override
  public Task<TResult> addOnCanceledListener(Executor executor, Cancellable listener) {
    return add(new CancelSource<TResult>(executor, listener));
  }

  /** The listener runs on the main thread. */
  @Override
  public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
    // CompleteSource posts for every outcome, so this listener runs whether the task succeeded,
    // failed or was cancelled.
    return add(new CompleteSource<TResult>(MainExecutors.mainThreadExecutor, listener));
  }

  /** The continuation returns a task; it runs on the main thread. */
  @Override
  public <X> Task<X> continueWith(Continuation<TResult, Task<X>> continuation) {
    // Delegates to onSuccessTask, so the continuation receives this task whatever its outcome, and
    // the task it returns is then followed.
    return onSuccessTask(MainExecutors.mainThreadExecutor, continuation);
  }

  @Override
  public <X> Task<X> continueWith(Executor executor, Continuation<TResult, X> continuation) {
    // With returnsTask false, the continuation's return value becomes the next task's result
    // directly.
    return chain(executor, continuation, null, false);
  }

  @Override
  public <X> Task<X> continueWithTask(SuccessContinuation<TResult, X> continuation) {
    return continueWithTask(MainExecutors.mainThreadExecutor, continuation);
  }

  @Override
  public <X> Task<X> continueWithTask(Executor executor, SuccessContinuation<TResult, X> continuation) {
    // The only route that passes a SuccessContinuation, so only continueWithTask skips the
    // continuation when this task fails or is cancelled.
    return chain(executor, null, continuation, true);
  }

  @Override
  public <X> Task<X> onSuccessTask(Executor executor, Continuation<TResult, Task<X>> continuation) {
    return chain(executor, continuation, null, true);
  }

  private <X> Task<X> chain(final Executor executor, final Continuation continuation,
      final SuccessContinuation successContinuation, final boolean returnsTask) {
    // Returned at once, before this task completes; follow completes it later on the executor.
    final CompletableTask<X> next = new CompletableTask<X>();
    add(new CompletionListener<TResult>() {
      @Override
      public void onComplete(final Task<TResult> task) {
        // follow runs through the executor rather than inside drain, so continuation code runs
        // wherever the given executor runs it.
        executor.execute(new Runnable() {
          @Override
          public void run() {
            next.follow(task, continuation, successContinuation, returnsTask);
          }
        });
      }

      // Left empty: the chaining listener holds nothing to release.
      @Override
      public void cancel() {
      }
    });
    return next;
  }

  /**
   * Completes this task from a continuation of task. A SuccessContinuation only runs when task
   * succeeded; otherwise its failure or cancellation is passed on.
   */
  @SuppressWarnings("unchecked")
  private <S> void follow(Task<S> task, Continuation continuation,
      SuccessContinuation successContinuation, boolean returnsTask) {
    // Cancellation is checked before failure because a cancelled task is also not successful;
    // otherwise the next task would fail with the null exception of a cancelled one.
    if (successContinuation != null && task.isCanceled()) {
      cancel();
      return;
    }
    if (successContinuation != null && !task.isSuccessful()) {
      // The source's own exception is passed on unchanged, and the success continuation is never
      // called.
      setException(task.getException());
      return;
    }
    Object out;
    try {
      // A plain Continuation is called for every outcome and receives the task itself, so it must
      // inspect the task before calling getResult.
      out = successContinuation != null
          ? successContinuation.then(task.getResult()) : continuation.then(task);
    } catch (TaskException e) {
      // Unwraps what getResult throws: a continuation that calls getResult on a failed task makes
      // the next task fail with the original exception, not the TaskException wrapper; any other
      // cause keeps the wrapper.
      setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
      return;
    } catch (Exception e) {
      // This also catches the CancellationException or IllegalStateException that getResult
      // throws, and the next task fails with it.
      setException(e);
      return;
    }
    if (!returnsTask) {
      // Unchecked cast: a value of the wrong type only shows up where a caller reads the result.
      setResult((TResult) out);
    } else if (out == null) {
      // A continuation expected to return a task that returns null fails the next task instead of
      // leaving it incomplete forever.
      setException(new NullPointerException("Continuation returned null"));
    } else {
      Task<TResult> inner = (Task<TResult>) out;
      // The next task mirrors the inner task through all three listeners; only one fires for a
      // completed CompletableTask, and first-wins completion ignores any later call.
      inner.addOnSuccessListener(MainExecutors.directExecutor, new SuccessListener<TResult>() {
        @Override
        public void onSuccess(TResult value) {
          setResult(value);
        }
      });
      inner.addOnFailureListener(MainExecutors.directExecutor, new FailureListener() {
        @Override
        public void onFailure(Exception e) {
          setException(e);
        }
      });
      inner.addOnCanceledListener(MainExecutors.directExecutor, new Cancellable() {
        @Override
        public void cancel() {
          CompletableTask.this.cancel();
        }
      });
    }
  }

  @Override
  public Exception getException() {
    // Returns null before completion and after success or cancellation.
    synchronized (lock) {
      return exception;
    }
  }

  /**
   * Throws IllegalStateException before completion, CancellationException once cancelled, and a
   * TaskException wrapping the failure.
   */
  @Override
  public TResult getResult() {
    // The checks run in order (incomplete, cancelled, failed), so a cancelled task never throws
    // TaskException.
    synchronized (lock) {
      if (!complete) {
        throw new IllegalStateException("Task is not yet complete");
      }
      if (canceled) {
        throw new java.util.concurrent.CancellationException("Task is already canceled.");
      }
      if (exception != null) {
        // follow unwraps this wrapper when a continuation lets it escape.
        throw new TaskException(exception);
      }
      return result;
    }
  }

  @Override
  public boolean isSuccessful() {
    synchronized (lock) {
      // Example: a failed task has complete true and an exception set, so this is false; a
      // cancelled task is false too.
      return complete && !canceled && exception == null;
    }
  }

  @Override
  public boolean isCanceled() {
    synchronized (lock) {
      return canceled;
    }
  }

  @Override
  public boolean isComplete() {
    synchronized (lock) {
      return complete;
    }
  }
}
