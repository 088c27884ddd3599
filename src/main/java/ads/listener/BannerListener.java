/*
 * Banner callbacks on top of BaseListener: init and load success or failure, and clicks.
 */
package ads.listener;

public interface BannerListener extends BaseListener {
    void onBannerInitSuccess();

    void onBannerInitFailed(final String details);

    void onBannerLoadSuccess();

    void onBannerLoadFail(final String details);

    void onBannerClick();
}
