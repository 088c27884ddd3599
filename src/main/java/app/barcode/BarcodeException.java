/*
 * Thrown as one shared instance: the private constructor allows no other, so it carries no message
 * and no per-use stack trace.
 */
package app.barcode;

/**
 * Checked exception of the barcode code: contents that cannot be written in the requested
 * format, such as a bad check digit. {@link #getInstance()} gives the shared instance.
 */
public final class BarcodeException extends Exception {

  private static final BarcodeException INSTANCE = new BarcodeException();

  private BarcodeException() {
  }

  public static BarcodeException getInstance() {
    return INSTANCE;
  }
}
