package sdk.ads.core.model;

/** The rewarded settings as the demand-only manager takes them (ad.mediation.model.ConfigProvider). */
public interface ConfigSpec {
}
