/*
 * A process-wide singleton that holds the plugin name and version.
 */
package ad.mediation.plugin;

/** The wrapping plugin (engine plugin) that the host reports, passed on to each network adapter. */
public class AdConfig {
    /**
     * Created eagerly when the class loads, so getInstance never returns null; its fields are
     * public, mutable and not synchronized.
     */
    private static final AdConfig INSTANCE = new AdConfig();
    public String pluginName;
    public String pluginVersion;

    public static AdConfig getInstance() {
        return INSTANCE;
    }
}
