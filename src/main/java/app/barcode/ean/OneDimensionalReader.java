package app.barcode.ean;

/**
 * Base of the one-dimensional barcode classes that {@link EanPatterns} shares its tables from.
 */
public abstract class OneDimensionalReader {
}
