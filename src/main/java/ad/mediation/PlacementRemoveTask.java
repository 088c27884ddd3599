/*
 * A TimerTask scheduled by PlacementCache.savePlacement that evicts one placement's list from the
 * cache after the delay and logs how many placements remain. The manager is cast to
 * PlacementCache, and cancel runs in finally, so the task is cancelled even if the cast or the
 * logging throws.
 */
package ad.mediation;

import ads.core.AdPlacementRef;
import ad.mediation.logging.LogTags;
import ad.mediation.logging.Logger;
import com.mirivik.jswew.StringCipher;

import java.util.TimerTask;

public class PlacementRemoveTask extends TimerTask {
    public final AdPlacementRef manager;
    public final String placement;
    public String previousPlacement;
    public AdPlacementRef pendingManager;
    public AdPlacementRef previousManager;
    public AdPlacementRef cachedManager;

    public PlacementRemoveTask(AdPlacementRef manager, String placement) {
        this.manager = manager;
        this.placement = placement;
    }

    @Override
    public void run() {
        try {
            Logger logger = Logger.getInstance();
                logger.log(LogTags.LogCategory.INTERNAL,
                        PlacementCache.logTag + StringCipher.decrypt("04aee37c481fb88fbbd8c7417d131b36e682f91ac6e23601e89d033b1fa2fdc5") + placement + StringCipher.decrypt("d80edef413d8e436a647e3eb560bdac9"),
                        1);
            ((PlacementCache) manager).cache.remove(placement);

            logger = Logger.getInstance();

            logger.log(LogTags.LogCategory.INTERNAL,
                    PlacementCache.logTag + StringCipher.decrypt("d620fab0a0c2ab360cb9363535ecb68667ecf25d452ddf3c9b3084ad25bc6844") + ((PlacementCache) manager).cache.size(),1);
        } finally {
            // For a one-shot schedule, cancel only marks the task cancelled; being in finally, it
            // also runs on the exception path.
            cancel();
        }
    }
}
