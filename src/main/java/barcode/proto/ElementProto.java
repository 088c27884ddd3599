package barcode.proto;

import c.f.e.E;
import c.f.e.G;
import c.f.e.ja;

import com.mirivik.jswew.StringCipher;

public final class ElementProto extends
    E<ElementProto, ElementProto.Builder> implements ElementProtoOrBuilder {

  /**
   * Always null; DEFAULT_INSTANCE is the only instance assigned here.
   */
  public static final ElementProto reservedInstance = null;
  public static final ElementProto backupInstance = null;
  public static volatile ja PARSER;
  public static volatile ja<ElementProto> typedParser;
  public static volatile ja backupParser;
  public static volatile ja extraParser;
  public static final ElementProto DEFAULT_INSTANCE;
  public G.i_2 reservedList;
  public G.i_2<TextProto> textList;
  public G.i_2 backupList;
  public G.i_2 extraList;
  public String reservedText;
  public String backupText;
  public String extraText;
  public String f86b36 = "";
  public G.i_2 e24d36 = E.emptyProtobufList();

  static {
    // Registered under ElementProto.class at class initialization, so it is present before first
    // use.
    DEFAULT_INSTANCE = new ElementProto();
    E.defaultInstanceMap.put(ElementProto.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(E.g_2 method, Object arg0, Object arg1) {
    // Cases are tied to the ordinal order of the E.g_2 constants; unlisted ordinals throw
    // UnsupportedOperationException.
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2: {
        // Passed positionally with the string below; TextProto.class is one of the entries.
        Object[] objects = {StringCipher.decrypt("167895a48c0afaea1033b9a7a5c909f4"),
            StringCipher.decrypt("54367e47a887a381120fa1dab34d144a"),
            StringCipher.decrypt("6a11a63e2bce0364390edbb628fd8fd3"), TextProto.class};
        return E.newMessageInfo(DEFAULT_INSTANCE, StringCipher.decrypt("99eaf0b28549f1faeee4344185d17856"), objects);
      }
      case 3:
        return new ElementProto();
      case 4:
        return new ElementProto.Builder(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        // Lazy parser creation: PARSER is read again inside the lock, so two racing threads still
        // create only one.
        ja parser = PARSER;
        if (parser == null) {
          synchronized (ElementProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new E.b_2(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class Builder extends
      E.a_2<
          ElementProto, ElementProto.Builder> implements
      ElementProtoOrBuilder {
    /**
     * The holder argument is unused; the builder always wraps DEFAULT_INSTANCE.
     */
    public Builder(SwitchMapHolder holder) {
      super(DEFAULT_INSTANCE);
    }
  }
}
