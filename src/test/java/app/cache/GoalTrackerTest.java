/*
 * Checks that GoalTracker counts a goal as reached once its count meets its target, and calls
 * itself complete only when all of its goals are.
 */
package app.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.task.model.Goal;

import java.util.List;

import org.junit.Test;

public class GoalTrackerTest {
    @Test
    public void goalsAreReachedWhenTheCountMeetsTheTarget() {
        Goal none = new Goal("none", 0);
        Goal two = new Goal("two", 2);
        assertTrue(new GoalTracker(List.of(none)).isComplete());
        GoalTracker tracker = new GoalTracker(List.of(none, two));
        assertFalse(tracker.isComplete());
        assertTrue(tracker.isTargetReached(none));
        assertFalse(tracker.isTargetReached(two));
        // A goal the tracker was not built with is never reached, even with a target of 0.
        assertFalse(tracker.isTargetReached(new Goal("unknown", 0)));
    }
}
