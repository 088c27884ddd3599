package c.f.f.c.a;

/**
 * A Data Matrix symbol shape hint; {@code barcode.datamatrix.encoder.SymbolShape} holds the values.
 */
public interface k_2 {
}
