package ads.core;

/** A mediation instance as a manager's list holds it (ad.mediation.AdInstance). */
public interface AdLoader {
}
