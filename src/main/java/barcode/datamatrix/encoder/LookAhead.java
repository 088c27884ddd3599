/*
 * Chooses the encodation mode for the characters ahead. bestModeIntern scores every mode in
 * twelfths of a codeword, one character at a time, and returns as soon as one mode wins or when
 * the message ends. bestMode then falls back to ASCII when X12 or EDIFACT would meet a non-native
 * character too soon. The encoders call bestMode after each unit they write, and they share the
 * mode numbers, latch codewords and character-class tests defined here.
 */
package barcode.datamatrix.encoder;

/**
 * Mode numbers, latch codewords, character classes and the look-ahead test (ISO/IEC 16022
 * annex P) that picks the cheapest mode for the characters ahead.
 */
final class LookAhead {

  static final int ASCII = 0;
  static final int C40 = 1;
  static final int TEXT = 2;
  static final int X12 = 3;
  static final int EDIFACT = 4;
  static final int BASE256 = 5;

  /** Codeword that latches from ASCII into each mode. */
  static final char[] LATCH = {0, 230, 239, 238, 240, 231};
  /** Leaves C40, Text and X12 for ASCII. */
  static final char UNLATCH = 254;
  static final char UPPER_SHIFT = 235;

  private LookAhead() {
  }

  static boolean isDigit(char c) {
    return c >= '0' && c <= '9';
  }

  static boolean isExtended(char c) {
    return c >= 128 && c <= 255;
  }

  static boolean isNativeC40(char c) {
    return c == ' ' || isDigit(c) || (c >= 'A' && c <= 'Z');
  }

  static boolean isNativeText(char c) {
    return c == ' ' || isDigit(c) || (c >= 'a' && c <= 'z');
  }

  static boolean isNativeX12(char c) {
    return c == '\r' || c == '*' || c == '>' || isNativeC40(c);
  }

  static boolean isNativeEdifact(char c) {
    return c >= ' ' && c <= '^';
  }

  /** Codewords the ASCII encoder needs for {@code s}: digit pairs take one, extended characters two. */
  static int asciiLength(CharSequence s) {
    int n = 0;
    // The loop counts one codeword per step. A digit pair skips its second digit and an extended
    // character adds one more, so "123" gives 2 and the single character 233 gives 2.
    for (int i = 0; i < s.length(); i++, n++) {
      if (isDigit(s.charAt(i)) && i + 1 < s.length() && isDigit(s.charAt(i + 1))) {
        i++;
      } else if (isExtended(s.charAt(i))) {
        n++;
      }
    }
    return n;
  }

  /**
   * The mode to encode the characters from the context's position in, given the current mode.
   * X12 and EDIFACT are only kept or entered while the next 3 (X12) or 4 (EDIFACT) characters
   * are native to them.
   */
  static int bestMode(EncoderContext context, int current) {
    String msg = context.getMessage();
    int start = context.pos;
    // end is one past the last character still to encode, so neither scan reads beyond the
    // remaining input.
    int end = start + context.getRemainingCharacters();
    int mode = bestModeIntern(msg, start, end, current);
    if (mode == X12 || mode == EDIFACT) {
      // Only characters that exist are checked: near the end of the message fewer than 3 or 4 are
      // tested, and an empty remainder keeps the chosen mode.
      for (int i = start; i < Math.min(end, start + (mode == X12 ? 3 : 4)); i++) {
        if (mode == X12 ? !isNativeX12(msg.charAt(i)) : !isNativeEdifact(msg.charAt(i))) {
          return ASCII;
        }
      }
    }
    return mode;
  }

