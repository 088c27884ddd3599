/*
 * Carries one readiness flag, written directly and read through the static isReady accessor.
 */
package app.game.scene;

/**
 * The screen shown when a level ends, holding the next and retry buttons (and the Play Games
 * ones). Its level buttons act only once it is ready.
 */
public class LevelEndScreen {

    public boolean ready;

    public static boolean isReady(LevelEndScreen screen) {
        return screen.ready;
    }
}
