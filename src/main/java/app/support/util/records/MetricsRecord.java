/*
 * A mutable pair of public int counters, both starting at zero.
 */
package app.support.util.records;

/**
 * The two counters AppHelpers.computeRatio and subtractRatio divide.
 */
public class MetricsRecord {
    public int primaryValue;
    public int secondaryValue;
}
