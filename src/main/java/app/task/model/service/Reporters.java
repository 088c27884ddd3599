/*
 * Returns the AlertReporter singleton typed as Object, so callers must cast it before use.
 */
package app.task.model.service;

import app.report.AlertReporter;

/**
 * The events reporter app.cache reports to: the interstitial/banner one, whose wrapped report is
 * the one named.
 */
public class Reporters {
    public static Object getInstance() {
        return AlertReporter.getInstance();
    }
}
