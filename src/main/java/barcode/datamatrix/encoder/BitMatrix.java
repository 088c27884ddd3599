/*
 * Holds the codeword string and a grid of cells: placeCodeword lays the eight bits of one codeword
 * in a fixed shape, placeModule maps each bit to a cell and wraps negative coordinates, and get
 * lets a placement walk skip cells that are already filled.
 */
package barcode.datamatrix.encoder;

import java.util.Arrays;

/**
 * The codeword placement grid of the data area (ECC200 module placement). A cell is -1 until
 * placed, then 1 (dark) or 0 (light); {@link #get} tells whether a cell is placed.
 */
public final class BitMatrix {

  private final String codewords;
  public final int width;
  public final int height;
  /** Row-major, stride {@link #width}. */
  public final byte[] bits;

  public BitMatrix(String codewords, int width, int height) {
    this.codewords = codewords;
    this.width = width;
    this.height = height;
    bits = new byte[width * height];
    // -1 marks an unplaced cell, which get reports as false.
    Arrays.fill(bits, (byte) -1);
  }

  /** Whether the module at {@code col, row} is already placed (dark or light). */
  public boolean get(int col, int row) {
    // Only the sign matters here: 0 (light) and 1 (dark) both count as placed.
    return bits[row * width + col] >= 0;
  }

  public void set(int col, int row, boolean dark) {
    bits[row * width + col] = (byte) (dark ? 1 : 0);
  }

  /**
   * Places bit {@code bit} (1 is the most significant) of codeword {@code pos}. A negative row or
   * column wraps to the other edge, shifted as the ECC200 placement prescribes.
   */
  public void placeModule(int row, int col, int pos, int bit) {
    if (row < 0) {
      row += height;
      // Example: with height 10, row -1 becomes 9 and col shifts by 4 - (14 % 8) = -2.
      col += 4 - ((height + 4) % 8);
    }
    // Checked after the row wrap, so a column pushed negative by that shift wraps as well.
    if (col < 0) {
      col += width;
      // Example: with width 12, col -1 becomes 11 and row shifts by 4 - (16 % 8) = 4.
      row += 4 - ((width + 4) % 8);
    }
    set(col, row, (codewords.charAt(pos) & (1 << (8 - bit))) != 0);
  }

  /** Places codeword {@code pos} in the standard 8-module shape whose last module is at {@code row, col}. */
  public void placeCodeword(int row, int col, int pos) {
    // Bits 1-2 sit two rows above the anchor, bits 3-5 one row above, and bits 6-8 on its row;
    // codeword 0xA0 darkens only the bit 1 and bit 3 modules.
    placeModule(row - 2, col - 2, pos, 1);
    placeModule(row - 2, col - 1, pos, 2);
    placeModule(row - 1, col - 2, pos, 3);
    placeModule(row - 1, col - 1, pos, 4);
    placeModule(row - 1, col, pos, 5);
    placeModule(row, col - 2, pos, 6);
    placeModule(row, col - 1, pos, 7);
    placeModule(row, col, pos, 8);
  }
}
