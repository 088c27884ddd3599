/*
 * Holds one six-bit parity mask per check digit for number system 0, read from bit 5 for digit 1
 * down to bit 0 for digit 6.
 */
package app.barcode.ean;

/**
 * UPC-E parity patterns of number system 0, indexed by the check digit: bit (6 - i) set means
 * digit i (1 to 6) takes the reversed pattern.
 */
public final class ParityTable {

  public static final int[] checkDigitParities = {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25};

  private ParityTable() {
  }
}
