package barcode.proto;

import c.f.e.E;
import c.f.e.ja;
import c.f.e.l_2;

import com.mirivik.jswew.StringCipher;

public final class TextProto extends
    E<TextProto, TextProto.Builder> implements TextProtoOrBuilder {

  /**
   * Always null; only DEFAULT_INSTANCE is assigned and registered.
   */
  public static final TextProto reservedInstance = null;
  public static final TextProto backupInstance = null;
  public static final TextProto cachedInstance = null;
  public static final TextProto extraInstance = null;
  public static volatile ja PARSER;
  public static volatile ja<TextProto> typedParser;
  public static final TextProto DEFAULT_INSTANCE;
  public l_2 reservedBytes;
  public l_2 backupBytes;
  public l_2 extraBytes;
  public String reservedText;
  public String backupText;
  public String extraText;
  public String f86b36 = "";
  public l_2 e24d36 = l_2.a;

  static {
    // Built and registered under TextProto.class when the class initializes.
    DEFAULT_INSTANCE = new TextProto();
    E.defaultInstanceMap.put(TextProto.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(E.g_2 method, Object arg0, Object arg1) {
    // Branches depend on the ordinal of the E.g_2 constants; any ordinal above 6 throws
    // UnsupportedOperationException.
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2: {
        // Order matters: these three entries go to newMessageInfo with the string below.
        Object[] objects = {StringCipher.decrypt("167895a48c0afaea1033b9a7a5c909f4"),
            StringCipher.decrypt("55da7188deaab7074025dbfc5f5fdb94"),
            StringCipher.decrypt("20198f71002f83e1b1ea5ef4ac7fedfa")};
        return E.newMessageInfo(DEFAULT_INSTANCE,
            StringCipher.decrypt("36ad96cc52b5a413eb4f369d5f2776db1425034f5dff7989dccbaea324f066aa"), objects);
      }
      case 3:
        return new TextProto();
      case 4:
        return new TextProto.Builder(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        // PARSER is volatile and checked again under the class lock, so at most one parser is ever
        // created.
        ja parser = PARSER;
        if (parser == null) {
          synchronized (TextProto.class) {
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
          TextProto, TextProto.Builder> implements
      TextProtoOrBuilder {
    /**
     * The holder is never read; the builder always starts from DEFAULT_INSTANCE.
     */
    public Builder(SwitchMapHolder holder) {
      super(DEFAULT_INSTANCE);
    }
  }
}
