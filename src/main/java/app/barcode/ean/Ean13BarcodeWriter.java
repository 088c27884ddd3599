package app.barcode.ean;

/**
 * The EAN-13 writer {@link Ean13Writer} hands its codes to; {@link c.f.f.d.j_2} does the work.
 */
public class Ean13BarcodeWriter extends c.f.f.d.j_2 {
}
