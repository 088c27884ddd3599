package sdk.core.ads;

/** A mediation instance as a rewarded manager holds it (ad.mediation.AdInstance). */
public interface TaskHandle extends ads.core.AdLoader {
}
