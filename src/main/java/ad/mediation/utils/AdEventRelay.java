/*
 * Keeps a pair {UTC day index, shows that day} for each instance name, loads it lazily from
 * SharedPreferences and writes every change back. markShown updates the pair and, when the limit
 * is reached, arms a Timer that calls the owner at the next UTC midnight. isCapped and hasCapEnded
 * compare the stored day with today, and hasCapEnded consumes an ended cap by resetting the count.
 * State access is synchronized on the relay, and the release callback runs on the Timer thread.
 */
package ad.mediation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import ad.mediation.AdInstance;
import ads.core.AdLoader;
import ads.core.events.AdEventHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Caps each instance of one ad unit at its limit of shows per day (UTC days). A capped instance
 * is held back until the day ends; then the owner is called back (processPendingAds) to release
 * what it holds. Counts are kept per instance name and, when ContextHolder has a context, saved
 * so that a later start reports caps that ended meanwhile (hasCapEnded).
 * Other names: isQueueable, isDeferred = isCapped; isPending = hasCapEnded; add = markShown.
 */
public class AdEventRelay implements AdEventHandler {
    /**
     * Milliseconds per day; integer division of epoch milliseconds by this value gives a UTC day
     * index.
     */
    static final long DAY_MS = 24L * 60 * 60 * 1000;

    public final String name;
    public final EventSource owner;
    /**
     * Keyed by instance name, so two instances with the same name share one count; save replaces
     * the array rather than changing it in place.
     */
    final Map<String, long[]> counts = new HashMap<>();
    /**
     * Non-null only while a release is pending, which stops a second timer from being armed.
     */
    Timer releaseTimer;

    public AdEventRelay(String name, EventSource owner) {
        this.name = name;
        this.owner = owner;
    }

    /**
     * Epoch time is UTC, so days roll over at UTC midnight whatever the device time zone. For
     * example, 90000000 ms divided by 86400000 gives day 1.
     */
    static long today() {
        return System.currentTimeMillis() / DAY_MS;
    }

    SharedPreferences store() {
        Context context = ContextHolder.getInstance().context;
        // There is one preferences file per relay name; with no context, counts live only in
        // memory and are lost with the process.
        return context == null ? null : context.getSharedPreferences("mediation.capping." + name, Context.MODE_PRIVATE);
    }

    /** {day, shows that day} of the instance, read from the store the first time. */
    synchronized long[] entry(AdInstance instance) {
        long[] entry = counts.get(instance.name);
        if (entry == null) {
            SharedPreferences store = store();
            String saved = store == null ? null : store.getString(instance.name, null);
            // Parses the "day:shows" form that save writes; a value without a colon or with
            // non-digit parts throws.
            entry = saved == null ? new long[]{today(), 0} : new long[]{
                    Long.parseLong(saved.substring(0, saved.indexOf(':'))), Long.parseLong(saved.substring(saved.indexOf(':') + 1))};
            counts.put(instance.name, entry);
        }
        return entry;
    }

    /**
     * Loads the instance's saved count into memory before any check; the cast requires an
     * AdInstance.
     */
    public void register(AdLoader instance) {
        entry((AdInstance) instance);
    }

    /** Capped now: the limit is reached today. */
    public synchronized boolean isCapped(AdInstance instance) {
        long[] entry = entry(instance);
        // A count from an earlier day never caps, so a new day lifts the cap without any write.
        // For example, with limit 3, the entry {19000, 3} caps only on day 19000.
        return entry[0] == today() && entry[1] >= instance.limit;
    }

    /** A cap of an earlier day has ended: true once, then the count starts afresh. */
    public synchronized boolean hasCapEnded(AdInstance instance) {
        long[] entry = entry(instance);
        // Returns false for entries dated today and for earlier days under the limit; only an
        // earlier day at or over the limit counts as an ended cap.
        if (entry[0] == today() || entry[1] < instance.limit) {
            return false;
        }
        // Resetting to today with 0 shows makes the next call return false, so each ended cap is
        // reported once.
        save(instance, today(), 0);
        return true;
    }

    /** Counts a show; reaching the limit arms the release at the end of the day. */
    public synchronized void markShown(AdInstance instance) {
        long[] entry = entry(instance);
        long day = today();
        // A show on a new day restarts the count at 1; otherwise the count increments. For
        // example, the entry {19000, 2} on day 19000 becomes {19000, 3}.
        save(instance, day, entry[0] == day ? entry[1] + 1 : 1);
        // isCapped re-reads the entry that was just saved, so the check sees the new count.
        if (isCapped(instance) && releaseTimer == null) {
            releaseTimer = new Timer();
            // The delay runs to the start of the next UTC day, computed from the day index taken
            // before the save.
            releaseTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Clearing the field under the relay lock lets a later capping arm a fresh
                    // timer.
                    synchronized (AdEventRelay.this) {
                        releaseTimer = null;
                    }
                    // Runs outside the lock on the Timer thread, so the owner is called off the
                    // caller's thread.
                    owner.processPendingAds();
                }
            }, (day + 1) * DAY_MS - System.currentTimeMillis());
        }
    }

    synchronized void save(AdInstance instance, long day, long shows) {
        // The in-memory count is updated first, and the preferences write through apply is
        // asynchronous.
        counts.put(instance.name, new long[]{day, shows});
        SharedPreferences store = store();
        if (store != null) {
            store.edit().putString(instance.name, day + ":" + shows).apply();
        }
    }

    public boolean isQueueable(AdInstance instance) {
        return isCapped(instance);
    }

    public boolean isDeferred(AdInstance instance) {
        return isCapped(instance);
    }

    public boolean isPending(AdInstance instance) {
        return hasCapEnded(instance);
    }

    /**
     * The cast requires an AdInstance, so any other AdItem throws ClassCastException.
     */
    public void add(sdk.core.ads.AdItem instance) {
        markShown((AdInstance) instance);
    }
}
