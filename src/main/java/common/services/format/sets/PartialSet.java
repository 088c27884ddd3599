/*
 * A HashSet of any objects; release clears the given set in place, so every holder sees it empty.
 */
package common.services.format.sets;

import java.util.HashSet;

/**
 * A set of collected values; release empties it once its owner is done with it.
 */
public class PartialSet extends HashSet<Object> {
    public static void release(PartialSet set) {
        set.clear();
    }
}
