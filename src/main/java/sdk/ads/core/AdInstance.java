package sdk.ads.core;

/** A demand-only instance as its manager holds it (ad.mediation.AdBase). */
public interface AdInstance {
}
