package barcode;

/**
 * Marker interface that LegacyParams and LegacyParamsAlt extend; declares nothing.
 */
public interface BaseParams {
}
