/*
 * Runs two Robolectric checks on the game model. The first shows that Joe's step grows with the
 * frame factor passed to update. The second shows that Lake takes two down-then-cancel touch pairs
 * in a row without throwing.
 */
package com.mirivik.jswew;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * JUnit builds a new test object for each test method, so every test gets its own Lake and
     * bitmap.
     */
    private final Lake lake = new Lake(RuntimeEnvironment.getApplication(), null);
    private final Bitmap column = Bitmap.createBitmap(120, 1080, Bitmap.Config.ARGB_8888);

    @Test
    public void aLateFrameMovesObstaclesFarther() {
        Joe onTime = new Joe(lake, column);
        Joe late = new Joe(lake, column);
        // Both obstacles are set up alike, so the only difference between them is the factor
        // passed to update.
        onTime.setup(720, 1280, 1);
        late.setup(720, 1280, 1);
        onTime.update(1, 1.0);
        late.update(1, 2.0);
        // Worked example: factor 1.0 leaves left at 712 and factor 2.0 leaves it at 704, so
        // doubling the factor doubles the 8-pixel move.
        assertEquals(720 - 8, onTime.getSpriteRect().left);
        assertEquals(720 - 16, late.getSpriteRect().left);
    }

    @Test
    public void aSecondCancelledTouchDoesNotRecycleTheTrackerTwice() {
        lake.gameStarted = true;
        // This test has no assertion and passes as long as neither touch pair throws. Repeating
        // the pair makes the second cancel follow the first.
        for (int i = 0; i < 2; i++) {
            lake.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            lake.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        }
    }
}
