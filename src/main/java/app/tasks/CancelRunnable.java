/*
 * Runnable that holds the source's lock and calls cancel on the source's listener; when no
 * listener is set, run does nothing.
 */
package app.tasks;

final class CancelRunnable implements Runnable {
  private final CancelSource source;
  private CancelSource unusedSourceOne;
  private CancelSource unusedSourceTwo;
  private CancelSource unusedSourceThree;
  private CancelSource unusedSourceFour;

  CancelRunnable(CancelSource cancelSource) {
    source = cancelSource;
  }

  @Override
  public final void run() {
    synchronized (source.lock) {
      if (source.listener != null) {
        source.listener.cancel();
      }
    }
  }
}
