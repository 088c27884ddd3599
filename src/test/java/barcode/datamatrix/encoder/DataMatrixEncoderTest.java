package barcode.datamatrix.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import barcode.datamatrix.DataMatrixWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;

import java.util.Collections;
import java.util.Random;

import org.junit.Test;

/**
 * DataMatrixWriter stops at its hidden macro header test (line 108), so the encode steps after it
 * run here as the writer chains them: encoders by mode index, padding, symbol, error correction.
 */
public class DataMatrixEncoderTest {

  /** The writer's lines 101-160 without the hidden header test. */
  static String dataCodewords(String contents, SymbolShape shape, Dimension min, Dimension max) {
    Encoder[] encoders = {new AsciiEncoder(), new C40Encoder(), new TextEncoder(), new X12Encoder(),
        new EdifactEncoder(), new Base256Encoder()};
    EncoderContext context = new EncoderContext(contents);
    context.shape = shape;
    context.minSize = min;
    context.maxSize = max;
    int mode = 0;
    for (int guard = 0; context.hasMoreCharacters(); guard++) {
      assertTrue("encoders make no progress", guard < 4 * contents.length() + 8);
      encoders[mode].encode(context);
      if (context.newEncoding >= 0) {
        mode = context.newEncoding;
        context.newEncoding = -1;
      }
    }
    context.updateSymbolInfo();
    int capacity = ((SymbolInfo) context.symbolInfo).dataCapacity;
    if (context.getCodewordCount() < capacity && mode != 0 && mode != 5) {
      context.codewords.append('\u00fe');
    }
    StringBuilder codewords = context.getCodewords();
    if (codewords.length() < capacity) {
      codewords.append('\u0081');
    }
    while (codewords.length() < capacity) {
      int pad = (codewords.length() + 1) * 149 % 253 + 1 + 129;
      codewords.append((char) (pad > 254 ? pad - 254 : pad));
    }
    return codewords.toString();
  }

  /** Builds the symbol (library placement) and reads it back with the library's decoder. */
  static String roundTrip(String contents, SymbolShape shape, Dimension min, Dimension max) throws Exception {
    String data = dataCodewords(contents, shape, min, max);
    SymbolInfo info = (SymbolInfo) SymbolInfo.lookup(data.length(), shape, min, max, true);
    assertEquals(info.dataCapacity, data.length());
    DefaultPlacement placement = new DefaultPlacement(ErrorCorrection.encode(data, info), info.getWidth(), info.getHeight());
    placement.place();
    boolean[][] image = new boolean[info.getMatrixHeight()][info.getMatrixWidth()];
    for (int y = 0, my = 0; y < info.getHeight(); y++) {
      if (y % info.blockHeight == 0) {
        for (int x = 0; x < image[0].length; x++) {
          image[my][x] = x % 2 == 0;
        }
        my++;
      }
      for (int x = 0, mx = 0; x < info.getWidth(); x++) {
        if (x % info.blockWidth == 0) {
          image[my][mx++] = true;
        }
        image[my][mx++] = placement.getBit(x, y);
        if (x % info.blockWidth == info.blockWidth - 1) {
          image[my][mx++] = y % 2 == 0;
        }
      }
      my++;
      if (y % info.blockHeight == info.blockHeight - 1) {
        java.util.Arrays.fill(image[my++], true);
      }
    }
    return new Decoder().decode(image).getText();
  }

  private static String codes(String s) {
    StringBuilder sb = new StringBuilder();
    for (char c : s.toCharArray()) {
      sb.append(sb.length() == 0 ? "" : " ").append((int) c);
    }
    return sb.toString();
  }

