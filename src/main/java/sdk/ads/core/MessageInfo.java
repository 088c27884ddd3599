package sdk.ads.core;

/** An auction result item as the demand-only manager takes it (ad.mediation.RequestParams). */
public interface MessageInfo {
}
