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

    public final CacheKey config;

    public final WebView webView;

    public final String title;

    public final List items = new ArrayList<>();

    public final AdStatus status;

    public final String adUnitId;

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

    public final Map listenersByKey = new HashMap<>();

    public Map<String, AdItem> listenersSnapshot;
    public Map listenersRawA;
    public Map listenersRawB;

    /**
     * Copies the given items into items and files each one under a fresh random UUID key in
     * listenersByKey, so duplicate items get separate entries.
     */
    public AdSession(CacheKey config, WebView webView, String title, List<AdItem> items, String adUnitId) {
        this.config = config;
        this.webView = webView;
        this.title = title;
        AdStatus initialStatus;
        // A null list leaves both collections empty and sets the status to EMPTY. An empty but
        // non-null list still counts as WITH_ITEMS.
        if (items != null) {
            this.items.addAll(items);
            for (AdItem item : items) {
                String key = UUID.randomUUID().toString();
                listenersByKey.put(key, item);
            }
            initialStatus = AdStatus.WITH_ITEMS;
        } else {
            initialStatus = AdStatus.EMPTY;
        }
        status = initialStatus;
        this.adUnitId = adUnitId;
    }

}
