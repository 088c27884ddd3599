package c.f.f.c.a;

/**
 * A Data Matrix symbol size; {@code barcode.datamatrix.encoder.SymbolInfo} is its full form.
 */
public interface j_2 {
}
