package base.sdk.api;

/** An auction's instance as the loss notifications walk them (ad.mediation.BaseAdAdapter). */
public interface ChannelEntry {
}
