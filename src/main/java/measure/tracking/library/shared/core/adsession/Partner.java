/*
 * Immutable name and version pair fixed at construction; SessionDriver.startSession writes them as
 * partnerName and partnerVersion.
 */
package measure.tracking.library.shared.core.adsession;

/**
 * The integration partner a session is made for: a name and a version.
 */
public class Partner {
    private final String name;
    private final String version;

    public Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
