/*
 * Taps the achievements and leaderboards buttons, in game and in the menu, and checks how each
 * depends on the game client's connection. A tap while disconnected connects the client and starts
 * nothing. Once connected, a tap starts the achievements screen with request code 1234567 or the
 * leaderboards screen with 123456. Every tap plays the touch sound, and the in-game achievements
 * button also logs under "GameActivity".
 */
package app.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.game.core.GameActivity;
import app.game.core.GameApp;
import app.game.scene.ButtonHolder;
import app.game.scene.LevelEndScreen;
import k.a.e.b.TouchEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesButtonsTest {

    private GameActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadow = shadowOf(activity);
        GameApp.instance.touchSound = new k.a.a.c.Sound();
    }

    /**
     * A press followed by a release is one tap; a release alone does nothing, as the leaderboards
     * test shows.
     */
    private static void tap(k.a.c.e.Sprite button) {
        button.onTouch(new TouchEvent(TouchEvent.DOWN, 0), 0, 0);
        button.onTouch(new TouchEvent(TouchEvent.UP, 0), 0, 0);
    }

    @Test
    public void achievementsConnectsFirstThenOpensWithTheCheckedClient() {
        AchievementsGameButton button = new AchievementsGameButton(new ButtonHolder(activity, "0"), 0, 0, null, null);

        tap(button);
        assertEquals(1, GameApp.instance.touchSound.plays);
        assertTrue(GameApp.instance.client.isConnected());
        // This tap only connects the client, so no screen is started and a single log line is
        // written.
        assertNull(shadow.getNextStartedActivityForResult());
        assertEquals(1, ShadowLog.getLogsForTag("GameActivity").size());

        // The client is connected now, so the same button opens the achievements screen and logs a
        // second line.
        tap(button);
        ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
        assertEquals(1234567, opened.requestCode);
        assertTrue(opened.intent.getAction().endsWith("SHOW_ACHIEVEMENTS"));
        assertEquals(2, ShadowLog.getLogsForTag("GameActivity").size());
    }

    @Test
    public void menuAchievementsAndLeaderboardsOpenTheirScreens() {
        // Connecting first lets the menu buttons open their screens on the first tap.
        GameApp.instance.client.connect();
        tap(new AchievementsButton(new LevelEndScreen(), 0, 0, null, null));
        assertEquals(1234567, shadow.getNextStartedActivityForResult().requestCode);

        LeaderboardsButton leaderboards = new LeaderboardsButton(new LevelEndScreen(), 0, 0, null, null);
        leaderboards.onTouch(new TouchEvent(TouchEvent.UP, 0), 0, 0);
        assertNull("a release without a press does nothing", shadow.getNextStartedActivityForResult());
        tap(leaderboards);
        ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
        assertEquals(123456, opened.requestCode);
        assertTrue(opened.intent.getAction().endsWith("SHOW_LEADERBOARDS"));
    }

    @Test
    public void leaderboardsInGameConnectsWhileDisconnected() {
        // With the client disconnected, this button only connects, so no activity of either kind
        // is started.
        tap(new LeaderboardsGameButton(new ButtonHolder(activity, "0"), 0, 0, null, null));
        assertTrue(GameApp.instance.client.isConnected());
        assertNull(shadow.getNextStartedActivityForResult());
        assertNull(shadow.getNextStartedActivity());
    }
}
