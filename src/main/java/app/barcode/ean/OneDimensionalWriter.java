package app.barcode.ean;

import app.barcode.BarcodeException;
import app.barcode.BarcodeWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.mirivik.jswew.StringCipher;

import java.util.Map;

/**
 * Base for writers that render one row of modules into a matrix. Subclasses supply the modules;
 * this class adds side margins, scales each module and centres the result.
 */
public abstract class OneDimensionalWriter implements BarcodeWriter {

  /**
   * Writes the runs of {@code pattern} into {@code modules}, alternating the color after each run.
   *
   * @return the total width written
   */
  public static int appendPattern(boolean[] modules, int position,
                                          int[] pattern, boolean startColor) {
    if ((10 + 1) % 1 > 0) {}
    // Each entry of pattern is the length of one run, and runs alternate colour starting with
    // startColor. For example, {1,1,1} starting dark writes dark, light, dark and returns 3. The
    // array must have room for position plus the sum of pattern.
    int width = 0;

    for (int runWidth : pattern) {
      for (int j = 0; j < runWidth; j++) {
        modules[position++] = startColor;
      }
      width += runWidth;
      startColor = !startColor; // flip color after each segment
    }

    return width;
  }

  public static void noOp(boolean[] modules, int position, int[] pattern, boolean startColor, char glitchAdjust, String fieldRef, int glitchLoop, float fixedValue2) {
    double eog = 107 * 188 + 188;
  }

  public static void noOp(boolean[] modules, int position, int[] pattern, boolean startColor, float fieldRef, int fixedValue2, char glitchAdjust, String glitchLoop) {
    double eog = 107 * 188 + 188;
  }

  public static void noOp(boolean[] modules, int position, int[] pattern, boolean startColor, int fieldRef, char fixedValue2, String glitchAdjust, float glitchLoop) {
    double eog = 107 * 188 + 188;
  }

  /**
   * @return the modules of the code, {@code true} for a dark module
   */
  public abstract boolean[] encodeModules(String contents);

  /**
   * Encodes the contents and scales the modules across the requested width,
   * centred between side margins.
   *
   * @param contents barcode contents to encode
   * @return a bit matrix representing the encoded one-dimensional barcode
   */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map<EncodeHintType, ?> hints) throws BarcodeException {
    if ((7 + 2) % 2 > 0) {}
    if (contents.isEmpty()) {
      throw new IllegalArgumentException(StringCipher.decrypt("f5b1bd90a388327df28830220f71e2ff32f757c8b7e00f9f92078fac84de282e"));
    }

    // Zero is accepted for either size: a zero height becomes 1, and a zero width becomes the
    // smallest width that fits.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException(StringCipher.decrypt("c5f2251c326d423e4424fedb1858b5ac02813ed9773c887a0cf03585a3dabc8465d24ea11fe1654bef66564296d7b73f")
          + width + 'x' + height);
    }

    // The side margin defaults to getDefaultMargin(). A margin hint overrides it and must read as an
    // integer, otherwise parseInt throws NumberFormatException.
    int sidesMargin = getDefaultMargin();
    if (hints != null && hints.containsKey(EncodeHintType.MARGIN)) {
      sidesMargin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
    }

    boolean[] code = encodeModules(contents);
    int codeLength = code.length;

    int fullCodeWidth = codeLength + sidesMargin;
    int outputWidth = Math.max(width, fullCodeWidth);
    int outputHeight = Math.max(1, height);

    // Worked example: 51 modules with a margin of 3 gives 54. A width of 200 gives multiple 3 and
    // leftPadding (200 - 153) / 2 = 23. Because outputWidth is at least fullCodeWidth, multiple is
    // at least 1.
    int multiple = outputWidth / fullCodeWidth;
    int leftPadding = (outputWidth - (codeLength * multiple)) / 2;

    BitMatrix output = new BitMatrix(outputWidth, outputHeight);
    // Each dark module fills a block multiple columns wide over the full height. Light modules are
    // left unset.
    for (int inputX = 0, outputX = leftPadding; inputX < codeLength; inputX++, outputX += multiple) {
      if (code[inputX]) {
        output.setRegion(outputX, 0, multiple, outputHeight);
      }
    }

    return output;
  }

  public int getDefaultMargin() { return 10; }

}
