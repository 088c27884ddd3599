package app.game.core;

/**
 * The scene manager: which level is loaded, or whether the menu is on show.
 */
public class Achievements {

    public static Achievements instance;

    public int level;
    public boolean menuShown = true;

    public Achievements() {
        instance = this;
    }

    public void showLevel(k.a.b.a_2 engine, int index) {
        level = index;
        menuShown = false;
    }

    public void showMenu(k.a.b.a_2 engine) {
        menuShown = true;
    }

    /** Loads the level after the current one. */
    public void checkAchievements(k.a.b.a_2 engine) {
        showLevel(engine, level + 1);
    }

    public void checkAchievements(k.a.b.a_2 engine, int index) {
        showLevel(engine, index);
    }

    public void checkReplayAchievements(k.a.b.a_2 engine, int index) {
        showLevel(engine, index);
    }
}
