/*
 * Gathers one run of bytes, puts the length in front and writes everything scrambled; each byte
 * after the first stays in the run only while the look-ahead still prefers base 256.
 */
package barcode.datamatrix.encoder;

/**
 * Base 256 encodation (mode 5): a length field (one codeword up to 249 bytes, else two) and the
 * bytes, each codeword scrambled by the 255-state algorithm of its position. Decoding returns to
 * ASCII after the counted bytes, so no unlatch is written.
 */
public final class Base256Encoder implements Encoder {

  @Override
  public void encode(EncoderContext context) {
    StringBuilder field = new StringBuilder();
    // do-while always takes the first character, so a current character must exist.
    do {
      field.append(context.getCurrentChar());
      context.pos++;
    } while (context.hasMoreCharacters() && LookAhead.bestMode(context, LookAhead.BASE256) == LookAhead.BASE256);
    int length = field.length();
    if (length <= 249) {
      field.insert(0, (char) length);
    } else {
      // Example: 300 bytes give 250 (300/250 + 249) then 50 (300 % 250), because the second insert
      // goes in front.
      field.insert(0, (char) (length % 250)).insert(0, (char) (length / 250 + 249));
    }
    for (int i = 0; i < field.length(); i++) {
      int position = context.getCodewordCount() + 1;
      // The length field is scrambled too. Example: at codeword position 1, byte 5 becomes (5 +
      // 149 + 1) % 256 = 155.
      context.writeCodeword((char) ((field.charAt(i) + (149 * position) % 255 + 1) % 256));
    }
    if (context.hasMoreCharacters()) {
      context.signalEncoderChange(LookAhead.ASCII);
    }
  }
}
