/*
 * Turns a current index and a maximum into a ratio between 0 and 1.
 */
package volume;

public class RatioCalculator {
    public float calculateRatio(int currentIndex, int maxIndex) {
        // Non-positive inputs give 0, and a current index above the maximum clamps to 1. So 3 of
        // 15 gives 0.2 and 20 of 15 gives 1.0.
        if (maxIndex <= 0 || currentIndex <= 0) {
            return 0.0f;
        }
        float ratio = (float) currentIndex / maxIndex;
        return ratio > 1.0f ? 1.0f : ratio;
    }
}
