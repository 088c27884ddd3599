/*
 * A FrameLayout that holds a banner's state for the mediation layer. The constructor stores the
 * activity and a size, and falls back to BannerSize.DEFAULT when the size is null. The static
 * helpers cast a BannerAdView to this class to read or replace its inner banner view and to read
 * its requested flag. Adding a view and reporting a load failure are both posted to the main
 * thread through a Handler. destroy clears the references, so the getters return null afterwards.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import ads.core.AdSize;
import ads.core.BannerAdView;
import ads.core.AdResponse;
import ads.core.logging.AdError;
import ads.listener.BannerListener;
import ad.mediation.logging.LogTags;
import ad.mediation.logging.Logger;
import app.files.util.text.Strings;
import com.mirivik.jswew.StringCipher;

public class BannerView extends FrameLayout implements BannerAdView {

    public Activity pendingActivity;
    public AdSize defaultSize;
    public AdSize initialSize;
    public AdSize requestedSize;
    public Activity activity;

    public boolean destroyed = false;
    public boolean requested = false;

    public String previousPlacementName;
    public String placementName;
    public AdSize size;
    public View bannerView;
    public Activity resumeActivity;
    public boolean visible;

    public View loadingView;
    public boolean removed;

    public View errorView;
    public boolean loaded;
    public boolean clicked;
    public boolean bannerLoaded;

    public View placeholderView;
    public AdSize lastSize;

    public BannerView(Activity contextActivity, AdSize adSize) {
        super(contextActivity);
        this.activity = contextActivity;
        // Because of this fallback, getSize stays non-null until destroy sets size to null.
        this.size = adSize != null ? adSize : BannerSize.DEFAULT;
    }

    // Static accessors for the banner's fields.
    public static void noteAccess(BannerAdView banner) {
    }

    /**
     * Each static helper casts its argument to BannerView, so any other BannerAdView
     * implementation throws ClassCastException.
     */
    public static View bannerViewOf(BannerAdView banner) {
        return ((BannerView) banner).bannerView;
    }

    /**
     * The view passed in is returned unchanged, so a caller can store and use it in one
     * expression.
     */
    public static View setBannerViewOf(BannerAdView banner, View bannerView) {
        ((BannerView) banner).bannerView = bannerView;
        return bannerView;
    }

    public static boolean wasRequested(BannerAdView banner) {
        return ((BannerView) banner).requested;
    }

    /**
     * Only these four references and the destroyed flag change; requested, placeholder views and
     * the other size fields keep their values.
     */
    public void destroy() {
        this.destroyed = true;
        this.activity = null;
        this.size = null;
        this.placementName = null;
        this.bannerView = null;
    }

    public void addBannerView(View bannerView, FrameLayout.LayoutParams winParams) {
        // A new main-looper Handler is created on each call, and the replacement runs later on the
        // UI thread, so the view is not yet attached when this returns.
        new Handler(Looper.getMainLooper()).post(new ViewReplaceTask(this, bannerView, winParams));
    }

    public void notifyLoadFailed(AdError error) {
        Logger.getInstance().log(LogTags.LogCategory.CALLBACK, StringCipher.decrypt("ee0dbb0a0ab7182c1370eaf3e335c51830522428aedc472b4dc020d8b1ac8368") + error, 1);
        // The removal task carries the error to the main thread; the log line above is written on
        // the caller's thread first.
        new Handler(Looper.getMainLooper()).post(new ViewRemovalTask(this, error));
    }

    public void notifyRequestSent(AdResponse adResponse) {
        // adResponse is cast to BannerSlot to read its name, so another response type throws
        // before requested is set.
        Logger.getInstance().log(LogTags.LogCategory.INTERNAL, Strings.builderOf(StringCipher.decrypt("10e1bb076fabe09dce9a301e65d63d4a3a9d13c0d2cf70671f4a169ea3675ccf8cbfdaec090a7af5db0c3003d0a21526")).append(((BannerSlot) adResponse).getName()).toString(), 0);
        // wasRequested reads this flag, and destroy leaves it set.
        this.requested = true;
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    public void onAdLoaded() {
    }

    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }

    public Activity getActivity() {
        return this.activity;
    }

    public BannerListener getBannerListener() {
        // setBannerListener only logs and keeps no listener, so this returns null in every case.
        return null;
    }

    public View getBannerView() {
        return this.bannerView;
    }

    public String getPlacementName() {
        return this.placementName;
    }

    public AdSize getSize() {
        return this.size;
    }

    public void setBannerListener(BannerListener bannerListener) {
        // The argument is not stored; the call leaves only a log entry at level 1.
        Logger.getInstance().log(LogTags.LogCategory.API, StringCipher.decrypt("4db508184b2a7ad9b8a957a0b552abe85f6147f1710cc4828104b22ea39cfcba"), 1);
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }
}
