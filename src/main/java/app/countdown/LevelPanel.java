/*
 * Holds the selectable flag, true at start, that the level buttons check through isSelectable.
 */
package app.countdown;

/**
 * The level-select panel: its level buttons open a level only while it is selectable.
 */
public class LevelPanel {

    public boolean selectable = true;

    public static boolean isSelectable(LevelPanel panel) {
        return panel.selectable;
    }
}
