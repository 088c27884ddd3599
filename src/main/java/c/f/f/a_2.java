package c.f.f;

/**
 * Barcode formats the writers accept.
 */
public enum a_2 {
  /** Data Matrix (2-D). */
  f,
  /** EAN-13: 13 digits. */
  h,
  /** UPC-A: 12 digits. */
  o,
  /** UPC-E: 8 digits. */
  p
}
