/*
 * Encodes one run of characters per call: values collects the C40 values, and encode cuts the run
 * at a whole triplet once the look-ahead prefers another mode. It then pads, trims or rewinds the
 * tail so it fits the symbol, packs each triplet into two codewords and hands back to ASCII.
 */
package barcode.datamatrix.encoder;

/**
 * C40 encodation (mode 1): characters become values 0-39, three values per two codewords
 * (1600 * v1 + 40 * v2 + v3 + 1). Upper case, digits and space take one value; others a shift
 * (0, 1 or 2) and a value; characters from 128 up a shift 2, an upper shift (30) and then their
 * low 7 bits. The mode is left at a whole triplet, with an unlatch (254) unless the symbol is
 * full, and at most one trailing character is written in ASCII.
 */
public class C40Encoder implements Encoder {

  /**
   * The look-ahead is asked about this mode; mode and values are package-visible and the class is
   * not final, so a subclass can override both and reuse encode.
   */
  int mode() {
    return LookAhead.C40;
  }

  /** Appends the values of {@code c} and returns how many. */
  int values(char c, StringBuilder sb) {
    // Example: 193 gives Shift 2 (1), upper shift (30), then the value of 'A' (14), three values
    // in all.
    if (c > 127) {
      sb.append('\1').append('\u001e');
      return 2 + values((char) (c - 128), sb);
    }
    if (c == ' ') {
      sb.append('\3');
      return 1;
    }
    if (LookAhead.isDigit(c)) {
      sb.append((char) (c - '0' + 4));
      return 1;
    }
    if (c >= 'A' && c <= 'Z') {
      sb.append((char) (c - 'A' + 14));
      return 1;
    }
    // Shift 1 (0) covers control characters, Shift 2 (1) punctuation, and Shift 3 (2) '`' and
    // above; e.g. ':' gives 1 then 15, and 'a' gives 2 then 1.
    if (c < ' ') {
      sb.append('\0').append(c);
    } else if (c <= '/') {
      sb.append('\1').append((char) (c - '!'));
    } else if (c <= '@') {
      sb.append('\1').append((char) (c - ':' + 15));
    } else if (c <= '_') {
      sb.append('\1').append((char) (c - '[' + 22));
    } else {
      sb.append('\2').append((char) (c - '`'));
    }
    return 2;
  }

  @Override
  public void encode(EncoderContext context) {
    StringBuilder values = new StringBuilder();
    // alignedPos and alignedLength record the state after the last whole triplet, the point to
    // return to if the tail cannot stay in C40.
    int alignedPos = context.pos;
    int alignedLength = 0;
    // How many values the most recent character produced: 1, 2, 3 or 4.
    int last = 0;
    while (context.hasMoreCharacters()) {
      last = values(context.getCurrentChar(), values);
      context.pos++;
      if (values.length() % 3 == 0) {
        alignedPos = context.pos;
        alignedLength = values.length();
        // The look-ahead is consulted only at triplet boundaries, so the mode is never left in the
        // middle of a triplet.
        if (context.hasMoreCharacters() && LookAhead.bestMode(context, mode()) != mode()) {
          break;
        }
      }
    }
    // Codewords the symbol will hold after the whole triplets; e.g. 7 values make 2 triplets (4
    // codewords) with rest 1.
    int count = context.getCodewordCount() + values.length() / 3 * 2;
    int rest = values.length() % 3;
    boolean unlatch = true;
    // capacityFor returns exactly count + 2 only when the symbol has no room left after these two
    // codewords.
    if (rest == 2 && context.capacityFor(count + 2) == count + 2) {
      // The last two values fill the symbol: a Shift 1 pads the triplet, no unlatch.
      values.append('\0');
      unlatch = false;
    } else if (rest == 1 && last == 1 && context.capacityFor(count + 1) == count + 1) {
      // One codeword left for one character: it goes in ASCII, the unlatch implied.
      values.setLength(values.length() - 1);
      context.pos--;
      unlatch = false;
    } else if (rest != 0) {
      // Back to the last whole triplet; the characters after it go in ASCII.
      values.setLength(alignedLength);
      context.pos = alignedPos;
    }
    for (int i = 0; i < values.length(); i += 3) {
      // Example: "AB1" gives values 14, 15 and 5, so 1600*14 + 40*15 + 5 + 1 = 23006, written as
      // 89 and 222.
      int v = 1600 * values.charAt(i) + 40 * values.charAt(i + 1) + values.charAt(i + 2) + 1;
      context.writeCodeword((char) (v / 256));
      context.writeCodeword((char) (v % 256));
    }
    // At the end of the data, the unlatch is written only if the symbol sized for the current
    // codewords still has a free one; when capacityFor finds no symbol, it returns MAX_VALUE and
    // the unlatch is written.
    if (unlatch && (context.hasMoreCharacters() || context.capacityFor(context.getCodewordCount()) > context.getCodewordCount())) {
      context.writeCodeword(LookAhead.UNLATCH);
    }
    // The next call continues in ASCII on every branch, including for characters rewound above.
    context.signalEncoderChange(LookAhead.ASCII);
  }
}
