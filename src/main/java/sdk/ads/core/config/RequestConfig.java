package sdk.ads.core.config;

/** The auction request settings (ad.mediation.support.RequestConfigImpl). */
public interface RequestConfig {
}
