/*
 * Declares an empty marker interface with no methods or constants.
 */
package ad.mediation;

public interface AdEventMarker {
}
