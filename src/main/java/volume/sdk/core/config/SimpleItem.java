/*
 * Base network entry whose protected final fields let subclasses read them while nothing changes
 * them after construction.
 */
package volume.sdk.core.config;

/**
 * A network entry of a config section: id, name and enabled flag.
 */
public class SimpleItem {
    protected final int id;
    protected final String name;
    protected final boolean enabled;

    public SimpleItem(int id, String name, boolean enabled) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
    }
}
