/*
 * Runnable that holds the source's lock and passes the task's result to the source's success
 * listener. With no listener set, getResult is never read.
 */
package app.tasks;

final class SuccessRunnable implements Runnable {
  private final SuccessSource source;
  private SuccessSource unusedSourceOne;
  private SuccessSource unusedSourceTwo;
  private SuccessSource unusedSourceThree;
  private SuccessSource unusedSourceFour;
  private final Task task;
  private Task unusedTask;

  SuccessRunnable(SuccessSource successSource, Task task) {
    source = successSource;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (source.lock) {
      if (source.listener != null) {
        source.listener.onSuccess(task.getResult());
      }
    }
  }
}