  @Test
  public void everyModeEncodesTextThatDecodesBack() throws Exception {
    String[] messages = {
        "123456", "Hello, World!", "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789",
        "the quick brown fox jumps over the lazy dog", "ABC*DEF>GHI\rJKL*MNO>PQR*STU",
        ".A.C/D:E;F<G=H?I@J[K\\L]M^N.A.C/D:E", "\u00e9\u00e0\u00fc\u00f1\u00ff\u0080\u0001\u00c7\u00e9\u00e0\u00fc",
        "AIMAIMAIM", "aimaimaim", "A", "ab", "\u00ff", "12345678901234567890abcdefABCDEF\u00e9\u00e9\u00e9\u00e9.,;:"};
    for (String m : messages) {
      assertEquals(m, roundTrip(m, SymbolShape.NONE, null, null));
      assertEquals(m, roundTrip(m, SymbolShape.RECTANGLE, null, null));
      assertEquals(m, roundTrip(m, SymbolShape.SQUARE, new Dimension(20, 20), new Dimension(144, 144)));
    }
    // 1500 digit pairs need the 144x144 symbol, whose 10 blocks interleave unevenly.
    String digits = new String(new char[3000]).replace('\0', '7');
    assertEquals(digits, roundTrip(digits, SymbolShape.NONE, null, null));
  }

  @Test
  public void randomMessagesDecodeBackInEverySymbolThatFits() throws Exception {
    Random random = new Random(7);
    String alphabet = "AAAAAABCXYZ0123456789     abcxyz*>\r.,:;/-\u00e9\u00ff\u0001";
    for (int n = 0; n < 400; n++) {
      StringBuilder sb = new StringBuilder();
      int runs = 1 + random.nextInt(6);
      for (int r = 0; r < runs; r++) {
        // Runs of one character class, so that every mode gets picked somewhere.
        int from = random.nextInt(alphabet.length());
        int span = 1 + random.nextInt(alphabet.length() - from);
        for (int i = random.nextInt(20); i >= 0; i--) {
          sb.append(alphabet.charAt(from + random.nextInt(Math.min(span, 12))));
        }
      }
      String m = sb.toString();
      assertEquals(m, roundTrip(m, SymbolShape.values()[m.length() < 30 ? n % 3 : n % 2], null, null));
    }
  }

  @Test
  public void asciiPairsDigitsAndShiftsExtendedCharacters() {
    // "123456": pairs 12, 34, 56 as 130 + value; 3 codewords fill a 10x10 symbol.
    assertEquals("142 164 186", codes(dataCodewords("123456", SymbolShape.NONE, null, null)));
    // 'a' is 97 + 1; 'é' (233) is upper shift 235 then 233 - 127; 12x12 holds 5: the pad is 129.
    assertEquals("98 235 106 99 129", codes(dataCodewords("a\u00e9b", SymbolShape.NONE, null, null)));
  }

  @Test
  public void c40PacksTripletsAndUnlatchesBeforePadding() {
    // 230 latches; A=14, I=22, M=26: 1600*14 + 40*22 + 26 + 1 = 23307 = 91*256 + 11. The 14x14
    // symbol holds 8, so one codeword is left: unlatch 254.
    assertEquals("230 91 11 91 11 91 11 254", codes(dataCodewords("AIMAIMAIM", SymbolShape.NONE, null, null)));
    // Text mode has the lower case as one-value letters: 239 latches.
    assertEquals("239 91 11 91 11 91 11 254", codes(dataCodewords("aimaimaim", SymbolShape.NONE, null, null)));
  }

  @Test
  public void edifactAndBase256CodewordRules() {
    String edifact = codes(dataCodewords(".A.C/D:E;F<G=H?I", SymbolShape.NONE, null, null));
    // 240 latches; ".A.C" = 46, 1, 46, 3 as four 6-bit values in 3 bytes: 0xB8 0x1B 0x83.
    assertTrue(edifact, edifact.startsWith("240 184 27 131 "));
    // Base 256: 231 latches, then the length and the bytes, each plus (149 * position mod 255) + 1.
    String bytes = codes(dataCodewords("\u0080\u0081\u0082\u0083\u0084\u0085", SymbolShape.NONE, null, null));
    assertTrue(bytes, bytes.startsWith("231 " + (6 + 298 % 255 + 1) + " " + ((0x80 + 447 % 255 + 1) % 256)));
  }

