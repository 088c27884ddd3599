package app.ads.mediation.util;

/** The timing settings a TimerScheduler runs by (ad.mediation.util.RequestSettings). */
public interface RequestConfig {
}
