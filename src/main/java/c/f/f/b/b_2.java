package c.f.f.b;

import com.google.zxing.common.BitMatrix;

/**
 * The output bit matrix of the writers: {@code true} is a dark module. The library's bit matrix
 * holds the bits.
 */
public final class b_2 {

  private final BitMatrix bits;

  public b_2(int width, int height) {
    bits = new BitMatrix(width, height);
  }

  /** Clears every bit. */
  public void a() {
    bits.clear();
  }

  /** Sets the bit at column {@code x}, row {@code y}. */
  public void b(int x, int y) {
    bits.set(x, y);
  }

  /** Sets the region of {@code width} by {@code height} bits whose top left is {@code left, top}. */
  public void a(int left, int top, int width, int height) {
    bits.setRegion(left, top, width, height);
  }

  public boolean get(int x, int y) {
    return bits.get(x, y);
  }

  public int getWidth() {
    return bits.getWidth();
  }

  public int getHeight() {
    return bits.getHeight();
  }
}