  // Costs are kept in twelfths of a codeword, so 2/3, 3/4 and 1/2 are exact.
  private static int bestModeIntern(String msg, int start, int end, int current) {
    if (start >= end) {
      return current;
    }
    // From ASCII, every other mode pays one latch (12) and Base256 a quarter more (15). From
    // another mode, ASCII pays one unlatch and the rest pay two codewords. The current mode then
    // starts at zero.
    int[] cost = current == ASCII ? new int[] {0, 12, 12, 12, 12, 15} : new int[] {12, 24, 24, 24, 24, 27};
    cost[current] = 0;
    for (int i = start; ; i++) {
      if (i == end) {
        int[] c = rounded(cost);
        if (c[ASCII] <= min(c, ASCII)) {
          return ASCII;
        }
        for (int m : new int[] {BASE256, EDIFACT, TEXT, X12}) {
          if (c[m] < min(c, m)) {
            return m;
          }
        }
        return C40;
      }
      char ch = msg.charAt(i);
      if (isDigit(ch)) {
        // A digit costs half a codeword, since two digits share one ASCII codeword.
        cost[ASCII] += 6;
      } else {
        // Any other character first rounds the ASCII cost up to whole codewords, which ends a
        // pending half pair. For example, 18 (1.5) followed by a letter gives 24 + 12 = 36; an
        // extended character adds 24 instead.
        cost[ASCII] = (cost[ASCII] + 11) / 12 * 12 + (isExtended(ch) ? 24 : 12);
      }
      // A native character costs 8 (2/3 of a codeword) in C40, Text and X12 and 9 (3/4) in
      // EDIFACT. Other characters cost more, and extended ones cost the most.
      cost[C40] += isNativeC40(ch) ? 8 : isExtended(ch) ? 32 : 16;
      cost[TEXT] += isNativeText(ch) ? 8 : isExtended(ch) ? 32 : 16;
      cost[X12] += isNativeX12(ch) ? 8 : isExtended(ch) ? 52 : 40;
      cost[EDIFACT] += isNativeEdifact(ch) ? 9 : isExtended(ch) ? 51 : 39;
      cost[BASE256] += 12;
      // No early decision is made until four characters have been scored; before that the loop
      // only accumulates.
      if (i - start < 3) {
        continue;
      }
      int[] c = rounded(cost);
      if (c[ASCII] < min(c, ASCII)) {
        return ASCII;
      }
      // Base256 wins if it beats ASCII outright, or if it beats every mode except ASCII by more
      // than one codeword.
      if (c[BASE256] < c[ASCII] || c[BASE256] + 1 < min(c, BASE256, ASCII)) {
        return BASE256;
      }
      for (int m : new int[] {EDIFACT, TEXT, X12}) {
        if (c[m] + 1 < min(c, m)) {
          return m;
        }
      }
      // C40 needs a lead of more than one codeword over every mode but X12. Against X12 it must be
      // strictly cheaper, and a tie is settled by scanning ahead.
      if (c[C40] + 1 < min(c, C40, X12)) {
        if (c[C40] < c[X12]) {
          return C40;
        }
        if (c[C40] == c[X12]) {
          // A tie goes to X12 if an X12 terminator or separator comes before a non-X12 character.
          for (int p = i + 1; p < end && isNativeX12(msg.charAt(p)); p++) {
            char t = msg.charAt(p);
            if (t == '\r' || t == '*' || t == '>') {
              return X12;
            }
          }
          return C40;
        }
      }
    }
  }

  /**
   * Each cost becomes its ceiling in whole codewords: 13 twelfths becomes 2, and 24 also becomes
   * 2.
   */
  private static int[] rounded(int[] cost) {
    int[] c = new int[cost.length];
    for (int m = 0; m < c.length; m++) {
      c[m] = (cost[m] + 11) / 12;
    }
    return c;
  }

  /** Least count among the modes other than those named. */
  private static int min(int[] c, int... except) {
    int min = Integer.MAX_VALUE;
    outer:
    for (int m = 0; m < c.length; m++) {
      for (int e : except) {
        if (m == e) {
          continue outer;
        }
      }
      min = Math.min(min, c[m]);
    }
    return min;
  }
}
