package c.f.f.c.a;

/**
 * A Data Matrix encodation mode; {@code barcode.datamatrix.encoder.Encoder} is its full form.
 */
public interface g_2 {
}
