/*
 * Wraps one ZXing ECC200 size so the writer can read data capacity, region size and whole-symbol
 * size under its own names. lookup is the only way to build an instance, and it passes the shape's
 * ZXing hint and the size limits straight through.
 */
package barcode.datamatrix.encoder;

import com.google.zxing.Dimension;

/**
 * One ECC200 symbol size. The library's table of the 30 sizes (the 144x144 one with its own
 * block interleaving) does the lookup; this class gives its sizes under the writer's names.
 */
public final class SymbolInfo {

  /**
   * The ZXing entry that every getter reads from; it is package-private, which lets
   * ErrorCorrection hand it to the ZXing encoder.
   */
  final com.google.zxing.datamatrix.encoder.SymbolInfo symbol;

  /** Data codewords the symbol holds. */
  public final int dataCapacity;
  /** Data modules of one region, across and down. */
  public final int blockWidth;
  public final int blockHeight;

  private SymbolInfo(com.google.zxing.datamatrix.encoder.SymbolInfo symbol) {
    this.symbol = symbol;
    dataCapacity = symbol.getDataCapacity();
    blockWidth = symbol.matrixWidth;
    // These values are copied once in the constructor, so they stay fixed for the instance.
    blockHeight = symbol.matrixHeight;
  }

  /**
   * The smallest symbol of the shape, within the size limits (either may be null), that holds
   * {@code dataCodewords}; none gives null, or IllegalArgumentException when {@code fail}.
   */
  public static SymbolInfo lookup(int dataCodewords, SymbolShape shape, Dimension minSize, Dimension maxSize, boolean fail) {
    // A null shape is treated as NONE, which allows both square and rectangular sizes.
    com.google.zxing.datamatrix.encoder.SymbolInfo symbol = com.google.zxing.datamatrix.encoder.SymbolInfo.lookup(
        dataCodewords, shape == null ? SymbolShape.NONE.hint : shape.hint,
        minSize, maxSize, fail);
    return symbol == null ? null : new SymbolInfo(symbol);
  }

  /** Data area across, all regions, without the finder and clock borders. */
  public int getWidth() {
    return symbol.getSymbolDataWidth();
  }

  public int getHeight() {
    return symbol.getSymbolDataHeight();
  }

  /** The whole symbol across, borders of every region included. */
  public int getMatrixWidth() {
    return symbol.getSymbolWidth();
  }

  public int getMatrixHeight() {
    return symbol.getSymbolHeight();
  }
}
