/*
 * A protobuf-lite message type whose message info names no nested message class. The static block
 * registers the default instance, and dynamicMethod returns a new instance, a builder, that
 * default instance, a lazily created parser, or message info built from three decrypted strings.
 */
package barcode.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import com.mirivik.jswew.StringCipher;

public final class TextProto extends
    GeneratedMessageLite<TextProto, TextProto.Builder> implements TextProtoOrBuilder {

  public static final TextProto reservedInstance = null;
  public static final TextProto backupInstance = null;
  public static final TextProto cachedInstance = null;
  public static final TextProto extraInstance = null;
  public static volatile Parser PARSER;
  public static volatile Parser<TextProto> typedParser;
  public static final TextProto DEFAULT_INSTANCE;
  public ByteString reservedBytes;
  public ByteString backupBytes;
  public ByteString extraBytes;
  public String reservedText;
  public String backupText;
  public String extraText;
  /**
   * f86b36 starts empty and e24d36 starts as ByteString.EMPTY; every other instance field keeps
   * null.
   */
  public String f86b36 = "";
  public ByteString e24d36 = ByteString.EMPTY;

  static {
    // Registration happens once during class initialisation, before any dynamicMethod call can
    // return DEFAULT_INSTANCE.
    DEFAULT_INSTANCE = new TextProto();
    GeneratedMessageLite.registerDefaultInstance(TextProto.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Branches depend on the ordinal of the MethodToInvoke constants; any ordinal above 6 throws
    // UnsupportedOperationException.
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2: {
        Object[] objects = {StringCipher.decrypt("167895a48c0afaea1033b9a7a5c909f4"),
            StringCipher.decrypt("55da7188deaab7074025dbfc5f5fdb94"),
            StringCipher.decrypt("20198f71002f83e1b1ea5ef4ac7fedfa")};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            StringCipher.decrypt("36ad96cc52b5a413eb4f369d5f2776db1425034f5dff7989dccbaea324f066aa"), objects);
      }
      case 3:
        return new TextProto();
      case 4:
        return new TextProto.Builder(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        // PARSER is volatile and checked twice, outside and inside the class lock, so one parser
        // is created and then reused by all callers.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (TextProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
      GeneratedMessageLite.Builder<
          TextProto, TextProto.Builder> implements
      TextProtoOrBuilder {
    /**
     * Ignores holder; case 4 passes null, and each builder begins from DEFAULT_INSTANCE.
     */
    public Builder(SwitchMapHolder holder) {
      super(DEFAULT_INSTANCE);
    }
  }
}
