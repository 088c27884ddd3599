package base.sdk.api.config;

/** The auction request settings (ad.mediation.support.RequestConfigImpl). */
public interface RequestConfig {
}
