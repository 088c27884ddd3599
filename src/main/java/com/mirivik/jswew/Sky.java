/*
 * Runs the game loop on its own thread. Each pass, while Lake.surfaceReady, it advances the Lake
 * by the time elapsed in frame units, draws it on a locked canvas, posts the canvas, then sleeps
 * for whatever is left of the frame budget. setRunning(true) must be called before the thread
 * starts, or run finds running false and returns at once.
 */
package com.mirivik.jswew;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

class Sky extends Thread {
    private boolean spareFlag;

    private long spareTimerA;

    private long spareTimerB;
    private long spareTimerC;
    private long spareNanosA;
    private long spareNanosB;
    private Lake spareLakeA;
    private Lake spareLakeB;
    private Lake spareLakeC;
    private Lake gameView;
    /**
     * It is volatile so that a setRunning call from another thread is seen by the loop.
     */
    private volatile boolean running = false;
    private long frameNanos;
    private final SurfaceHolder surfaceHolder;
    private long accumulatedTime;
    private SurfaceHolder spareHolderA;
    private SurfaceHolder spareHolderB;
    private SurfaceHolder spareHolderC;

    Sky(Lake gameView, SurfaceHolder surfaceHolder) {
        this.gameView = gameView;
        this.surfaceHolder = surfaceHolder;
        int targetFps = this.gameView.getResources().getInteger(R.integer.af41139847);
        // At 60 fps this gives 1,000,000,000 / 60 = 16,666,666 ns per frame. A resource value of 0
        // would throw ArithmeticException.
        this.frameNanos = 1000000000 / targetFps;
    }

    public void run() {
        long currentTimeNanos = System.nanoTime();

        while(this.running) {
            if(Lake.surfaceReady) {
                long previousFrameNanos = currentTimeNanos;
                currentTimeNanos = System.nanoTime();
                long elapsedFrameNanos = currentTimeNanos - previousFrameNanos;
                // This is elapsed time measured in frames: 33 ms at 60 fps gives about 2.0.
                double elapsedFrameTime = (double)elapsedFrameNanos / (double)this.frameNanos;
                this.accumulatedTime += elapsedFrameNanos;
                if(this.accumulatedTime >= 1000000000L) {

                    this.accumulatedTime = 0L;
                }

                this.gameView.update(elapsedFrameTime);
                // lockCanvas can return null when the surface is unavailable, and then drawing and
                // posting are skipped. The finally block posts the canvas even if draw throws.
                Canvas c = this.surfaceHolder.lockCanvas();

                try {
                    synchronized(this.surfaceHolder) {
                        if(c != null) {

                            this.gameView.draw(c);
                        }
                    }
                } finally {
                    if(c != null) {
                        try {
                            this.surfaceHolder.unlockCanvasAndPost(c);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                try {
                    long now = System.nanoTime();
                    // The remaining time is the frame start plus frameNanos minus now. For
                    // example, 5 ms spent out of 16.67 ms leaves 11.67 ms, which truncates to an
                    // 11 ms sleep. An overrun frame gives a negative value, so there is no sleep.
                    long remainingNanos = currentTimeNanos - now + this.frameNanos;
                    long milliSecs = remainingNanos / 1000000L;
                    if(milliSecs > 0L) {
                        Thread.sleep(milliSecs);
                    }
                } catch (InterruptedException e) {
                    Log.e(StringCipher.decrypt("ecf6410c332ac19956eb448a8c97b0ec"), "" + e);
                }
            }
        }

    }

    void setRunning(boolean flag){
        this.running = flag;
    }
}
