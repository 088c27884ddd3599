/*
 * Handles one unit per call: a digit pair, a single character, or a latch codeword that hands over
 * to another mode without consuming input.
 */
package barcode.datamatrix.encoder;

/**
 * ASCII encodation (mode 0): a digit pair in one codeword (130 + value), a character below 128
 * as its value + 1, one from 128 up behind an upper shift. Latches to another mode when the
 * look-ahead finds it cheaper.
 */
public final class AsciiEncoder implements Encoder {

  @Override
  public void encode(EncoderContext context) {
    String msg = context.getMessage();
    int pos = context.pos;
    if (context.getRemainingCharacters() >= 2 && LookAhead.isDigit(msg.charAt(pos)) && LookAhead.isDigit(msg.charAt(pos + 1))) {
      // Example: "42" gives 4*10 + 2 + 130 = 172.
      context.writeCodeword((char) ((msg.charAt(pos) - '0') * 10 + (msg.charAt(pos + 1) - '0') + 130));
      context.pos += 2;
      return;
    }
    int mode = LookAhead.bestMode(context, LookAhead.ASCII);
    if (mode != LookAhead.ASCII) {
      // No character is consumed here; the chosen mode's encoder starts at the same position.
      context.writeCodeword(LookAhead.LATCH[mode]);
      context.signalEncoderChange(mode);
      return;
    }
    char c = context.getCurrentChar();
    if (LookAhead.isExtended(c)) {
      context.writeCodeword(LookAhead.UPPER_SHIFT);
      // Example: character 200 becomes the upper shift followed by 200 - 127 = 73.
      context.writeCodeword((char) (c - 127));
    } else {
      context.writeCodeword((char) (c + 1));
    }
    context.pos++;
  }
}
