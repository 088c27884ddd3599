/*
 * Runnable that holds the source's lock and passes the stored task to the source listener's
 * onComplete; a null listener makes it a no-op.
 */
package app.tasks;

final class CompleteRunnable implements Runnable {
  private final CompleteSource source;
  private CompleteSource unusedSourceOne;
  private final Task task;
  private Task unusedTaskOne;
  private Task unusedTaskTwo;

  CompleteRunnable(CompleteSource completeSource, Task task) {
    source = completeSource;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (source.lock) {
      if (source.listener != null) {
        source.listener.onComplete(task);
      }
    }
  }
}
