/*
 * Overrides C40Encoder's per-character value mapping for Text mode and hands any character not
 * handled here back to C40's mapping.
 */
package barcode.datamatrix.encoder;

/**
 * Text encodation (mode 2): C40 with the cases swapped, lower case as the one-value letters and
 * upper case in the Shift 3 set.
 */
public final class TextEncoder extends C40Encoder {

  @Override
  int mode() {
    return LookAhead.TEXT;
  }

  @Override
  int values(char c, StringBuilder sb) {
    if (c >= 'a' && c <= 'z') {
      // 'a' gives 14 and 'z' gives 39, the slots C40 uses for upper case.
      sb.append((char) (c - 'a' + 14));
      return 1;
    }
    if (c >= 'A' && c <= 'Z') {
      sb.append('\2').append((char) (c - 'A' + 1));
      return 2;
    }
    if (c == '`') {
      sb.append('\2').append('\0');
      return 2;
    }
    if (c >= '{' && c <= 127) {
      // '{' to DEL map to 27 to 31, following the shift value 2.
      sb.append('\2').append((char) (c - '{' + 27));
      return 2;
    }
    return super.values(c, sb);
  }
}
