package k.a.b;

import java.util.ArrayList;
import java.util.List;

import k.a.a.AudioManager;
import k.a.c.c.Scene;

/**
 * Stand-in for the game engine: the update-thread queue, the music and sound managers, the
 * scene on show and whether it runs.
 */
public class Engine {

    /** Runnables posted to the update thread; run() is one pass of that thread. */
    public static class Queue implements Runnable {
        private final List<Runnable> pending = new ArrayList<>();

        public synchronized void post(Runnable runnable) {
            pending.add(runnable);
        }

        @Override
        public void run() {
            List<Runnable> batch;
            synchronized (this) {
                batch = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable runnable : batch) {
                runnable.run();
            }
        }
    }

    public final Queue updateThread = new Queue();
    private final AudioManager music = new AudioManager();
    private final AudioManager sound = new AudioManager();
    public Scene scene;
    public boolean running;

    public AudioManager getMusicManager() {
        return music;
    }

    public AudioManager getSoundManager() {
        return sound;
    }

    public void start() {
        running = true;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }
}
