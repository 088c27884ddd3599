/*
 * On each tick, update picks the animation frame from the clock. It then either bobs the sprite
 * around its start height or applies gravity and speed scaled by Sky's frame ratio, ending the
 * round through Lake when the sprite leaves the screen vertically. draw copies the current frame
 * of the strip into the rect that getRect exposes.
 */
package com.mirivik.jswew;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The player sprite. The strip holds three square frames side by side; they take turns every
 * frameMillis. Before a round it hovers at the start height; during a round it falls, a swing
 * lifts it, and leaving the play area ends the round.
 */
class Dove {
    private final int frameMillis = 120;
    private final float gravity = 1.6f;
    private final float swingSpeed = -20f;
    private final float hoverHeight = 12f;

    private Lake lake;
    private Bitmap strip;
    private int edge;
    private int frame = 0;
    private int x = 0;
    private float y = 0f;
    private float startY = 0f;
    private float speed = 0f;
    private int screenHeight = 0;
    private Rect rect;
    private Rect frameRect = new Rect(0, 0, 0, 0);

    Dove(Lake lake, Bitmap strip) {
        this.lake = lake;
        this.strip = strip;
        // Frames are square, with the strip's height as the edge, so frame n starts at n * edge
        // across.
        edge = strip.getHeight();
        rect = new Rect(0, 0, edge, edge);
    }

    /** Places the dove a quarter into the screen, at half its height. */
    void setSize(int width, int height) {
        x = width / 4;
        resetPosition(height);
    }

    void resetPosition(int screenHeight) {
        this.screenHeight = screenHeight;
        // The top edge that centres the sprite vertically: a screen 1000 high with a 60 edge gives
        // 470.
        startY = (screenHeight - edge) / 2f;
        y = startY;
        speed = 0f;
        place();
    }

    void startSwing() {
        speed = swingSpeed;
    }

    /** elapsedFrames is Sky's ratio: 1.0 for a frame on time, 2.0 when one was missed. */
    void update(long nowMillis, double elapsedFrames) {
        // Cycles through frames 0, 1 and 2, one every 120 ms: at 1000 ms, 1000 / 120 = 8 and 8 % 3
        // = 2.
        frame = (int) ((nowMillis / frameMillis) % 3);
        if (!lake.gameStarted || lake.gameOver) {
            // Idle: bob around the start height.
            y = startY + hoverHeight * (float) Math.sin(nowMillis / 300.0);
        } else {
            // Speed grows by gravity per frame and y moves by speed per frame, both scaled so that
            // a missed frame is caught up.
            speed += gravity * elapsedFrames;
            y += speed * elapsedFrames;
            // Above the top edge or down on the ground: the round is over.
            if (y < -edge || y + edge > screenHeight) {
                lake.triggerGameOver();
            }
        }
        place();
    }

    void draw(Canvas canvas) {
        frameRect.set(frame * edge, 0, frame * edge + edge, edge);
        canvas.drawBitmap(strip, frameRect, rect, null);
    }

    Rect getRect() {
        return rect;
    }

    private void place() {
        // y is truncated to whole pixels for the rect.
        rect.set(x, (int) y, x + edge, (int) y + edge);
    }
}
