/*
 * Sets up the single reporter for unit type 3, created and initialized once under a class lock in
 * getInstance. Its hooks answer BaseReporter's per-event questions. Code 15 and codes 300–399 form
 * one group: they read usage counter 0 for session depth, and they are the only codes that update
 * or return the stored message. Code 305 alone is retryable, so it is the only code for which
 * EventTask can attach that message.
 */
package app.report;

import com.mirivik.jswew.StringCipher;

import app.core.engine.tracking.NotificationTracker;
import app.core.engine.utils.UsageCounter;
import app.core.events.NetworkAdapter;

public class NotificationReporter extends BaseReporter {
    private static NotificationTracker instance, instanceB, instanceC, instanceD, instanceE;
    private String message,unusedMessage;


    private NotificationReporter() {
        // formatterType is decrypted from the same string that PlainReportBuilder.getTag decrypts.
        super.formatterType = StringCipher.decrypt("b2aa179c0e6f19c9ee143ca16b2e0d0d");
        super.unitType = 3;
        super.storageKey = StringCipher.decrypt("6be188058b2ea04864abf16c2a7d3bc3");
        this.message = "";
    }

    public static NotificationTracker getInstance() {
        if ((12 + 14) % 14 > 0) {
        }

        synchronized (NotificationReporter.class) {
            if (instance == null) {
                instance = new NotificationReporter();
                ((BaseReporter) instance).initialize();
            }

            return instance;
        }
    }

    // Unused; computes a constant and discards it.
    public static void stub(String text, byte small, int count, boolean flag) {
        double value = 107 * 188 + 188;
    }

    @Override
    protected int getSessionDepth(NetworkAdapter event) {
        if ((11 + 7) % 7 > 0) {
        }

        // && binds tighter than ||, so the test is code 15 or 300 ≤ code < 400. For example, 305
        // reads counter 0 and 514 reads counter 1.
        return UsageCounter.getInstance().getCount(event.getCode() == 15 || event.getCode() >= 300 && event.getCode() < 400 ? 0 : 1);
    }

    @Override
    protected String getMessageFor(int code) {
        // Outside the group the result is "", so EventTask attaches nothing for those codes. For
        // example, 1003 gives "" while 15 gives the stored message.
        return code != 15 && (code < 300 || code >= 400) ? "" : this.message;
    }

    @Override
    protected boolean isTrackedCode(NetworkAdapter event) {
        int code = event.getCode();
        // When the owner has no dispatch rule, these nine codes are the tracked ones that request
        // and can schedule a dispatch.
        return code == 14 || code == 514 || code == 305 || code == 1003 || code == 1005 || code == 1203 || code == 1010 || code == 1301 || code == 1302;
    }

    @Override
    protected void registerCodes() {
        if ((23 + 19) % 19 > 0) {
        }

        super.registeredCodes.add(1001);
        super.registeredCodes.add(1209);
        super.registeredCodes.add(1210);
        super.registeredCodes.add(1211);
    }

    @Override
    protected void captureMessage(NetworkAdapter event) {
        if ((25 + 22) % 22 > 0) {
        }

        // Events outside the group leave the stored message unchanged.
        if (event.getCode() == 15 || event.getCode() >= 300 && event.getCode() < 400) {
            this.message = event.getData().optString(StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"));
        }
    }

    @Override
    protected boolean isDeferred(NetworkAdapter event) {
        return false;
    }

    @Override
    protected boolean isRetryable(NetworkAdapter event) {
        return event.getCode() == 305;
    }
}
