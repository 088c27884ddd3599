/*
 * Taps the level-changing buttons and checks the state a level load leaves in GameApp, the camera,
 * the stage and Achievements. setUp puts each of these in a non-default state: paused, chasing an
 * entity, holding a stage item and at level 20. That lets assertLevelLoaded see each one reset.
 * Buttons on a LevelEndScreen act only once the screen is ready, and buttons on a ButtonHolder
 * only once it is held; the held ones also restart the engine.
 */
package app.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.game.core.GameActivity;
import app.game.core.GameApp;
import app.game.core.Achievements;
import app.game.scene.ButtonHolder;
import app.game.scene.LevelEndScreen;
import app.game.stage.StageController;
import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelButtonsTest {

    private GameActivity activity;
    private GameApp game;
    private StageController stage;
    private ButtonHolder holder;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        game = GameApp.instance;
        game.paused = true;
        game.camera.setChaseEntity(new Object());
        stage = new StageController();
        stage.items.add("block");
        holder = new ButtonHolder(activity, "0");
        Achievements.instance.level = 20;
    }

    private static void tap(Sprite button) {
        button.onTouch(new TouchEvent(TouchEvent.DOWN, 0), 0, 0);
        button.onTouch(new TouchEvent(TouchEvent.UP, 0), 0, 0);
    }

    /**
     * A load sets camera bounds of 1200 by 704, centres on half of each (600, 352), drops the
     * chase entity, empties the stage and unpauses.
     */
    private void assertLevelLoaded(int level) {
        assertEquals(1200f, game.camera.maxX, 0f);
        assertEquals(704f, game.camera.maxY, 0f);
        assertNull(game.camera.chaseEntity);
        assertEquals(600f, game.camera.centerX, 0f);
        assertEquals(352f, game.camera.centerY, 0f);
        assertTrue(stage.items.isEmpty());
        assertFalse(game.paused);
        assertEquals(level, Achievements.instance.level);
    }

    @Test
    public void nextLevelWaitsForTheReadyScreenThenLoadsTheNextBatch() {
        LevelEndScreen screen = new LevelEndScreen();
        NextLevelButton next = new NextLevelButton(screen, 0, 0, null, null, game, 21, stage);
        // The screen is not ready, so the tap changes nothing: the game stays paused at level 20.
        tap(next);
        assertTrue(game.paused);
        assertEquals(20, Achievements.instance.level);

        screen.ready = true;
        tap(next);
        // levelBatch and world both become 1 for level number 21.
        assertEquals(1, game.levelBatch);
        assertEquals(1, game.world);
        assertLevelLoaded(21);
    }

    @Test
    public void heldButtonsActOnlyOnceHeldAndResumeTheHost() {
        // Number 41 loads as level 21 in world 2 below, while number 21 in the test above gave
        // world 1.
        StarsNextLevelButton next = new StarsNextLevelButton(holder, 0, 0, null, null, game, 41, stage);
        tap(next);
        assertTrue(game.paused);
        assertFalse(game.engine.running);

        ButtonHolder.setHeld(holder, true);
        tap(next);
        assertEquals(2, game.world);
        assertLevelLoaded(21);
        assertTrue(game.engine.running);
    }

    @Test
    public void retryLoadsLevelNumberPlusOneAndReplayLoadsItWithoutPreparing() {
        LevelEndScreen screen = new LevelEndScreen();
        screen.ready = true;
        game.levelBatch = 3;
        // Retry with number 4 loads level 5 and takes world 3 from levelBatch 3.
        tap(new RetryLevelButton(screen, 0, 0, null, null, game, stage, 4));
        assertEquals(3, game.world);
        assertLevelLoaded(5);

        ButtonHolder.setHeld(holder, true);
        game.levelBatch = 0;
        game.paused = true;
        // The same rule with levelBatch 0: number 6 gives level 7 in world 0, and the held button
        // restarts the engine.
        tap(new RetryWithStarsButton(holder, 0, 0, null, null, game, stage, 6));
        assertEquals(0, game.world);
        assertLevelLoaded(7);
        assertTrue(game.engine.running);

        game.levelBatch = 2;
        game.engine.running = false;
        // Replay loads number 9 as it is and leaves world at 0, despite levelBatch 2.
        tap(new ReplayLevelButton(holder, 0, 0, null, null, game, stage, 9));
        assertEquals("replay prepares no level", 0, game.world);
        assertLevelLoaded(9);
        assertTrue(game.engine.running);
    }

    @Test
    public void shareSendsTheScoreText() {
        holder.show("Score 1200");
        // The text comes from what the holder shows; it is sent as EXTRA_TEXT of an ACTION_SEND
        // intent wrapped in a chooser.
        tap(new ShareButton(holder, 0, 0, null, null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Score 1200", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
