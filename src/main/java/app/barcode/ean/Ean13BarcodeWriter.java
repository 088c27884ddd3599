package app.barcode.ean;

/**
 * The EAN-13 writer {@link Ean13Writer} hands its codes to; {@link Ean13CodeWriter} does the work.
 */
public class Ean13BarcodeWriter extends Ean13CodeWriter {
}
