package c.f.f;

/**
 * Keys of the hints map handed to a writer.
 */
public enum c_2 {
  /** Data Matrix symbol shape; the value is a {@code SymbolShape}. */
  c,
  /** Data Matrix minimum symbol size; the value is a {@link b_2}. */
  d,
  /** Data Matrix maximum symbol size; the value is a {@link b_2}. */
  e,
  /** Side margin in modules; the value's string form is an integer. */
  f
}
