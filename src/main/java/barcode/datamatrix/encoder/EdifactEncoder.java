/*
 * Collects EDIFACT values and writes each full group of four as three codewords, consulting the
 * look-ahead after every group. On leaving, it either rewinds the unfinished tail to ASCII or
 * closes the group with the unlatch value.
 */
package barcode.datamatrix.encoder;

/**
 * EDIFACT encodation (mode 4): characters 32-94 as their low 6 bits, four per three codewords.
 * The mode is left with the unlatch value 31 inside the last group, or without it when at most
 * two codewords of the symbol are left and what remains fits there in ASCII.
 */
public final class EdifactEncoder implements Encoder {

  private static final char UNLATCH = 31;

  private static void writeGroup(EncoderContext context, CharSequence values) {
    int bits = 0;
    for (int i = 0; i < 4; i++) {
      // Packs up to four 6-bit values into 24 bits, missing ones as 0; e.g. 'A' (value 1) alone
      // gives 0x040000.
      bits = (bits << 6) | (i < values.length() ? values.charAt(i) : 0);
    }
    char[] bytes = {(char) ((bits >> 16) & 0xFF), (char) ((bits >> 8) & 0xFF), (char) (bits & 0xFF)};
    // Writes only the bytes that hold the values given: 1 value gives (6+7)/8 = 1 byte, 2 values
    // give 2, and 3 or 4 values give 3.
    context.writeCodewords(new String(bytes, 0, (values.length() * 6 + 7) / 8));
  }

  @Override
  public void encode(EncoderContext context) {
    StringBuilder values = new StringBuilder();
    while (context.hasMoreCharacters() && LookAhead.isNativeEdifact(context.getCurrentChar())) {
      // Six bits are enough because native characters lie in 32-94; e.g. 'A' (65) becomes 1, while
      // '0' (48) stays 48.
      values.append((char) (context.getCurrentChar() & 0x3F));
      context.pos++;
      if (values.length() == 4) {
        writeGroup(context, values);
        values.setLength(0);
        if (context.hasMoreCharacters() && LookAhead.bestMode(context, LookAhead.EDIFACT) != LookAhead.EDIFACT) {
          break;
        }
      }
    }
    int count = context.getCodewordCount();
    String msg = context.getMessage();
    int end = context.pos + context.getRemainingCharacters();
    // Characters of an unfinished group go back to ASCII only at the end of the data.
    int from = values.length() == 0 || !context.hasMoreCharacters() ? context.pos - values.length() : -1;
    // Rewinds when the ASCII form of the rest, from the group's first character on, fits a symbol
    // with at most two codewords beyond those already written; a MAX_VALUE capacity makes this
    // test false.
    if (from >= 0 && context.capacityFor(count + LookAhead.asciiLength(msg.substring(from, end))) - count <= 2) {
      context.pos = from;
    } else {
      // With three values pending, the unlatch completes a group of four in three codewords; with
      // none pending, it is written alone in one.
      values.append(UNLATCH);
      writeGroup(context, values);
    }
    context.signalEncoderChange(LookAhead.ASCII);
  }
}
