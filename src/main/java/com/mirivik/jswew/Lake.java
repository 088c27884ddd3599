/*
 * Runs a touch game on a SurfaceView whose buffer is fixed at 720x1280. The constructor loads and
 * scales the sprite and background bitmaps, and surfaceChanged rescales them to the surface and
 * starts a Sky thread built from this view and its holder. update advances the countdown, the dove
 * and, during play, the two Joe sprites. draw paints the frame and tests rectangle overlaps,
 * ending the round by setting gameOver. The first tap starts a round and later taps swing the
 * dove; after game over, taps are ignored until the countdown has run down.
 */
package com.mirivik.jswew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.VelocityTracker;

import androidx.annotation.NonNull;

import java.util.Random;

public class Lake extends SurfaceView implements SurfaceHolder.Callback {

  /**
   * Seconds that must pass after game over before a tap restarts, since update subtracts elapsed
   * seconds from countdown.
   */
  private final float resetCountdown = 25f;
  /**
   * nextFloat returns a value in [0, 1), so a value below 0.7 picks the night background at about
   * 70 percent of game overs.
   */
  private final float nightChance = 0.7f;

  private int screenWidth;
  private int screenHeight;
  private Sky sky;

  /**
   * Static and shared by every Lake instance; this class only ever sets it to true.
   */
  public static boolean surfaceReady = false;

  private SurfaceHolder holder;

  private Dove dove;
  private Joe leftJoe;
  private Joe rightJoe;

  private Bitmap doveBitmap;
  private Bitmap joeBitmap;
  private Bitmap sceneBitmap;

  private Bitmap dayBitmap;
  private Bitmap nightBitmap;
  /**
   * 0 selects dayBitmap and 1 selects nightBitmap on the game-over screen; triggerGameOver sets
   * it.
   */
  private int backgroundVariant = 0;

  public boolean gameOver = false;
  public boolean overlayShown = false;
  public boolean leftJoeHit = false;
  public boolean rightJoeHit = false;
  public boolean gameStarted = false;
  /**
   * Decremented on every update with no floor, so it goes negative while no game over is pending;
   * onTouchEvent only tests whether it is at most zero.
   */
  private float countdown = 0f;
  /**
   * Set once by update after a game over and cleared again on restart.
   */
  private boolean gameOverHandled = false;

  private VelocityTracker velocityTracker = null;

  public boolean restartFlag = false;


  /**
   * Only the two-argument constructor, used when inflating from layout, registers the surface
   * callback and loads the bitmaps; with this one the holder, sprites and bitmaps stay null.
   */
  public Lake(Context inContext) {
    super(inContext);
  }

  public Lake(Context inContext, AttributeSet inAS) {
    super(inContext, inAS);
    holder = getHolder();
    holder.addCallback(this);
    // Fixes the surface buffer size, so the width and height given to surfaceChanged, and the
    // scaled backgrounds, follow this buffer rather than the display metrics.
    holder.setFixedSize(720, 1280);
    holder.setFormat(PixelFormat.TRANSPARENT);

    DisplayMetrics metrics = getResources().getDisplayMetrics();
    int displayWidth = metrics.widthPixels;
    int displayHeight = metrics.heightPixels;


    // Setup the Dove

    int doveEdge =  getResources().getInteger(R.integer.dd600e);
    doveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fc6680);
    // Scaled to three times as wide as tall, e.g. an edge of 40 gives a 120x40 bitmap.
    doveBitmap = Bitmap.createScaledBitmap(doveBitmap,doveEdge*3,doveEdge,false);

