/*
 * Plays the real app for six seconds of wall time on a 360x640dp xhdpi screen with native
 * graphics, then prints the counts. The loop advances in 20 ms steps. In each step it may tap,
 * sleeps for real, then idles the main looper for the same span, so timers and server answers land
 * in time with the game's own threads. Two seconds in, it saves one composed screenshot. At the
 * end it prints the taps, rounds and frames drawn and what the backend recorded, then tears down
 * the activity before stopping the backend.
 */
package com.mirivik.jswew;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.mirivik.jswew.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here: the stand-in backend on the port the app's
 * resources name, MainActivity through setup(), a surface for the game, a few seconds of play
 * (taps, frames, timers, server answers through the main looper), then a screenshot of the window
 * in target/launch.png.
 * Run: mvn test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        // Only the port of the first configured server is used, so Backend listens where the app's
        // first request will go.
        String server = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.servers)[0];
        Backend backend = new Backend(Uri.parse(server).getPort());
        // Robolectric's setup() takes the activity through create, start and resume, so the Lake
        // is laid out by the next line.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Lake lake = activity.findViewById(R.id.lake);
        // Screen gives the Lake a surface to draw on and counts its frames in screen.frames, which
        // is printed at the end.
        Screen screen = new Screen().show(lake);
        System.out.println("started " + activity + ", current activity: " + ((Start) activity.getApplication()).getCurrentActivity());

        // Robolectric's clock moves only when the looper is told to: move it with real time.
        Field doveField = Lake.class.getDeclaredField("dove");
        // dove is private to Lake, so reflection is needed for the player rule to read the dove's
        // rect.
        doveField.setAccessible(true);
        Dove dove = (Dove) doveField.get(lake);
        int taps = 0;
        int rounds = 0;
        // The loop runs 300 steps of 20 ms each. Taps can only happen at 500, 600, up to 5900 ms,
        // which is at most 55 taps.
        for (int t = 0; t < 6000; t += 20) {
            // The player: taps to start a round (again after one ends) and whenever the dove sinks
            // below the middle.
            if (t >= 500 && t % 100 == 0 && (!lake.gameStarted || lake.gameOver || dove.getRect().top > 640)) {
                // A tap adds to rounds only when no round is running, meaning not yet started or
                // already over. A flap in a live round adds 0.
                rounds += lake.gameStarted && !lake.gameOver ? 0 : 1;
                lake.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 360, 640, 0));
                taps++;
            }
            // The real sleep gives the game's loop and the backend 20 ms to progress, and idleFor
            // then runs every looper task that fell due in that span.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // A single screenshot is taken at 2 s, after the first taps at 500 ms and later have
            // had time to start a round.
            if (t == 2000) {
                screenshot(activity, lake, screen);
            }
        }
        System.out.println("played 6 s: " + taps + " taps (" + rounds + " of them at a round's start or during game over), " + screen.frames + " frames drawn; started="
                + lake.gameStarted + " over=" + lake.gameOver);
        System.out.println("backend: installs " + backend.installs + ", tokens " + backend.tokens + ", events " + backend.events);

        // The activity is paused, stopped and destroyed before the backend stops.
        controller.pause().stop().destroy();
        backend.stop();
    }

    /** Draws the window, with the game's surface at Lake's place, as the compositor shows it. */
    private static void screenshot(MainActivity activity, Lake lake, Screen screen) throws Exception {
        // The decor view spans the whole window, so the bitmap gets the window's full size.
        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        // draw paints only the view tree, not the contents of the game's surface, which are added
        // next.
        window.draw(canvas);
        // The game's surface lies under the window at Lake's place, as the compositor shows it.
        int[] at = new int[2];
        // The call fills at[0] and at[1] with the Lake's top-left corner in window coordinates.
        lake.getLocationInWindow(at);
        // The null source rect takes the whole copy and scales it into the Lake's rectangle. It is
        // drawn after the window, so it lies on top in the file.
        canvas.drawBitmap(screen.copy(), null, new Rect(at[0], at[1], at[0] + lake.getWidth(), at[1] + lake.getHeight()), null);
        File file = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and Android ignores the quality value of 100 for it.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + shot.getWidth() + "x" + shot.getHeight() + ": " + file.getAbsolutePath());
    }
}
