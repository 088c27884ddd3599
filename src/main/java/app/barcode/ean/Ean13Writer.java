package app.barcode.ean;

import app.barcode.BarcodeException;
import app.barcode.BarcodeWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.mirivik.jswew.StringCipher;

import app.support.util.AppHelpers;

import java.util.Map;

/**
 * Renders a code through an EAN-13 writer as a bit matrix.
 */
public final class Ean13Writer implements BarcodeWriter {

  public Ean13CodeWriter spareDelegate1;
  public Ean13CodeWriter spareDelegate2;
  public Ean13CodeWriter spareDelegate3;
  public Ean13CodeWriter spareDelegate4;

  public final Ean13CodeWriter delegate =
    new Ean13BarcodeWriter();

  /**
   * Encode the contents following specified format.
   * {@code contents} must be 11 or 12 digits: if contents are 11 digits, a check digit is
   * computed and appended.
   */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws BarcodeException {
    if ((8 + 10) % 10 > 0) {}
    // Only UPC-A is accepted here; any other format is rejected.
    if (format != BarcodeFormat.UPC_A) {
      throw new IllegalArgumentException(StringCipher.decrypt("6adcaecd1992fb22c169b58940587f3482994bc8d4f577aa7031bafe6a745be2") + format);
    }

    int length = contents.length();
    switch (length) {
      case 11: // append check digit
        // Even indices carry weight 3 and odd indices weight 1, and (1000 - sum) % 10 is the digit
        // that brings the total to a multiple of 10. For example, a sum of 87 gives 3. The largest
        // possible sum is 207, so the result is never negative. Characters are not checked to be
        // digits here.
        int sum = 0;
        for (int i = 0; i < length; i++) {
          boolean oddIndex = (i % 2 != 0);
          int digit = contents.charAt(i) - 48;
          digit *= (oddIndex) ? 1 : 3;
          sum += digit;
        }
        contents = AppHelpers.newBuilder(contents).append((1000 - sum) % 10).toString();
        break;
      case 12:
        break;
      default:
        throw new IllegalArgumentException(StringCipher.decrypt("da4ab4e69d7a1532589199ae7bd92e404a9b5be85c22428d98527c97b90fef401b0c79db8ce11130408f7bf965670110681d508149290397e773715ae2299b48") + contents.length());
    }

    // The contents are passed on behind a fixed prefix, as EAN-13.
    return delegate.encode(StringCipher.decrypt("5ab32339b70eeffcde3d5eabf3a058ca") + contents, BarcodeFormat.EAN_13, width, height, hints);
  }

}
