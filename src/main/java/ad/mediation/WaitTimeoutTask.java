/*
 * Decides under the owner's lock whether the wait timed out, and sets FINISHED if it did; the log
 * and the events are sent outside that lock. A timed-out STARTED owner gets code 1025, and a
 * PENDING owner gets 1032. Both then send events 1200 and 1212 with the code and the elapsed time,
 * and call the owner's listener, which must be a StateHandler, with the message given to
 * startWait.
 */
package ad.mediation;

import ad.mediation.TimedStateReporter.State;
import sdk.ads.core.StateListener;
import sdk.ads.core.StateReporter;
import com.mirivik.jswew.StringCipher;

import java.util.TimerTask;

/**
 * Timer task that ends a wait. If the owner is still STARTED or PENDING, it marks it FINISHED and
 * reports a timeout.
 */
public class WaitTimeoutTask extends TimerTask {

  public StateReporter spareOwner;
  public StateReporter extraOwner;

  /**
   * Must be a TimedStateReporter, because every step casts it to one.
   */
  public final StateReporter owner;

  public WaitTimeoutTask(StateReporter owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    int errorId = 0;
    String msg;

    boolean timedOut = false;
    // The state is read and set under the owner's lock, so no other state change can slip between
    // the check and the set.
    synchronized(((TimedStateReporter) owner).lock) {
      // This is the STARTED message, and it stays as the default when the owner no longer waits.
      msg = StringCipher.decode("ee06744edbfe3db2bf978ce19d6d5e34fd2e87f9595600e031430d8b2e6cb3bb29d5f0f2ec3da6e35d9d2194676d1415");

      boolean stillWaiting = ((TimedStateReporter) owner).state == State.STARTED
          || ((TimedStateReporter) owner).state == State.PENDING;

      if (stillWaiting) {
        timedOut = true;

        if (((TimedStateReporter) owner).state == State.STARTED) {
          // STARTED times out with 1025; PENDING uses 1032 and its own message.
          errorId = 1025;
        } else {
          errorId = 1032;
          msg = StringCipher.decode("ee06744edbfe3db2bf978ce19d6d5e3444a64632d5e4216e28ad1738f9232f0929d5f0f2ec3da6e35d9d2194676d1415");
        }
        ((TimedStateReporter) owner).setState(State.FINISHED);
      } else {
        // The owner has stopped waiting, so event 1208 reports its current state with code 1025.
        errorId = 510;
      }
    }

    // Send log information outside synchronized block
    ((TimedStateReporter) owner).logState(msg);

    // A wait that had already ended only sends event 1208; its state field shows why, for example
    // FINISHED after RewardedAdController.end.
    if (!timedOut) {
      ((TimedStateReporter) owner).sendEvent(1208, new Object[][]{
          {StringCipher.decode("0291a1779a169210346f3eb9aed41491"), 1025},
          {StringCipher.decode("e6490f8dc2c80c3302cdc8335a62a395"), ((TimedStateReporter) owner).elapsedTime()},
          {StringCipher.decode("d15c35a2c7e5a3e99236a8242f6ea877"), ((TimedStateReporter) owner).state.name()}
      }, false);
    } else {
      ((TimedStateReporter) owner).sendEvent(1200, new Object[][]{
          {StringCipher.decode("0291a1779a169210346f3eb9aed41491"), errorId},
          {StringCipher.decode("e6490f8dc2c80c3302cdc8335a62a395"), ((TimedStateReporter) owner).elapsedTime()},
      }, false);

      ((TimedStateReporter) owner).sendEvent(1212, new Object[][]{
          {StringCipher.decode("0291a1779a169210346f3eb9aed41491"), errorId},
          {StringCipher.decode("65f2ba0934e8d44ee7b57f4308819bb7"), msg},
          {StringCipher.decode("e6490f8dc2c80c3302cdc8335a62a395"), ((TimedStateReporter) owner).elapsedTime()},
      }, false);

      // Only a timeout notifies the listener.
      StateListener listener = ((TimedStateReporter) owner).listener;
      ((StateHandler) listener).reportState(owner, ((TimedStateReporter) owner).message);
    }
  }
}
