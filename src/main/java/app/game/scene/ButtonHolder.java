/*
 * Holds the state of the level-complete screen: a text label, two star marks, the best score given
 * at construction, and a list of timers. The engine advances the timers through onUpdate. Static
 * accessors read and write the fields through a screen argument. finish() removes only the timers
 * whose callback is a Countdown, so any other scheduled timer keeps running.
 */
package app.game.scene;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.core.handler.timer.TimerHandler;
import app.countdown.Countdown;
import app.screen.status.Finisher;

/**
 * The level-complete screen: the score label and its count-up, two star marks, the best score
 * and the timers it runs. Its held-gated buttons act only once it is held.
 */
public class ButtonHolder implements Finisher {

    /** A star mark: 1 while empty, 0 once earned. */
    public static class Star {
        /**
         * Starts at 1 for each new Star, so both marks begin empty.
         */
        public int value = 1;
    }

    private final Context context;
    private final String best;
    private final Star first = new Star();
    private final Star second = new Star();
    private final List<TimerHandler> timers = new ArrayList<>();
    /**
     * Starts false; only setHeld changes it.
     */
    private boolean held;
    /**
     * Written only by show(), so it holds the last text passed in, or null before the first call.
     */
    public String label;

    public ButtonHolder(Context context, String best) {
        this.context = context;
        this.best = best;
    }

    public static boolean isHeld(ButtonHolder screen) {
        return screen.held;
    }

    public static void setHeld(ButtonHolder screen, boolean held) {
        screen.held = held;
    }

    public static Context getContext(ButtonHolder screen) {
        return screen.context;
    }

    public static Star firstStar(ButtonHolder screen) {
        return screen.first;
    }

    public static Star secondStar(ButtonHolder screen) {
        return screen.second;
    }

    public static String bestScore(ButtonHolder screen) {
        return screen.best;
    }

    /**
     * Added timers are first advanced on the next onUpdate pass, and only while update keeps
     * returning true.
     */
    public void schedule(TimerHandler timer) {
        timers.add(timer);
    }

    /** One engine update: advances every timer and drops those that are done. */
    public void onUpdate(float seconds) {
        // Iterates over a copy because a timer's update or a callback may change the list. The
        // contains check skips timers that were removed earlier in the same pass, for example by
        // finish().
        for (TimerHandler timer : new ArrayList<>(timers)) {
            if (timers.contains(timer) && !timer.update(seconds)) {
                timers.remove(timer);
            }
        }
    }

    /** Stops the score count-up. */
    @Override
    public void finish() {
        // Filters on the callback type. A count-up stops at once, even in the middle of an
        // onUpdate pass, because that pass checks contains before updating.
        timers.removeIf(timer -> timer.callback instanceof Countdown);
    }

    @Override
    public void show(String text) {
        label = text;
    }
}
