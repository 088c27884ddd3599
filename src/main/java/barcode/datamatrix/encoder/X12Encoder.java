/*
 * Collects X12 values while input lasts, consulting the look-ahead only after each complete
 * triple. It then returns any partial triple to the input and writes each triple as two codewords.
 * Finally it decides whether an unlatch is needed before switching the context back to ASCII.
 */
package barcode.datamatrix.encoder;

/**
 * ANSI X12 encodation (mode 3): CR, '*', '>', space, digits and upper case as one value each,
 * packed three per two codewords like C40. One or two trailing characters go in ASCII.
 */
public final class X12Encoder implements Encoder {

  private static int value(char c) {
    switch (c) {
      case '\r':
        return 0;
      case '*':
        return 1;
      case '>':
        return 2;
      case ' ':
        return 3;
      default:
        if (LookAhead.isDigit(c)) {
          return c - '0' + 4;
        }
        if (c >= 'A' && c <= 'Z') {
          return c - 'A' + 14;
        }
        throw new IllegalArgumentException("Not an X12 character: " + c);
    }
  }

  @Override
  public void encode(EncoderContext context) {
    StringBuilder values = new StringBuilder();
    while (context.hasMoreCharacters()) {
      values.append((char) value(context.getCurrentChar()));
      context.pos++;
      // The look-ahead is checked only on triple boundaries, so the loop never stops mid-triple by
      // choice.
      if (values.length() % 3 == 0 && context.hasMoreCharacters()
          && LookAhead.bestMode(context, LookAhead.X12) != LookAhead.X12) {
        break;
      }
    }
    // A leftover of one or two values is dropped and pos is rewound, so the ASCII encoder encodes
    // those characters again.
    int rest = values.length() % 3;
    values.setLength(values.length() - rest);
    context.pos -= rest;
    for (int i = 0; i < values.length(); i += 3) {
      // Base-40 packing plus one: values 14, 15, 16 ("ABC") give 23017, which is written as 89 and
      // 233.
      int v = 1600 * values.charAt(i) + 40 * values.charAt(i + 1) + values.charAt(i + 2) + 1;
      context.writeCodeword((char) (v / 256));
      context.writeCodeword((char) (v % 256));
    }
    int count = context.getCodewordCount();
    // No unlatch when the symbol is full, or when one character is left for its last codeword.
    boolean unlatch = context.hasMoreCharacters()
        ? rest != 1 || context.capacityFor(count + 1) != count + 1
        : context.capacityFor(count) > count;
    if (unlatch) {
      context.writeCodeword(LookAhead.UNLATCH);
    }
    context.signalEncoderChange(LookAhead.ASCII);
  }
}
