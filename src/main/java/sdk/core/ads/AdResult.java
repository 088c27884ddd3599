package sdk.core.ads;

/** The adapter a rewarded instance is started with (see ad.mediation.NetworkAdapter). */
public interface AdResult extends ad.mediation.NetworkAdapter {
}