    int joeEdge = getResources().getInteger(R.integer.f9668e1b42);
    joeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.c19893);
    // Scaled to nine times as tall as wide, e.g. an edge of 50 gives 50x450.
    joeBitmap = Bitmap.createScaledBitmap(joeBitmap, joeEdge, joeEdge * 9, false);

    sceneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.d476799309);
    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.d2c355);
    nightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f0aa46e2a4);

    dove = new Dove(this, doveBitmap);

    // Both Joes share one bitmap; the side is chosen by the 1 or 2 passed to setup, update, draw
    // and reset.
    leftJoe = new Joe(this, joeBitmap);
    rightJoe = new Joe(this, joeBitmap);
  }

  @Override
  public void draw(@NonNull Canvas inCanvas) {
    // Order matters: scene first, then the dove, then the day overlay before a round starts or the
    // Joes during play, each layer covering the one below.
    super.draw(inCanvas);

    // Drawing errors are only printed, so one bad bitmap does not stop the rest of the frame.
    try {
      inCanvas.drawBitmap(sceneBitmap, 0, 0, null);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    if (!gameOver) {
      dove.draw(inCanvas);

      if (!gameStarted) {
        try {
          inCanvas.drawBitmap(dayBitmap, 0, 0, null);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      else {
        leftJoe.draw(inCanvas, 1);
        rightJoe.draw(inCanvas, 2);
      }

      Rect doveRect = dove.getRect();

      if (gameStarted) {
        // Touching either Joe's sprite or reflection ends the round, but only once a round has
        // started.
        if (Rect.intersects(leftJoe.getReflectionRect(), doveRect) ||
            Rect.intersects(leftJoe.getSpriteRect(), doveRect) ||
            Rect.intersects(rightJoe.getReflectionRect(), doveRect) ||
            Rect.intersects(rightJoe.getSpriteRect(), doveRect)) {
          triggerGameOver();
        }
      }

       // These checks also run before a round starts; the left Joe is tested on its top rect and
       // the right Joe on its bottom rect, and each flag latches until resetLevel clears it.
       if (!leftJoeHit && Rect.intersects(leftJoe.getTopRect(),doveRect)) {
         markLeftJoeHit();
       }

       if (!rightJoeHit && Rect.intersects(rightJoe.getBottomRect(),doveRect)) {
         markRightJoeHit();
       }
    }
    else {
      try {
        inCanvas.drawBitmap(backgroundVariant == 0 ? dayBitmap : nightBitmap, 0, 0, null);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }

      // Runs once per game over because overlayShown blocks repeats; it also resets the level for
      // the next round.
      if (!overlayShown) {
        showOverlay();
      }
    }
  }

  public void setSkyRunning(boolean inRunning) {
    // If sky is null, this throws and the catch swallows it, so no thread is started. Otherwise
    // the old Sky is stopped and waited for and, when running, a new Sky is built and started in
    // its place.
    try {
      sky.setRunning(false);
      sky.join();

      if (inRunning) {
        sky = null;

        sky = new Sky(this, holder);
        sky.setRunning(true);
        sky.start();

      }
    } catch (Exception ex) {
      // ignore
    }
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(@NonNull MotionEvent inEvent) {

      switch (inEvent.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
          // tell the velocity tracker you began tracking
          if (velocityTracker != null) velocityTracker.clear();
          else velocityTracker = VelocityTracker.obtain();

          velocityTracker.addMovement(inEvent);

          // triggerGameOver sets countdown to 25, so a tap is swallowed until about 25 seconds of
          // update time have passed; then the flags clear and the same tap falls through to start
          // a new round.
          if (gameOver) {
            if (countdown <= 0f) {
              // Restart the game
              gameOver = false;
              gameStarted = false;
              gameOverHandled = false;
              overlayShown = false;
              restartFlag = false;
              spareFlagEighteen = false;
            } else {
              // ignore touches until the countdown has run out
              return true;
            }
          }

          if (!gameStarted) {
            resetLevel();
            gameStarted = true;
            overlayShown = false;
          }
          else {
            dove.startSwing();
          }

          break;
        case MotionEvent.ACTION_MOVE:
          // Relies on ACTION_DOWN having created the tracker; a units value of 1000 gives velocity
          // in pixels per second.
          velocityTracker.addMovement(inEvent);
          velocityTracker.computeCurrentVelocity(1000);
          break;
      case MotionEvent.ACTION_CANCEL:
        // ACTION_UP is not handled, so after a normal gesture the tracker is kept and cleared on
        // the next ACTION_DOWN.
        velocityTracker.recycle();
        velocityTracker = null;
        break;
    }

    // Returning true keeps this view receiving the rest of each gesture.
    return true;
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    screenWidth = width;
    screenHeight = height;

    // Each call rescales the previously scaled bitmap, replacing the field.
    sceneBitmap = Bitmap.createScaledBitmap(sceneBitmap,screenWidth, screenHeight, false);
    dayBitmap = Bitmap.createScaledBitmap(dayBitmap,screenWidth, screenHeight, false);
    nightBitmap = Bitmap.createScaledBitmap(nightBitmap,screenWidth, screenHeight, false);

    dove.setSize(screenWidth, screenHeight);

    leftJoe.setup(screenWidth, screenHeight, 1);
    rightJoe.setup(screenWidth, screenHeight, 2);

    // A thread is only created when none exists, so repeated size changes keep the running one.
    if (sky == null) {
      sky = new Sky(this, surfaceHolder);
      sky.setRunning(true);
      sky.start();
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder surfaceHolder) {
    surfaceReady = true;
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    if (sky != null) {
      boolean retry = true;

      // tell the sky thread to shut down and wait for it to finish
      sky.setRunning(false);

      // join is retried until it completes, so the surface is not released while the thread may
      // still be drawing.
      while (retry) {
        try {
          sky.join();
          retry = false;
        }

        catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public void triggerGameOver() {
    gameOver = true;
    countdown = resetCountdown;

    // A new Random on each call picks the game-over background.
    backgroundVariant = new Random().nextFloat() < nightChance ? 1 : 0;
  }

  public void markRightJoeHit() {
    rightJoeHit = true;
  }

  public void showOverlay() {
    if (gameOver) resetLevel(); // ensure positions are cleared for next play
    overlayShown = true;
  }

  public void markLeftJoeHit() {
    leftJoeHit = true;
  }

  public void update(double elapsedTimeInSecs) {
    // Keeps counting down even outside game over; only its sign matters in onTouchEvent.
    countdown = (float)(countdown - elapsedTimeInSecs);

    long nowTime = System.currentTimeMillis();

    dove.update(nowTime, elapsedTimeInSecs);

    if (gameStarted && !gameOver) {
      leftJoe.update(1, elapsedTimeInSecs);
      rightJoe.update(2, elapsedTimeInSecs);
    }

    if (gameOver && !gameOverHandled) {
      gameOverHandled = true;
    }
  }

  public void resetLevel() {
    // The dove is placed using the last height from surfaceChanged, which is 0 until a surface
    // exists.
    dove.resetPosition(screenHeight);

    leftJoeHit = false;
    rightJoeHit = false;

    leftJoe.reset(1);
    rightJoe.reset(2);
  }

  /**
   * Asks the thread to stop without waiting and drops the reference, so the next surfaceChanged
   * builds a new one; a null sky throws and is ignored.
   */
  public void stopSky() {
    try {
      sky.setRunning(false);
      sky = null;
    } catch (Exception ex) {
      // Ignore
    }
  }

  /**
   * Reapplies the stored surface size to the dove only; the backgrounds are left as they are.
   */
  public void resizeScene() {
    dove.setSize(screenWidth, screenHeight);
  }

  public static boolean spareFlagOne;
  public static boolean spareFlagTwo;
  public static boolean spareFlagThree;
  public static boolean spareFlagFour;
  private Sky spareSky;
  private int spareIntOne;
  private int spareIntTwo;
  private int spareIntThree;
  private int spareIntFour;
  private Joe spareJoeOne;
  private Joe spareJoeTwo;
  private Joe spareJoeThree;
  private Bitmap spareBitmapOne;
  private Bitmap spareBitmapTwo;
  private Bitmap spareBitmapThree;
  private Bitmap spareBitmapFour;
  private VelocityTracker spareTrackerOne;
  private VelocityTracker spareTrackerTwo;
  public boolean spareFlagFive;
  public boolean spareFlagSix;
  public boolean spareFlagSeven;
  private int spareIntFive;
  private int spareIntSix;
  private int spareIntSeven;
  private Bitmap spareBitmapFive;
  private Bitmap spareBitmapSix;
  private Bitmap spareBitmapSeven;
  public boolean spareFlagEight;
  public boolean spareFlagNine;
  public boolean spareFlagTen;
  private Bitmap spareBitmapEight;
  private Bitmap spareBitmapNine;
  private Bitmap spareBitmapTen;
  private Bitmap spareBitmapEleven;
  private Bitmap spareBitmapTwelve;
  private Bitmap spareBitmapThirteen;
  private Bitmap spareBitmapFourteen;
  private Dove spareDoveOne;
  private Dove spareDoveTwo;
  private Dove spareDoveThree;
  public boolean spareFlagEleven;
  public boolean spareFlagTwelve;
  public boolean spareFlagThirteen;
  private Bitmap spareBitmapFifteen;
  private Bitmap spareBitmapSixteen;
  private boolean spareFlagFourteen;
  private boolean spareFlagFifteen;
  private boolean spareFlagSixteen;
  boolean spareFlagSeventeen;
  /**
   * Cleared to false when a tap restarts the game after game over.
   */
  public boolean spareFlagEighteen = false;
  public boolean spareFlagNineteen;
  public boolean spareFlagTwenty;
  public boolean spareFlagTwentyOne;
  private Joe spareJoeFour;
  private Joe spareJoeFive;
  public boolean spareFlagTwentyTwo;
  private SurfaceHolder spareHolderOne;
  private SurfaceHolder spareHolderTwo;
  private SurfaceHolder spareHolderThree;
  public boolean spareFlagTwentyThree;
  public boolean spareFlagTwentyFour;
  private int spareIntEight;
  private int spareIntNine;
  private int spareIntTen;
  private int spareIntEleven;
  private float spareFloatOne;
  private float spareFloatTwo;
  private float spareFloatThree;
  private float spareFloatFour;
  private float spareFloatFive;
  private float spareFloatSix;
  private float spareFloatSeven;
}
