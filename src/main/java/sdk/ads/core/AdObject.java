package sdk.ads.core;

/** A demand-only instance as its manager's callbacks take it (ad.mediation.AdBase). */
public interface AdObject {
}
