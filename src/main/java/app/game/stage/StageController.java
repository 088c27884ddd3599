/*
 * Keeps a plain list of the stage's objects. The list is final and reset() clears it in place, so
 * anyone holding items sees it emptied.
 */
package app.game.stage;

import java.util.ArrayList;
import java.util.List;

/**
 * The stage of the level being played: the objects placed on it. reset() empties it before a
 * level is loaded again or another one is loaded.
 */
public class StageController {

    public final List<Object> items = new ArrayList<>();

    public void reset() {
        items.clear();
    }
}
