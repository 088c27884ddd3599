/*
 * Groups the data of one ad session: a CacheKey, a WebView, reference and custom strings, and a
 * list of AdItem objects. The constructor sets the final fields, fills the two collections and
 * sets status from whether an item list was given. Every other field is public, mutable and left
 * null.
 */
package ads;

import android.webkit.WebView;

import sdk.verification.session.AdItem;
import sdk.verification.session.AdStatus;
import sdk.verification.session.CacheKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AdSession {

    public final CacheKey partner;

    public final WebView webView;

    public final String customReferenceData;

    public final List items = new ArrayList<>();

    public final AdStatus status;

    public final String customData;

    public AdStatus statusCurrent;
    public AdStatus statusPrevious;
    public AdStatus statusNext;

    public CacheKey cachedConfig;

    public WebView webViewPrimary;
    public WebView webViewSecondary;
    public WebView webViewTertiary;

    public String adUnitIdFirst;
    public String adUnitIdSecond;
    public String adUnitIdThird;
    public String adUnitIdFourth;

    public String titleText;
    public String subtitleText;

    public List<AdItem> itemList;

    public final Map itemsByKey = new HashMap<>();

    public Map<String, AdItem> listenersSnapshot;
    public Map listenersRawA;
    public Map listenersRawB;

    /**
     * Copies the given items into items and files each one under a fresh random UUID key in
     * itemsByKey, so duplicate items get separate entries.
     */
    public AdSession(CacheKey partner, WebView webView, String customReferenceData, List<AdItem> items, String customData) {
        this.partner = partner;
        this.webView = webView;
        this.customReferenceData = customReferenceData;
        // A null list leaves items and itemsByKey empty and sets EMPTY; an empty but non-null list
        // still sets WITH_ITEMS.
        if (items != null) {
            // items is a new ArrayList holding the same elements in the same order, so later
            // changes to the caller's list do not reach it.
            this.items.addAll(items);
            for (AdItem item : items) {
                itemsByKey.put(UUID.randomUUID().toString(), item);
            }
            status = AdStatus.WITH_ITEMS;
        } else {
            status = AdStatus.EMPTY;
        }
        this.customData = customData;
    }

}
