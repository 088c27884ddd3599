package c.f.f;

/**
 * Checked exception of the barcode code: contents that cannot be written in the requested
 * format, such as a bad check digit. {@link #getInstance()} gives the shared instance.
 */
public final class h_2 extends Exception {

  private static final h_2 INSTANCE = new h_2();

  private h_2() {
  }

  public static h_2 getInstance() {
    return INSTANCE;
  }
}
