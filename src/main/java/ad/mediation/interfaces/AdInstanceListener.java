package ad.mediation.interfaces;

/** The manager a rewarded instance reports to (ad.mediation.QueueManager). */
public interface AdInstanceListener {
}
