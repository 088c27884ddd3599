/*
 * Tracks the scene state: the level index and whether the menu shows. Every level call goes
 * through showLevel, which records the index and hides the menu.
 */
package app.game.core;

import k.a.b.Engine;

/**
 * The scene manager: which level is loaded, or whether the menu is on show.
 */
public class Achievements {

    public static Achievements instance;

    public int level;
    public boolean menuShown = true;

    public Achievements() {
        // Each new instance replaces the static one.
        instance = this;
    }

    public void showLevel(Engine engine, int index) {
        level = index;
        menuShown = false;
    }

    public void showMenu(Engine engine) {
        menuShown = true;
    }

    /** Loads the level after the current one. */
    public void loadNextLevel(Engine engine) {
        // From level 4 this shows level 5.
        showLevel(engine, level + 1);
    }

    public void loadLevel(Engine engine, int index) {
        showLevel(engine, index);
    }

    public void replayLevel(Engine engine, int index) {
        showLevel(engine, index);
    }
}
