/*
 * Compares the project's EAN and UPC writers with ZXing's own writers. row() turns the first
 * matrix row into a string of '1' and '0', and reference() renders the same contents through the
 * library writer, so the two can be compared module by module. Other tests cover scaling and
 * margins, rejected arguments, and the weighted checksum in EanPatterns. expectIllegal runs a call
 * that must throw IllegalArgumentException and turns any other exception into a test failure.
 */
package app.barcode.ean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.barcode.BarcodeException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.UPCEWriter;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class EanWritersTest {

  private static String row(BitMatrix m) {
    StringBuilder sb = new StringBuilder();
    for (int x = 0; x < m.getWidth(); x++) {
      sb.append(m.get(x, 0) ? '1' : '0');
    }
    return sb.toString();
  }

  /** The library's writer for the same format, as a reference rendering. */
  private static String reference(Writer writer, String contents, BarcodeFormat format) throws Exception {
    // Width and height 0 let the library choose its smallest size. The margin here is the Integer
    // 9.
    BitMatrix m = writer.encode(contents, format, 0, 0, Collections.singletonMap(EncodeHintType.MARGIN, 9));
    StringBuilder sb = new StringBuilder();
    for (int x = 0; x < m.getWidth(); x++) {
      sb.append(m.get(x, 0) ? '1' : '0');
    }
    return sb.toString();
  }

  /**
   * The writers under test receive the margin as the String "9". Their rows match the reference
   * only if they read it as margin 9.
   */
  private static final Map<EncodeHintType, ?> MARGIN_9 = Collections.singletonMap(EncodeHintType.MARGIN, "9");

  @Test
  public void upcEWritesFiftyOneModulesWithParityByCheckDigit() throws Exception {
    for (String code : new String[] {"01234565", "05096893", "00123457"}) {
      // code is the failure message; the reference row is the expected value.
      assertEquals(code, reference(new UPCEWriter(), code, BarcodeFormat.UPC_E),
          row(new Ean8Writer().encode(code, BarcodeFormat.UPC_E, 0, 0, MARGIN_9)));
    }
    // 51 modules for the UPC-E payload alone, without the margin.
    assertEquals(51, new Ean8Writer().encodeModules("01234565").length);
  }

  @Test
  public void upcAAppendsCheckDigitAndStopsAtTheHiddenPrefix() {
    // Ean13Writer puts a StringCipher prefix (null here, so "null") before the 12 digits, which the
    // EAN-13 writer then refuses; its message shows what was handed on.
    for (String code : new String[] {"03600029145", "036000291452"}) {
      try {
        new Ean13Writer().encode(code, BarcodeFormat.UPC_A, 0, 0, null);
        fail();
      } catch (IllegalArgumentException e) {
        // 11 digits get their check digit appended: 03600029145 has 0+6+0+2+1+5=14 in the odd
        // positions and 3+0+0+9+4=16 in the even ones, 14*3+16=58, so the check digit is 2. That
        // makes 036000291452, the same as the 12-digit input.
        assertTrue(e.getMessage(), e.getMessage().endsWith(" null036000291452"));
      } catch (BarcodeException e) {
        throw new AssertionError(e);
      }
    }
    // 10 digits are too few, and the EAN_13 format is refused by this UPC-A writer.
    expectIllegal(() -> new Ean13Writer().encode("0360002914", BarcodeFormat.UPC_A, 0, 0, null));
    expectIllegal(() -> new Ean13Writer().encode("03600029145", BarcodeFormat.EAN_13, 0, 0, null));
  }

  @Test
  public void ean13WriterRendersThirteenDigits() throws Exception {
    for (String code : new String[] {"5901234123457", "0036000291452", "9780201379624"}) {
      assertEquals(code, reference(new EAN13Writer(), code, BarcodeFormat.EAN_13),
          row(new Ean13BarcodeWriter().encode(code, BarcodeFormat.EAN_13, 0, 0, MARGIN_9)));
    }
    // Rejected in turn: a wrong check digit (8 instead of 7), a letter, only 12 digits, and the
    // UPC_A format.
    expectIllegal(() -> new Ean13BarcodeWriter().encodeModules("5901234123458"));
    expectIllegal(() -> new Ean13BarcodeWriter().encodeModules("59012341234a7"));
    expectIllegal(() -> new Ean13BarcodeWriter().encodeModules("590123412345"));
    expectIllegal(() -> new Ean13BarcodeWriter().encode("5901234123457", BarcodeFormat.UPC_A, 0, 0, null));
  }

  @Test
  public void rendersScaledAndCentredWithDefaultMargin() throws Exception {
    // 51 modules + margin 3 = 54; width 200 gives 3 pixels per module, 23 pixels on the left.
    BitMatrix m = new Ean8Writer().encode("01234565", BarcodeFormat.UPC_E, 200, 0, null);
    assertEquals(200, m.getWidth());
    assertEquals(1, m.getHeight());
    String r = row(m);
    // 23 pixels of margin, then the start guard 1 0 1 with each module drawn 3 pixels wide.
    assertEquals("00000000000000000000000111000111", r.substring(0, 32));
    // Nothing is dark past 23 + 153 = 176, where the 51 scaled modules end.
    assertEquals(-1, r.indexOf('1', 23 + 51 * 3));
    // Width 0: the smallest width that fits, the margin split over both sides.
    BitMatrix small = new Ean8Writer().encode("01234565", BarcodeFormat.UPC_E, 0, 5, null);
    assertEquals(54, small.getWidth());
    assertEquals(5, small.getHeight());
    // At width 54 the 3 margin modules split as 1 on the left and 2 on the right, so column 0 is
    // light and column 1 starts the guard. Row 4 shows every row repeats the pattern.
    assertTrue(small.get(1, 4));
    assertFalse(small.get(0, 4));
  }

  @Test
  public void rejectsEmptyContentsBadSizesAndOtherFormats() {
    // Rejected in turn: empty contents, negative width, negative height, a format other than
    // UPC_E, and 7 digits.
    expectIllegal(() -> new Ean8Writer().encode("", BarcodeFormat.UPC_E, 10, 10, null));
    expectIllegal(() -> new Ean8Writer().encode("01234565", BarcodeFormat.UPC_E, -1, 10, null));
    expectIllegal(() -> new Ean8Writer().encode("01234565", BarcodeFormat.UPC_E, 10, -1, null));
    expectIllegal(() -> new Ean8Writer().encode("01234565", BarcodeFormat.EAN_13, 10, 10, null));
    expectIllegal(() -> new Ean8Writer().encodeModules("0123456"));
  }

  @Test
  public void checkDigitIsWeightedThreeAndOne() throws Exception {
    assertTrue(EanPatterns.isValidChecksum("036000291452"));
    // "17" passes because the 1 is weighted 3: 3 + 7 = 10.
    assertTrue(EanPatterns.isValidChecksum("17"));
    assertFalse(EanPatterns.isValidChecksum("036000291453"));
    // Empty input returns false, while a non-digit throws.
    assertFalse(EanPatterns.isValidChecksum(""));
    try {
      EanPatterns.isValidChecksum("03600029145x");
      fail();
    } catch (BarcodeException e) {
      // The exception is the shared instance from getInstance, not a new one.
      assertSame(BarcodeException.getInstance(), e);
    }
  }

  interface Call {
    void run() throws Exception;
  }

  static void expectIllegal(Call call) {
    try {
      call.run();
      fail("expected IllegalArgumentException");
    } catch (IllegalArgumentException expected) {
      // rejected as it should be
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }
}
