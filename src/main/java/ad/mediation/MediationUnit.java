/*
 * Rewarded unit that turns an event code plus extra pairs into an EventMessage and queues it on
 * the shared EventDispatcher. track starts from JsonUtils.baseJson(demandOnly), copies every
 * buildParams field, then adds the extra pairs. sendEvent and logMessage are the AdUnit-facing
 * entry points.
 */
package ad.mediation;

import ad.mediation.events.EventDispatcher;
import ad.mediation.events.EventQueue;
import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import ad.mediation.model.AdFlags;
import ad.mediation.utils.JsonUtils;
import sdk.core.events.EventMessage;

import java.util.Map;

/**
 * A progressive rewarded instance: its flags (bidding or not), network adapter and network JSON
 * (extras); its events carry its fields (buildParams).
 */
public class MediationUnit extends TimedStateReporter implements ads.core.AdUnit {
    public MediationUnit(AdFlags config, NetworkAdapter network) {
        super(config, network);
    }

    public void logMessage(String message) {
        // Log lines read "<adUnitId>: message" at INTERNAL category with level 1.
        Logger.getInstance().log(LogCategory.INTERNAL, getAdUnitId() + ": " + message, 1);
    }

    /** A rewarded event of this unit; the fields a JSON object refuses are left out. */
    public void track(int code, Object[][] params, boolean demandOnly) {
        EventMessage event = new EventMessage(code, JsonUtils.baseJson(demandOnly));
        for (Map.Entry<String, Object> field : buildParams().entrySet()) {
            event.putData(field.getKey(), field.getValue());
        }
        if (params != null) {
            // Each param is a {key, value} pair and only its first two entries are read; a null
            // key is passed on as null, for example {{"duration", 2500L}}.
            for (Object[] param : params) {
                event.putData(param[0] == null ? null : param[0].toString(), param[1]);
            }
        }
        ((EventQueue) EventDispatcher.getInstance()).enqueue(event);
    }

    @Override
    public void sendEvent(int code, Object[][] params, boolean demandOnly) {
        // sendEvent adds nothing to track and exists for the AdUnit interface.
        track(code, params, demandOnly);
    }
}
