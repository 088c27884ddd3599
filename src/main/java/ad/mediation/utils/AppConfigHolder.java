/*
 * Both fields start as empty objects rather than null, so callers can read through them right
 * away.
 */
package ad.mediation.utils;

import ad.mediation.model.AdConfigStore;
import ad.mediation.model.ConfigHolder;

/** The mediation config as the host sets it on SdkManager: offerwall configs and rewarded settings. */
public class AppConfigHolder implements app.mediation.sdk.config.ConfigProvider {
    public AdConfigStore store = new AdConfigStore();
    public ConfigHolder configs = new ConfigHolder();
}
