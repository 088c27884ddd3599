package sdk.ads.core;

/** The adapter of a demand-only instance (see ad.mediation.NetworkAdapter). */
public interface NetworkAdapter extends ad.mediation.NetworkAdapter {
}
