/*
 * Holds one shared banner size, created once when the class loads.
 */
package ad.mediation;

import ads.core.AdSize;

/** Banner sizes; DEFAULT is the standard 320x50 banner. */
public class BannerSize {
    public static final AdSize DEFAULT = new AdSize(320, 50);
}
