package base.sdk.api;

/** An auction result item (ad.mediation.RequestParams). */
public interface MessageInfo {
}
