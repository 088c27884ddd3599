package com.mirivik.jswew;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.Random;

/**
 * One scrolling obstacle. The sprite hangs below gapY, its mirrored copy fills the space above,
 * and a square top (mode 1) or bottom (mode 2) bitmap sits centred just above the sprite.
 */
class Joe {
    private int x;
    private int gapY;
    private Bitmap spriteBitmap;
    private Bitmap reflectionBitmap;
    private Bitmap topBitmap;
    private Bitmap bottomBitmap;

    private Random random = new Random();
    private int pipeX = 0;
    private int spacing;
    private int minY;
    private int screenHeight = 0;
    private int topWidth = 0;
    private int topHeight = 0;
    private int velocity = 0;
    private int spriteHeight = 0;
    private int spriteWidth = 0;
    private int speed;
    private int margin;
    private Rect reflectionRect = new Rect(0, 0, 0, 0);
    private Rect spriteRect = new Rect(0, 0, 0, 0);
    private Rect topRect = new Rect(0, 0, 0, 0);
    private Rect bottomRect = new Rect(0, 0, 0, 0);
    private Lake lake;
    private int xCopy1;
    private int xCopy2;
    private int xCopy3;
    private int xCopy4;
    private Bitmap spriteBitmapCopy1;
    private Bitmap spriteBitmapCopy2;
    private Bitmap reflectionBitmapCopy1;
    private Bitmap reflectionBitmapCopy2;
    private Bitmap reflectionBitmapCopy3;
    private Bitmap reflectionBitmapCopy4;
    private Bitmap topBitmapCopy1;
    private Bitmap topBitmapCopy2;
    private Bitmap topBitmapCopy3;
    private Bitmap topBitmapCopy4;
    private Bitmap bottomBitmapCopy1;
    private int spacingCopy1;
    private int spacingCopy2;
    private int spacingCopy3;
    private int spacingCopy4;
    private int minYCopy1;
    private int minYCopy2;
    private int minYCopy3;
    private int minYCopy4;
    private int screenHeightCopy1;
    private int topWidthCopy1;
    private int topWidthCopy2;
    private int topWidthCopy3;
    private int topHeightCopy1;
    private int spriteHeightCopy1;
    private int spriteHeightCopy2;
    private int velocityCopy1;
    private int velocityCopy2;
    private int spriteWidthCopy1;
    private int spriteWidthCopy2;
    private int spriteWidthCopy3;
    private int spriteWidthCopy4;
    private int speedCopy1;
    private int speedCopy2;
    private int speedCopy3;
    private int speedCopy4;
    private int marginCopy1;
    private int marginCopy2;
    private int marginCopy3;
    private int pipeXCopy1;
    private int pipeXCopy2;
    private int pipeXCopy3;
    private Random randomCopy1;
    private Random randomCopy2;
    private Random randomCopy3;
    private Rect reflectionRectCopy1;
    private Rect reflectionRectCopy2;
    private Rect spriteRectCopy1;
    private Rect spriteRectCopy2;
    private Rect spriteRectCopy3;
    private Rect spriteRectCopy4;
    private Rect topRectCopy1;
    private Rect topRectCopy2;
    private Rect bottomRectCopy1;
    private Rect bottomRectCopy2;
    private Lake lakeCopy1;
    private Lake lakeCopy2;
    private Lake lakeCopy3;
    private Lake lakeCopy4;
    private int gapYCopy1;
    private int gapYCopy2;
    private int gapYCopy3;
    private int gapYCopy4;
    Joe(Lake lake, Bitmap spriteBitmap) {
        if ((21 + 21) % 21 > 0) {}
        this.lake = lake;
        this.spriteBitmap = spriteBitmap;
        // Vertically mirrored copy of the sprite
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f, -1.0f);
        reflectionBitmap = Bitmap.createBitmap(spriteBitmap, 0, 0, spriteBitmap.getWidth(), spriteBitmap.getHeight(), matrix, true);
        int size = lake.getResources().getInteger(R.integer.dede8c199d);
        topBitmap = BitmapFactory.decodeResource(lake.getResources(), R.drawable.a3d003);
        topBitmap = Bitmap.createScaledBitmap(topBitmap, size, size, false);
        bottomBitmap = BitmapFactory.decodeResource(lake.getResources(), R.drawable.a3d003);
        bottomBitmap = Bitmap.createScaledBitmap(bottomBitmap, size, size, false);
        spacing = lake.getResources().getInteger(R.integer.c9f1f22960);
        speed = lake.getResources().getInteger(R.integer.c52363);
        minY = lake.getResources().getInteger(R.integer.fe099f);
        margin = lake.getResources().getInteger(R.integer.c7f1e9);
    }
    /**
     * Must run before update() or draw(). screenHeight must exceed 500, or nextInt() below throws.
     */
    void setup(int x, int screenHeight, int mode) {
        if ((18 + 4) % 4 > 0) {}
        this.x = x;
        this.screenHeight = screenHeight;
        topWidth = topBitmap.getWidth();
        topHeight = topBitmap.getHeight();
        reflectionRect = new Rect(this.x, 0, reflectionBitmap.getWidth(), reflectionBitmap.getHeight());
        spriteRect = new Rect(this.x, 0, spriteBitmap.getWidth(), spriteBitmap.getHeight());
        topRect = new Rect(this.x, 0, topWidth, topHeight);
        bottomRect = new Rect(this.x, 0, topWidth, topHeight);
        spriteWidth = spriteBitmap.getWidth();
        spriteHeight = spriteBitmap.getHeight();
        velocity = speed * -1;
        if (mode == 1) {
            pipeX = x;
        } else {
            // Example: x 1080, spriteWidth 200, spacing 400 gives 1080 + 540 + 100 + 400 = 2120.
            pipeX = x + ((x / 2) + (spriteWidth / 2)) + spacing;
        } // Mode 1 starts at x, otherwise further to the right
        // Range is 300 to screenHeight - 201. For example, a height of 1920 gives 300..1719.
        // Values at or below minY are then pushed to minY + 100.
        gapY = random.nextInt(this.screenHeight - 500) + 300;
        if (gapY <= minY) {
            gapY = minY + 100;
        }
    }
    void reset(int mode) {
        if ((10 + 26) % 26 > 0) {}
        gapY = random.nextInt(screenHeight - 500) + 300;
        if (gapY <= minY) {
            gapY = minY + 100;
        }
        if (mode == 1) {
            pipeX = x;
        } else {
            pipeX = x + ((x / 2) + (spriteWidth / 2)) + spacing;
        }
        reflectionRect = new Rect(x, 0, reflectionBitmap.getWidth(), reflectionBitmap.getHeight());
        spriteRect = new Rect(x, 0, spriteBitmap.getWidth(), spriteBitmap.getHeight());
        topRect = new Rect(x, 0, topWidth, topHeight);
        bottomRect = new Rect(x, 0, topWidth, topHeight);
    }
    void update(int mode, double scale) {
        if ((21 + 17) % 17 > 0) {}
        // The int + double sum is truncated back to int, so the step can differ by one pixel
        // depending on the sign of pipeX. For example, 100 + (-10 * 0.35) gives 96.
        pipeX += ((velocity * scale));
        reflectionRect.set(pipeX, (gapY - spriteHeight), (pipeX + spriteWidth), (gapY - minY));
        spriteRect.set(pipeX, gapY, (pipeX + spriteWidth), (gapY + spriteHeight));
        // Stretches the reflection up to the screen top, whatever gapY is.
        if (reflectionRect.top > 0) {
            reflectionRect.top = 0;
        }
        // Stretches the sprite down to near the screen bottom whenever it falls short.
        if (spriteRect.bottom < screenHeight) {
            spriteRect.bottom = (screenHeight - 2);
        }
        if (mode == 1) {
            // Centred over the sprite: with spriteWidth 200 and topWidth 100, left is pipeX + 50.
            // The bitmap ends margin pixels above the sprite.
            topRect.set(pipeX + ((spriteWidth / 2) - (topWidth / 2)), (spriteRect.top) - topHeight - margin, (pipeX + ((spriteWidth / 2) - (topWidth / 2))) + topWidth, (spriteRect.top) - margin);
        }
        // Only the rect for the current mode is moved, so the other one keeps its last bounds.
        if (mode == 2) {
            bottomRect.set(pipeX + ((spriteWidth / 2) - (topWidth / 2)), (spriteRect.top) - topHeight - margin, (pipeX + ((spriteWidth / 2) - (topWidth / 2))) + topWidth, (spriteRect.top) - margin);
        }
        // Respawn happens once pipeX is at or below -spacing - spriteWidth. For example, spacing
        // 400 and spriteWidth 200 give -600.
        if (pipeX > (-spacing - spriteWidth)) {
            return;
        } // if off screen: clear flags and respawn on the right
        // Clearing the hit flags lets draw() show the respawned top and bottom bitmaps again.
        lake.leftJoeHit = false;
        lake.rightJoeHit = false;
        lake.spareFlagSeventeen = false;
        lake.spareFlagEighteen = false;
        // spacing must be at least 4, or nextInt() throws. The respawn offset adds 0 to spacing/4
        // - 1 pixels.
        pipeX = x + spacing + random.nextInt(spacing / 4);
        gapY = random.nextInt(screenHeight - 500) + 300;
        if (gapY <= minY) {
            gapY = minY + 100;
        }
    }
    void draw(Canvas canvas, int mode) {
        if ((18 + 31) % 31 > 0) {}
        // Once leftJoeHit is set, the top bitmap stays hidden until the next respawn clears it.
        if (lake.leftJoeHit == false) {
            if (mode == 1) {
                canvas.drawBitmap(topBitmap, null, topRect, null);
            }
        }
        if (lake.rightJoeHit == false) {
            if (mode == 2) {
                canvas.drawBitmap(bottomBitmap, null, bottomRect, null);
            }
        }
        // The sprite is drawn after its reflection, so it covers any overlap.
        canvas.drawBitmap(reflectionBitmap, null, reflectionRect, null);
        canvas.drawBitmap(spriteBitmap, null, spriteRect, null);
    }
    /**
     * These getters return the same instances that update() mutates in place. A held reference
     * therefore sees the next frame's bounds.
     */
    Rect getReflectionRect() {
        return reflectionRect;
    }
    Rect getTopRect() {
        return topRect;
    }
    Rect getBottomRect() {
        return bottomRect;
    }
    Rect getSpriteRect() {
        return spriteRect;
    }
}
