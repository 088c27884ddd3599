/*
 * Describes one page of the config. Its id, name and targeting are fixed, while its three unit
 * configs can be replaced through setters after parsing. State, title and description are filled
 * in later, and the three order fields hold the page's position in each unit's list. The registry
 * keys pages by getId, so the id is final.
 */
package volume.sdk.core.config;

import org.json.JSONObject;

/**
 * One page (provider) of the config: its targeting, its three ad-unit configs (rewarded,
 * interstitial, native), its state and its index in each unit's order.
 */
public class PageInfo {
    private final String id;
    private final String name;
    /**
     * Kept as raw JSON; nothing in this class reads it.
     */
    private final JSONObject targeting;
    /**
     * The rewarded unit's config; its setter replaces the object rather than merging into it.
     */
    private JSONObject firstConfig;
    private JSONObject secondConfig;
    /**
     * The native unit's config, the third of the three.
     */
    private JSONObject thirdConfig;
    /**
     * False until setActive runs.
     */
    private boolean active;
    private String title;
    private String description;
    /**
     * -1 marks a page not yet placed in the rewarded order; setFirstOrder overwrites it.
     */
    private int firstOrder = -1;
    /**
     * The same marker for the interstitial order.
     */
    private int secondOrder = -1;
    /**
     * The same marker for the native order.
     */
    private int thirdOrder = -1;

    /**
     * Title, description and active state stay unset here and need their own setters.
     */
    public PageInfo(String id, String name, JSONObject targeting, JSONObject firstConfig, JSONObject secondConfig, JSONObject thirdConfig) {
        this.id = id;
        this.name = name;
        this.targeting = targeting;
        this.firstConfig = firstConfig;
        this.secondConfig = secondConfig;
        this.thirdConfig = thirdConfig;
    }

    public String getId() {
        return id;
    }

    public JSONObject getFirstConfig() {
        return firstConfig;
    }

    /**
     * Replaces the whole config object, and the previous one is dropped.
     */
    public void setFirstConfig(JSONObject firstConfig) {
        this.firstConfig = firstConfig;
    }

    public JSONObject getSecondConfig() {
        return secondConfig;
    }

    public void setSecondConfig(JSONObject secondConfig) {
        this.secondConfig = secondConfig;
    }

    public JSONObject getThirdConfig() {
        return thirdConfig;
    }

    public void setThirdConfig(JSONObject thirdConfig) {
        this.thirdConfig = thirdConfig;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Takes any int, so passing -1 again marks the page as unplaced.
     */
    public void setFirstOrder(int firstOrder) {
        this.firstOrder = firstOrder;
    }

    public void setSecondOrder(int secondOrder) {
        this.secondOrder = secondOrder;
    }

    public void setThirdOrder(int thirdOrder) {
        this.thirdOrder = thirdOrder;
    }
}
