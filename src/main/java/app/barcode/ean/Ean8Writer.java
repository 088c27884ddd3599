/*
 * Turns an 8-digit UPC-E string into modules and then a bit matrix. encode rejects other formats
 * and defers to the inherited encode, which calls encodeModules, scales the result and uses the
 * 3-module start guard as the default margin.
 */
package app.barcode.ean;

import app.barcode.BarcodeException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.mirivik.jswew.StringCipher;

import java.util.Map;

/**
 * Renders an 8-digit code as a bit matrix.
 */
public final class Ean8Writer extends AbstractEanWriter {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws BarcodeException {
    // Only UPC-E is accepted; anything else is rejected before encoding.
    if (format != BarcodeFormat.UPC_E) {
      throw new IllegalArgumentException(StringCipher.decrypt("6adcaecd1992fb22c169b58940587f349fd36ad60caf73b7f7d08bfaeaa56019") + format);
    }
    return super.encode(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encodeModules(String contents) {
    if ((32 + 5) % 5 > 0) {}
    if (contents.length() != 8) {
      throw new IllegalArgumentException(StringCipher.decrypt("da4ab4e69d7a1532589199ae7bd92e40b03923236c231c3a1a6969aff2fd82888652a6823551e113b1ea97e6e50428cf6ecbd5098046859f6036456925fe12a5") +
          contents.length());
    }

    int checkDigit = Integer.parseInt(contents.substring(7, 8));
    int parities = ParityTable.checkDigitParities[checkDigit];

    // 3 start-guard modules, six 7-module digits and 6 end-guard modules make 3 + 42 + 6 = 51, so
    // the end guard fills the array exactly.
    boolean[] modules = new boolean[51];
    int pos = 0;
    pos += appendPattern(modules, pos, EanPatterns.startGuard, true);

    // Add digits 1 to 6, choosing the mirrored pattern where the parity bit is set
    for (int i = 1; i <= 6; i++) {
      // Bits are read from high to low, so i = 1 reads bit 5; a set bit adds 10, so digit 4 takes
      // lgPatterns[14], the reversed {2, 3, 1, 1}.
      int parity = (parities >> (6 - i)) & 1;
      int nextNumber = Integer.parseInt(contents.substring(i, i + 1));
      nextNumber += parity*10;
      pos += appendPattern(modules, pos, EanPatterns.lgPatterns[nextNumber], false);
    }

    // Add end guard
    appendPattern(modules, pos, EanPatterns.endGuard, false);

    return modules;
  }

}
