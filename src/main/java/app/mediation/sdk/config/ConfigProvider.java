package app.mediation.sdk.config;

/** The mediation config as SdkManager holds it (ad.mediation.utils.AppConfigHolder). */
public interface ConfigProvider {
}