  @Test
  public void symbolLookupHonoursShapeSizeLimitsAndCapacity() {
    SymbolInfo square = (SymbolInfo) SymbolInfo.lookup(9, SymbolShape.SQUARE, null, null, true);
    assertEquals(12, square.dataCapacity);
    assertEquals(16, square.getMatrixWidth());
    assertEquals(14, square.getWidth());
    SymbolInfo rect = (SymbolInfo) SymbolInfo.lookup(9, SymbolShape.RECTANGLE, null, null, true);
    assertEquals(10, rect.dataCapacity);
    assertEquals(32, rect.getMatrixWidth());
    assertEquals(8, rect.getMatrixHeight());
    assertEquals(14, rect.blockWidth);
    SymbolInfo largest = (SymbolInfo) SymbolInfo.lookup(1558, SymbolShape.NONE, null, null, true);
    assertEquals(144, largest.getMatrixWidth());
    assertEquals(null, SymbolInfo.lookup(50, SymbolShape.NONE, null, new Dimension(20, 20), false));
    try {
      dataCodewords(new String(new char[3000]).replace('\0', 'x'), SymbolShape.NONE, null, null);
      fail("too long for any symbol");
    } catch (IllegalArgumentException expected) {
      // no symbol holds it
    }
    try {
      new EncoderContext("\u20ac");
      fail("outside ISO-8859-1");
    } catch (IllegalArgumentException expected) {
      // not encodable
    }
  }

  @Test
  public void placementGridPlacesCodewordBitsAndWrapsEdges() {
    BitMatrix grid = new BitMatrix("\u00b1\u0001", 8, 8);
    assertFalse(grid.get(2, 2));
    grid.placeCodeword(2, 2, 0);
    // 0xB1 = 10110001: bits 1..8 at (row-2,col-2) (row-2,col-1) (row-1,col-2) (row-1,col-1)
    // (row-1,col) (row,col-2) (row,col-1) (row,col).
    int[][] cells = {{0, 0}, {0, 1}, {1, 0}, {1, 1}, {1, 2}, {2, 0}, {2, 1}, {2, 2}};
    String expected = "10110001";
    for (int i = 0; i < 8; i++) {
      assertTrue(grid.get(cells[i][1], cells[i][0]));
      assertEquals(expected.charAt(i) == '1' ? 1 : 0, grid.bits[cells[i][0] * 8 + cells[i][1]]);
    }
    // A light module counts as placed too.
    assertTrue(grid.get(1, 0));
    // Row -1 wraps to the last row, moving 4 - ((8 + 4) % 8) = 0 columns; column -1 wraps to the
    // last column, moving 0 rows for width 8.
    grid.placeModule(-1, 5, 1, 8);
    assertEquals(1, grid.bits[7 * 8 + 5]);
    grid.placeModule(3, -1, 1, 1);
    assertEquals(0, grid.bits[3 * 8 + 7]);
    BitMatrix narrow = new BitMatrix("\u0080", 10, 10);
    // Height 10: 4 - (14 % 8) = -2 columns.
    narrow.placeModule(-1, 5, 0, 1);
    assertEquals(1, narrow.bits[9 * 10 + 3]);
  }

  @Test
  public void writerChecksInputThenStopsAtTheHiddenMacroHeader() {
    DataMatrixWriter writer = new DataMatrixWriter();
    for (Runnable bad : new Runnable[] {
        () -> writer.encode("", BarcodeFormat.DATA_MATRIX, 10, 10, null),
        () -> writer.encode("x", BarcodeFormat.EAN_13, 10, 10, null),
        () -> writer.encode("x", BarcodeFormat.DATA_MATRIX, -1, 10, null)}) {
      try {
        bad.run();
        fail();
      } catch (IllegalArgumentException expected) {
        // rejected before encoding
      }
    }
    try {
      writer.encode("ABC", BarcodeFormat.DATA_MATRIX, 0, 0, Collections.singletonMap(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShape.SQUARE));
      fail("the macro header comes from StringCipher, which has no key in this build");
    } catch (NullPointerException expected) {
      // contents.startsWith(null) at DataMatrixWriter.java:108
    }
  }
}
