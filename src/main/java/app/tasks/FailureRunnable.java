/*
 * Runnable that holds the source's lock and hands the task's exception to the source's failure
 * listener. The exception is read when run executes, not at construction.
 */
package app.tasks;

final class FailureRunnable implements Runnable {
  private final FailureSource source;
  private FailureSource unusedSourceOne;
  private FailureSource unusedSourceTwo;
  private FailureSource unusedSourceThree;
  private FailureSource unusedSourceFour;
  private final Task task;
  private Task unusedTaskOne;
  private Task unusedTaskTwo;
  private Task unusedTaskThree;

  FailureRunnable(FailureSource failureSource, Task task) {
    source = failureSource;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (source.lock) {
      // With no listener set, getException is never called.
      if (source.listener != null) {
        source.listener.onFailure(task.getException());
      }
    }
  }
}
