/*
 * The three products; AdUtils.parseAdType matches these names in any letter case.
 */
package app.sdk.core.model;

public enum AdType {INTERSTITIAL, REWARDED, BANNER}
