/*
 * Names the four offered formats by position; the ordinal follows the parser's order.
 */
package volume.sdk.core;

/**
 * The ad formats a parsed config offers, in the parser's order: rewarded, interstitial, banner,
 * native.
 */
public class AdFormats {
    public enum AdFormat {FIRST, SECOND, THIRD, FOURTH}
}
