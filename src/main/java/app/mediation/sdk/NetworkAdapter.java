package app.mediation.sdk;

/** An adapter the host registers with SdkManager (see ad.mediation.NetworkAdapter). */
public interface NetworkAdapter extends ad.mediation.NetworkAdapter {
}
