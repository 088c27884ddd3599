package ad.mediation;

/** Another name of app.ads.mediation.DeliveryTarget. */
public interface DeliveryTarget<T> extends app.ads.mediation.DeliveryTarget<T> {
}
