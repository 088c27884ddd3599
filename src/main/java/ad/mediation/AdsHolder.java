/*
 * Declares an empty public class with no fields or methods.
 */
package ad.mediation;

public class AdsHolder  {
}
