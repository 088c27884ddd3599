/*
 * Builds each unit's page order by appending page ids and marking chosen pages. A marked page does
 * not have to appear in its list, since nothing here checks this.
 */
package volume.sdk.core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Page order per unit: the rewarded (first) and interstitial (second) lists with their marked
 * primary and secondary pages, and the native (third) list.
 */
public class PageOrder {
    /**
     * Lists keep insertion order and allow the same page twice.
     */
    private final List<String> firstList = new ArrayList<>();
    private final List<String> secondList = new ArrayList<>();
    private final List<String> thirdList = new ArrayList<>();
    /**
     * Null until its setter runs.
     */
    private String primaryFirst;
    private String primarySecond;
    private String secondaryFirst;
    private String secondarySecond;

    public void setPrimaryFirst(String page) {
        primaryFirst = page;
    }

    public void setPrimarySecond(String page) {
        primarySecond = page;
    }

    public void addFirst(String page) {
        // No duplicate check, so adding a page twice lists it twice.
        firstList.add(page);
    }

    public void setSecondaryFirst(String page) {
        secondaryFirst = page;
    }

    public void setSecondarySecond(String page) {
        secondarySecond = page;
    }

    public void addSecond(String page) {
        secondList.add(page);
    }

    public void addThird(String page) {
        // The native list has no marked pages and no getter here.
        thirdList.add(page);
    }

    public List<String> getFirstList() {
        // Returns the live list, so a caller that changes it changes this order.
        return firstList;
    }

    public List<String> getSecondList() {
        // Also the live list, not a copy.
        return secondList;
    }

    /** The rewarded order's primary page. */
    public String getPrimary() {
        return primaryFirst;
    }

    /** The interstitial order's primary page. */
    public String getSecondary() {
        return secondaryFirst;
    }
}
