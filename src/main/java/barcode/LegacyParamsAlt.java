/*
 * Deprecated interface that, like LegacyParams, adds nothing to BaseParams.
 */
package barcode;

@Deprecated
public interface LegacyParamsAlt extends BaseParams {}
