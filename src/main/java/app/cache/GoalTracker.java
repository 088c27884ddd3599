/*
 * Builds, from a list of goals, a per-key map of current counts starting at zero and a per-key map
 * of target counts, then answers whether one goal or every goal has reached its target. Both maps
 * are filled together in the constructor, so they share the same key set.
 */
package app.cache;

import app.task.model.Goal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoalTracker {

    private Map<String, Integer> spareCountsA;
    private Map spareMapB;
    private Map spareMapC;
    private Map<String, Integer> spareCountsD;
    private Map spareMapE;
    private Map spareMapF;
    private Map counts;
    private Map targets;

    public GoalTracker(List<Goal> goals) {
        counts = new HashMap<>();
        targets = new HashMap<>();

        // A goal whose key repeats overwrites the earlier entry, keeping only the last target.
        for (Goal goal : goals) {
            counts.put(goal.getKey(), 0);
            targets.put(goal.getKey(), goal.getTargetCount());
        }
    }

    public boolean isComplete() {
        // An empty goal list has no keys, so this returns true.
        for (Object key : targets.keySet()) {
            if (((Integer) counts.get(key)) < ((Integer) targets.get(key))) {
                return false;
            }
        }

        return true;
    }

    public boolean isTargetReached(Goal goal) {
        synchronized (this) {
            String key = goal.getKey();

            // A goal whose key was not in the constructor's list counts as not reached.
            if (!counts.containsKey(key)) {
                return false;
            }

            if (((Integer) counts.get(key)) >= goal.getTargetCount()) {
                return true;
            }

            return false;
        }
    }
}
