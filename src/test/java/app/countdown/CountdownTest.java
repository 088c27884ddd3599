/*
 * Drives ButtonHolder's update loop by hand to check Countdown and ToggleListener through
 * TimerHandler. A repeating 0.025 s timer makes Countdown count the score up, clear star values as
 * thresholds pass and rewrite the label on each tick. When the final score beats the holder's
 * stored value, it plays the record sound once, after a delay. A one-shot timer fires
 * ToggleListener after its full interval.
 */
package app.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.handler.timer.TimerHandler;
import app.game.core.GameActivity;
import app.game.core.GameApp;
import app.game.scene.ButtonHolder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    private GameActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // A fresh Sound for each test keeps its plays counter at 0.
        GameApp.instance.backSound = new k.a.a.c.Sound();
    }

    private static void ticks(ButtonHolder holder, int n, float seconds) {
        for (int i = 0; i < n; i++) {
            holder.onUpdate(seconds);
        }
    }

    @Test
    public void countsUpEarnsTheStarsAndPlaysTheRecordSound() {
        ButtonHolder holder = new ButtonHolder(activity, "900");
        holder.schedule(new TimerHandler(0.025f, true, new Countdown(holder, 1000, 1000, holder)));

        // At 25 points per tick, the 24th tick is the first to reach 600, so after 23 ticks the
        // first star is still at 1.
        ticks(holder, 23, 0.025f);
        assertEquals(1, ButtonHolder.firstStar(holder).value);
        holder.onUpdate(0.025f);
        assertEquals("600 of 1000 earns the first star", 0, ButtonHolder.firstStar(holder).value);
        assertEquals(1, ButtonHolder.secondStar(holder).value);
        // After 32 ticks the count is 800, which clears the second star; the label joins "Score",
        // a middle part printed as null, and the count.
        ticks(holder, 8, 0.025f);
        assertEquals(0, ButtonHolder.secondStar(holder).value);
        assertEquals("Score" + null + 800, holder.label);

        ticks(holder, 9, 0.025f);
        assertEquals("Score" + null + 1000, holder.label);
        holder.onUpdate(0.025f);
        // the tick past the total clamps, finishes and schedules the sound half a second later
        ticks(holder, 10, 0.025f);
        assertEquals("Score" + null + 1000, holder.label);
        // Ten ticks after the finishing one are only 0.25 s of the half-second delay, so nothing
        // has played yet.
        assertEquals(0, GameApp.instance.backSound.plays);
        ticks(holder, 10, 0.025f);
        assertEquals(1, GameApp.instance.backSound.plays);
        ticks(holder, 40, 0.025f);
        assertEquals("the count-up stopped", 1, GameApp.instance.backSound.plays);
    }

    @Test
    public void noSoundWithoutANewRecord() {
        // The stored best is already 1000, so reaching 1000 sets no new record and plays nothing.
        ButtonHolder holder = new ButtonHolder(activity, "1000");
        holder.schedule(new TimerHandler(0.025f, true, new Countdown(holder, 1000, 2000, holder)));
        ticks(holder, 80, 0.025f);
        assertEquals("Score" + null + 1000, holder.label);
        assertEquals(1, ButtonHolder.firstStar(holder).value);
        assertEquals(0, GameApp.instance.backSound.plays);
    }

    @Test
    public void toggleTimerEnablesTheHeldButtons() {
        ButtonHolder holder = new ButtonHolder(activity, "0");
        holder.schedule(new TimerHandler(1f, false, new ToggleListener(holder)));
        // The timer does not repeat and fires only once 1 s has built up, which takes both
        // half-second updates.
        holder.onUpdate(0.5f);
        assertFalse(ButtonHolder.isHeld(holder));
        holder.onUpdate(0.5f);
        assertTrue(ButtonHolder.isHeld(holder));
    }
}
