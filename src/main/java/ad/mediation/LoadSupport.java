/*
 * Three ordered levels, so the ordinal grows from NONE to FULL.
 */
package ad.mediation;

/** How far a network can load a rewarded ad while another of its ads is showing. */
public enum LoadSupport {
    NONE, PARTIAL, FULL
}
