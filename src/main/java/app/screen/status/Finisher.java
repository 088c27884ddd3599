/*
 * Two calls a count-up's holder must provide. ButtonHolder stores the text and drops its Countdown
 * timers.
 */
package app.screen.status;

/**
 * The owner of a count-up: show(String) sets its label, finish() stops it.
 */
public interface Finisher {

    void finish();

    void show(String text);
}
