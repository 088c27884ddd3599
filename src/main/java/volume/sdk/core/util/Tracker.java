/*
 * Lets the config part set a reporter's tracking id and two maps of parameters that events carry.
 */
package volume.sdk.core.util;

import java.util.Map;

/**
 * An events reporter as the config part feeds it (app.report.BaseReporter is one): the tracking id
 * and the params every event carries.
 */
public interface Tracker {
    void setTrackingId(String id);

    /**
     * Base and common params are set through separate calls.
     */
    void setBaseParams(Map<String, String> params);

    void setCommonParams(Map<String, String> params);
}
