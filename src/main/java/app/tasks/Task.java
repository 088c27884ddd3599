/*
 * Declares the task contract that callers program against: success and failure registration and
 * the state queries must be implemented by every subclass, while cancel and complete listeners and
 * all continuation forms are optional. CompletableTask overrides every optional method, so only
 * code holding a plain Task of some other subclass risks the UnsupportedOperationException.
 * Continuations come in two kinds: a Continuation receives the finished task, while a
 * SuccessContinuation receives only its result.
 */
package app.tasks;

import android.app.Activity;

import com.mirivik.jswew.StringCipher;

import java.util.concurrent.Executor;

/**
 * Listener registration and state queries are abstract. Every other method throws
 * UnsupportedOperationException unless a subclass overrides it.
 */
public abstract class Task<TResult> {
  /**
   * CompletableTask returns the same task here, so registrations can be chained, and a listener
   * added after completion still runs.
   */
  public abstract Task<TResult> addOnSuccessListener(
      Executor executor, SuccessListener<? super TResult> listener);
  public abstract Task<TResult> addOnFailureListener(Executor executor, FailureListener listener);
  /**
   * Throws by default; a subclass must override this to support cancel listeners.
   */
  public Task<TResult> addOnCanceledListener(Executor executor, Cancellable listener)
  {
    // The message comes from StringCipher.decrypt of a fixed argument at call time.
    throw new UnsupportedOperationException(StringCipher.decrypt("5788e0553a884243eb2ba48791e48ea179d475d6657090b99ea9fdab3eff21dac173d4a96c81c11942d71e57e8c9105c"));
  }
  public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener)
  {
    throw new UnsupportedOperationException(StringCipher.decrypt("1481a4a9f927b1e43812c1222d08daaa79d475d6657090b99ea9fdab3eff21dac173d4a96c81c11942d71e57e8c9105c"));
  }
  /**
   * The one-argument continueWith expects a continuation that returns a task. The two-argument
   * form expects a continuation that returns a plain value.
   */
  public <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, Task<TContinuationResult>> task)
  {
   // Passes the same encrypted argument as onSuccessTask, and CompletableTask routes this overload
   // to onSuccessTask.
   throw new UnsupportedOperationException(StringCipher.decrypt("15b71730a15f81e6dbffc144fcf0b3ad384f3fcd3ecf84c13776643f6f2d3f20b9d294eb973150e48dfb0f4dfe2b6a58"));
  }
  public <TContinuationResult> Task<TContinuationResult> continueWith(
      Executor executor, Continuation<TResult, TContinuationResult> continuation)
  {
    // Overridden by CompletableTask to make the continuation's plain return value the next task's
    // result.
    throw new UnsupportedOperationException(StringCipher.decrypt("fe2a246f0e71d0581c2e6b6dbe2e9c800acb18943fca0b44ae925674cfb0d393"));
  }
  /**
   * This overload and the executor overload throw the same message.
   */
  public <TContinuationResult> Task<TContinuationResult> continueWithTask(SuccessContinuation<TResult, TContinuationResult> task)
  {
    throw new UnsupportedOperationException(StringCipher.decrypt("4091a945ae93cf78c13fb4b208e029ea44acd8d92c7da55efcd8ac7d36fb8c011425034f5dff7989dccbaea324f066aa"));
  }
  public <TContinuationResult> Task<TContinuationResult> continueWithTask(
      Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation)
  {
    throw new UnsupportedOperationException(StringCipher.decrypt("4091a945ae93cf78c13fb4b208e029ea44acd8d92c7da55efcd8ac7d36fb8c011425034f5dff7989dccbaea324f066aa"));
  }
  /**
   * Takes a Continuation, not a SuccessContinuation, so it receives the task rather than its
   * result.
   */
  public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
      Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation)
  {
    throw new UnsupportedOperationException(StringCipher.decrypt("15b71730a15f81e6dbffc144fcf0b3ad384f3fcd3ecf84c13776643f6f2d3f20b9d294eb973150e48dfb0f4dfe2b6a58"));
  }
  /**
   * CompletableTask returns null here until a failure is stored, including after cancellation.
   */
  public abstract Exception getException();
  /**
   * CompletableTask throws here for an incomplete, cancelled or failed task, so callers check
   * isSuccessful first.
   */
  public abstract TResult getResult();
  public abstract boolean isSuccessful();
  public abstract boolean isCanceled();
  /**
   * A cancelled or failed task is complete but not successful.
   */
  public abstract boolean isComplete(); 
}
