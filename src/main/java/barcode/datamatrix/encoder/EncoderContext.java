/*
 * Shared by every Encoder during one encode: encoders read the message at pos, append codewords,
 * and set newEncoding to request the next mode, while updateSymbolInfo and capacityFor size the
 * symbol from the shape and size limits.
 */
package barcode.datamatrix.encoder;

import com.google.zxing.Dimension;

/**
 * State of one Data Matrix encode: the message, the read position, the codewords written so far,
 * the shape and size limits, the symbol picked and a pending mode change.
 */
public final class EncoderContext {

  private final String message;
  public SymbolShape shape;
  public Dimension minSize;
  public Dimension maxSize;
  public final StringBuilder codewords;
  /** Index of the next message character to encode. */
  public int pos;
  /** Mode index an encoder asks to switch to, or -1. */
  public int newEncoding = -1;
  public SymbolInfo symbolInfo;
  private int skipAtEnd;

  public EncoderContext(String message) {
    for (int i = 0; i < message.length(); i++) {
      // Every character must fit in one byte, since the encoders treat characters as byte values;
      // a character above 255 is rejected before any state is set.
      if (message.charAt(i) > 255) {
        throw new IllegalArgumentException("Message contains characters outside ISO-8859-1: " + message.charAt(i));
      }
    }
    this.message = message;
    codewords = new StringBuilder(message.length());
  }

  public String getMessage() {
    return message;
  }

  /** The last {@code count} characters are not encoded. */
  public void setSkipAtEnd(int count) {
    // hasMoreCharacters and getRemainingCharacters then stop that many characters early.
    skipAtEnd = count;
  }

  public char getCurrentChar() {
    // There is no bounds check here; callers check hasMoreCharacters first, or charAt throws.
    return message.charAt(pos);
  }

  public void writeCodewords(String values) {
    codewords.append(values);
  }

  public void writeCodeword(char value) {
    codewords.append(value);
  }

  public int getCodewordCount() {
    return codewords.length();
  }

  /**
   * Returns the live builder, so changes made by a caller alter the codewords.
   */
  public StringBuilder getCodewords() {
    return codewords;
  }

  public void signalEncoderChange(int mode) {
    newEncoding = mode;
  }

  public boolean hasMoreCharacters() {
    return pos < message.length() - skipAtEnd;
  }

  public int getRemainingCharacters() {
    return message.length() - skipAtEnd - pos;
  }

  /** Picks the smallest symbol holding the codewords written so far, unless the current one does. */
  public void updateSymbolInfo() {
    int count = getCodewordCount();
    // The current symbol is kept while the count still fits; this lookup passes true, whereas
    // capacityFor passes false.
    if (symbolInfo == null || count > symbolInfo.dataCapacity) {
      symbolInfo = SymbolInfo.lookup(count, shape, minSize, maxSize, true);
    }
  }

  /** Data capacity of the smallest allowed symbol holding {@code count} codewords; MAX_VALUE if none does. */
  int capacityFor(int count) {
    SymbolInfo symbol = SymbolInfo.lookup(count, shape, minSize, maxSize, false);
    // MAX_VALUE makes the fill tests in C40 and EDIFACT fail, so they write their unlatch when no
    // allowed symbol is big enough.
    return symbol == null ? Integer.MAX_VALUE : symbol.dataCapacity;
  }
}
