/*
 * Immutable value that pairs a counted key with its target count, both set once in the constructor
 * without checks.
 */
package app.task.model;

/**
 * A goal: the key of what is counted and how many counts reach it.
 */
public class Goal {
    private final String key;
    private final int targetCount;

    public Goal(String key, int targetCount) {
        this.key = key;
        this.targetCount = targetCount;
    }

    public String getKey() {
        return key;
    }

    public int getTargetCount() {
        return targetCount;
    }
}
