/*
 * Identity on ints: apply(5) returns 5, and zero or negatives come back unchanged.
 */
package common.base.values.math;

/**
 * The int transform AppHelpers.addFourInts applies to its first term; nothing in the tree asks it
 * to change the value, so it passes it through.
 */
public final class ValueTransform {
    public static int apply(int value) {
        return value;
    }
}
