/*
 * A protobuf-lite message whose single default instance is created and registered during class
 * initialisation. dynamicMethod answers the runtime's requests by ordinal, returning a new
 * instance, a builder, that default instance, a lazily made parser, or message info. The message
 * info is assembled from decrypted strings with TextProto.class among the entries.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import com.mirivik.jswew.StringCipher;

public final class ElementProto extends
    GeneratedMessageLite<ElementProto, ElementProto.Builder> implements ElementProtoOrBuilder {

  public static final ElementProto reservedInstance = null;
  public static final ElementProto backupInstance = null;
  public static volatile Parser PARSER;
  public static volatile Parser<ElementProto> typedParser;
  public static volatile Parser backupParser;
  public static volatile Parser extraParser;
  public static final ElementProto DEFAULT_INSTANCE;
  public Internal.ProtobufList reservedList;
  public Internal.ProtobufList<TextProto> textList;
  public Internal.ProtobufList backupList;
  public Internal.ProtobufList extraList;
  public String reservedText;
  public String backupText;
  public String extraText;
  /**
   * f86b36 and e24d36 are the only fields given starting values, an empty string and an empty
   * list, so a fresh instance holds no null in them.
   */
  public String f86b36 = "";
  public Internal.ProtobufList e24d36 = GeneratedMessageLite.emptyProtobufList();

  static {
    DEFAULT_INSTANCE = new ElementProto();
    GeneratedMessageLite.registerDefaultInstance(ElementProto.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Cases are tied to the ordinal order of the MethodToInvoke constants; unlisted ordinals throw
    // UnsupportedOperationException.
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      // The entries and the info string are decrypted again on every call; nothing here caches
      // them.
      case 2: {
        Object[] objects = {StringCipher.decrypt("167895a48c0afaea1033b9a7a5c909f4"),
            StringCipher.decrypt("54367e47a887a381120fa1dab34d144a"),
            StringCipher.decrypt("6a11a63e2bce0364390edbb628fd8fd3"), TextProto.class};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, StringCipher.decrypt("99eaf0b28549f1faeee4344185d17856"), objects);
      }
      case 3:
        return new ElementProto();
      case 4:
        return new ElementProto.Builder(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        // The parser is made lazily with double-checked locking. Because PARSER is volatile and
        // read again inside the class lock, concurrent first calls still create one parser and
        // share it.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (ElementProto.class) {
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
          ElementProto, ElementProto.Builder> implements
      ElementProtoOrBuilder {
    /**
     * The holder argument is ignored: every builder starts from DEFAULT_INSTANCE, and
     * dynamicMethod passes null.
     */
    public Builder(SwitchMapHolder holder) {
      super(DEFAULT_INSTANCE);
    }
  }
}
