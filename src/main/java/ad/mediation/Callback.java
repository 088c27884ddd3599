/*
 * Empty marker interface; it declares no methods for implementors.
 */
package ad.mediation;

public interface Callback {
}
