/*
 * Encodes 13 EAN-13 digits as 95 bar modules; encode only checks the format and leaves rendering
 * to the base writer. The first digit is carried by which of two patterns each of the next six
 * digits uses.
 */
package app.barcode.ean;

import app.barcode.BarcodeException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * EAN-13 writer: 13 digits, the last one a valid check digit, as 95 modules.
 */
public class Ean13CodeWriter extends AbstractEanWriter {

  /** Parity of digits 2 to 7 for each first digit: a set bit (counted from bit 5) picks the reversed pattern. */
  private static final int[] FIRST_DIGIT_PARITIES = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws BarcodeException {
    // Any other format is refused before the base does any work.
    if (format != BarcodeFormat.EAN_13) {
      throw new IllegalArgumentException("Can only encode EAN_13, but got " + format);
    }
    return super.encode(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encodeModules(String contents) {
    if (contents.length() != 13) {
      throw new IllegalArgumentException("Requested contents should be 13 digits long: " + contents);
    }
    try {
      // A BarcodeException from the check is rethrown as IllegalArgumentException, so callers see
      // one exception type for bad contents.
      if (!EanPatterns.isValidChecksum(contents)) {
        throw new IllegalArgumentException("Contents do not pass checksum: " + contents);
      }
    } catch (BarcodeException e) {
      throw new IllegalArgumentException("Illegal contents: " + contents);
    }

    // The first digit only selects a parity row; it gets no modules of its own.
    int parities = FIRST_DIGIT_PARITIES[contents.charAt(0) - '0'];
    // 3 + 6 * 7 + 5 + 6 * 7 + 3 = 95
    boolean[] modules = new boolean[95];
    // Writing starts at 0, so the returned width is the position after the guard.
    int pos = appendPattern(modules, 0, EanPatterns.startGuard, true);
    for (int i = 1; i <= 6; i++) {
      int digit = contents.charAt(i) - '0';
      // Digit 1 reads bit 5 and digit 6 reads bit 0; a set bit adds 10, choosing the second half
      // of lgPatterns.
      if (((parities >> (6 - i)) & 1) == 1) {
        digit += 10;
      }
      pos += appendPattern(modules, pos, EanPatterns.lgPatterns[digit], false);
    }
    // The middle guard is appended with false, like the left-half digits, while the right half and
    // the end guard use true.
    pos += appendPattern(modules, pos, EanPatterns.middleGuard, false);
    for (int i = 7; i <= 12; i++) {
      pos += appendPattern(modules, pos, EanPatterns.lPatterns[contents.charAt(i) - '0'], true);
    }
    // The closing guard reuses startGuard; its returned width is not needed since nothing follows.
    appendPattern(modules, pos, EanPatterns.startGuard, true);
    return modules;
  }
}
