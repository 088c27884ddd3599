package k.a.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game engine: the update-thread queue, the music and sound managers, the
 * scene on show and whether it runs.
 */
public class a_2 {

    /** Runnables posted to the update thread; run() is one pass of that thread. */
    public static class Queue implements Runnable {
        private final List<Runnable> pending = new ArrayList<>();

        public synchronized void a(Runnable runnable) {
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

    public final Queue g = new Queue();
    private final k.a.a.b_2 music = new k.a.a.b_2();
    private final k.a.a.b_2 sound = new k.a.a.b_2();
    public k.a.c.c.e_2 scene;
    public boolean running;

    public k.a.a.b_2 c() {
        return music;
    }

    public k.a.a.b_2 d() {
        return sound;
    }

    public void start() {
        running = true;
    }

    public void setScene(k.a.c.c.e_2 scene) {
        this.scene = scene;
    }
}
