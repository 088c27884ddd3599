/*
 * Produces a symbol's full codeword string by having the ZXing ECC200 encoder append the error
 * codewords to the data. For the ten-block size only, it then rotates the error codewords inside
 * each interleaving round.
 */
package barcode.datamatrix.encoder;

/**
 * ECC200 error correction: Reed-Solomon over GF(256) (polynomial 0x12D), block-interleaved as the
 * symbol requires. The library's encoder computes it.
 */
public final class ErrorCorrection {

  private ErrorCorrection() {
  }

  /**
   * @param codewords exactly the symbol's data capacity of data codewords
   * @return the data codewords followed by the error correction codewords
   */
  public static String encode(String codewords, SymbolInfo symbolInfo) {
    com.google.zxing.datamatrix.encoder.SymbolInfo symbol = symbolInfo.symbol;
    String encoded = com.google.zxing.datamatrix.encoder.ErrorCorrection.encodeECC200(codewords, symbol);
    int blocks = symbol.getInterleavedBlockCount();
    if (blocks != 10) {
      return encoded;
    }
    // 144x144: readers take the error codewords of the two short blocks (8 and 9) first in each
    // round, then blocks 0 to 7; the library interleaves them in block order.
    StringBuilder sb = new StringBuilder(encoded);
    for (int i = codewords.length(); i < encoded.length(); i++) {
      // Start of the ten-codeword round that holds i, counted from the end of the data: with data
      // length d, i = d + 15 gives round d + 10.
      int round = (i - codewords.length()) / blocks * blocks + codewords.length();
      // Offset j within a round moves to (j + 2) % 10, so block 8's codeword lands first, block
      // 9's second and block 0's third.
      sb.setCharAt(round + (i - round + 2) % blocks, encoded.charAt(i));
    }
    return sb.toString();
  }
}
