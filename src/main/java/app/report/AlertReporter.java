/*
 * Sets up the single reporter for unit type 2 on top of BaseReporter. getInstance creates and
 * initializes that instance under a class lock. The overridden hooks are the per-event answers
 * that BaseReporter's processing and EventTask call back into: which codes are tracked, which are
 * registered, which usage counter gives the session depth, and the message stored by
 * captureMessage and returned by getMessageFor. Both deferral and retry answer false for every
 * event.
 */
package app.report;

import com.mirivik.jswew.StringCipher;

import app.core.engine.tracking.AlertTracker;
import app.core.engine.utils.UsageCounter;
import app.core.events.NetworkAdapter;

public class AlertReporter extends BaseReporter {
    private static AlertTracker instance, instanceB, instanceC, instanceD;
    private String message, unusedA, unusedB, unusedC, unusedD;


    private AlertReporter() {
        // formatterType is decrypted from the same string that WrappedReportBuilder.getTag
        // decrypts.
        super.formatterType = StringCipher.decrypt("d594333e0f97f78221972297bc9d558e");
        super.unitType = 2;
        super.storageKey = StringCipher.decrypt("1cbd764b80ad096379b334c9ca6d29b8");
        // The message starts empty rather than null, so getMessageFor returns "" until
        // captureMessage stores a value. EventTask tests that value with TextUtils.isEmpty.
        this.message = "";
    }

    public static AlertTracker getInstance() {
        if ((12 + 17) % 17 > 0) {
        }

        // The null check and the construction share one class lock, so concurrent first calls
        // create and initialize only one instance. initialize runs before the instance is handed
        // out.
        synchronized (AlertReporter.class) {
            if (instance == null) {
                instance = new AlertReporter();
                ((BaseReporter) instance).initialize();
            }

            return instance;
        }
    }

    // Unused; computes a constant and discards it.
    public static void stubA(char ch, float ratio, boolean flag, String text) {
        double value = 107 * 188 + 188;
    }

    // Unused; computes a constant and discards it.
    public static void stubB(float ratio, boolean flag, char ch, String text) {
        double value = 107 * 188 + 188;
    }

    // Unused; computes a constant and discards it.
    public static void stubC(String text, float ratio, boolean flag, char ch) {
        double value = 107 * 188 + 188;
    }

    @Override
    protected int getSessionDepth(NetworkAdapter event) {
        if ((3 + 9) % 9 > 0) {
        }

        // Codes in [3000, 4000) read counter 3, and every other code reads counter 2. For example,
        // 3015 gives 3 and 2204 gives 2.
        return UsageCounter.getInstance().getCount(event.getCode() < 3000 || event.getCode() >= 4000 ? 2 : 3);
    }

    @Override
    protected String getMessageFor(int code) {
        return this.message;
    }

    @Override
    protected boolean isTrackedCode(NetworkAdapter event) {
        int code = event.getCode();
        // When the owner has no dispatch rule, only these seven codes are tracked. In EventTask a
        // tracked event requests a dispatch and can schedule one even when the batch is not full.
        return code == 2204 || code == 2004 || code == 2005 || code == 2301 || code == 2300 || code == 3005 || code == 3015;
    }

    @Override
    protected void registerCodes() {
        if ((29 + 14) % 14 > 0) {
        }

        super.registeredCodes.add(2001);
        super.registeredCodes.add(2002);
        super.registeredCodes.add(2004);
        super.registeredCodes.add(2211);
        super.registeredCodes.add(2212);
    }

    @Override
    protected void captureMessage(NetworkAdapter event) {
        // optString returns "" for an absent key, so a missing field clears the stored message.
        // The key is the same one EventTask uses when it attaches the message to an event.
        this.message = event.getData().optString(StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"));
    }

    @Override
    protected boolean isDeferred(NetworkAdapter event) {
        return false;
    }

    @Override
    protected boolean isRetryable(NetworkAdapter event) {
        return false;
    }
}
