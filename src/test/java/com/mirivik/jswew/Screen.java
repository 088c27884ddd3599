/*
 * Lets game code render in a Robolectric test without a window. show() passes this holder to
 * Lake's surface-created and surface-changed callbacks. The game then draws through lockCanvas and
 * unlockCanvasAndPost, and the test reads frames and copy() to see how many frames were posted and
 * what they drew.
 */
package com.mirivik.jswew;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The display's part, which Robolectric leaves out: a 720×1280 surface (a bitmap) that Lake's Sky
 * thread draws its frames into; it counts the frames posted.
 */
class Screen implements SurfaceHolder {
    final Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
    /**
     * Only unlockCanvasAndPost changes it; volatile makes the drawing thread's latest count
     * visible to a test thread that polls it.
     */
    volatile int frames = 0;

    /** Creates the surface and hands it to the game, as the window system does. */
    Screen show(Lake lake) {
        lake.surfaceCreated(this);
        lake.surfaceChanged(this, 1, 720, 1280);
        return this;
    }

    synchronized Bitmap copy() {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
    /**
     * The dirty rect is ignored, so each canvas covers the whole 720×1280 bitmap and pixels from
     * earlier frames stay until they are drawn over.
     */
    @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
    @Override public void unlockCanvasAndPost(Canvas canvas) { frames++; }
    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, 720, 1280); }
    @Override public Surface getSurface() { return null; }
    @Override public void addCallback(Callback callback) { }
    @Override public void removeCallback(Callback callback) { }
    @Override public boolean isCreating() { return false; }
    @Override public void setType(int type) { }
    @Override public void setFixedSize(int width, int height) { }
    @Override public void setSizeFromLayout() { }
    @Override public void setFormat(int format) { }
    @Override public void setKeepScreenOn(boolean screenOn) { }
}
