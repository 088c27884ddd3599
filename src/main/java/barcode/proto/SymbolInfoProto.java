/*
 * A protobuf-lite message type whose static block creates and registers the single default
 * instance. dynamicMethod answers the runtime's requests by ordinal, returning new instances,
 * builders, that default instance, a lazily made parser, or message info. The message info is
 * assembled from decrypted strings with ElementProto.class among them. Builders always start from
 * the registered default instance.
 */
package barcode.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import com.mirivik.jswew.StringCipher;

public final class SymbolInfoProto extends
    GeneratedMessageLite<SymbolInfoProto, SymbolInfoProto.Builder> implements SymbolInfoProtoOrBuilder {

  public static final SymbolInfoProto reservedInstance = null;
  public static final SymbolInfoProto backupInstance = null;
  public static final SymbolInfoProto cachedInstance = null;
  public static final SymbolInfoProto extraInstance = null;
  public static volatile Parser PARSER;
  public static volatile Parser<SymbolInfoProto> typedParser;
  public static final SymbolInfoProto DEFAULT_INSTANCE;
  public long e24d36;
  public long reservedValue;
  public long backupValue;
  public long cachedValue;
  public long extraValue;
  public Internal.ProtobufList reservedList;
  public Internal.ProtobufList backupList;
  public Internal.ProtobufList<ByteString> byteStringList;
  public Internal.ProtobufList<ElementProto> elementList;
  /**
   * f86b36 and f7282e17f2 start as empty lists; the long fields take Java's default of 0 and the
   * other lists stay null.
   */
  public Internal.ProtobufList f86b36 = GeneratedMessageLite.emptyProtobufList();
  public Internal.ProtobufList f7282e17f2 = GeneratedMessageLite.emptyProtobufList();

  static {
    // The default instance has to exist before it is registered, since the registered object is
    // the one dynamicMethod returns for ordinal 5 and the one the parser is built around.
    DEFAULT_INSTANCE = new SymbolInfoProto();
    GeneratedMessageLite.registerDefaultInstance(SymbolInfoProto.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Cases follow the declaration order of the MethodToInvoke constants, so reordering those constants
    // changes every branch. Unknown ordinals throw.
    switch (method.ordinal()) {
      // Ordinal 0 returns the constant byte 1 and ordinal 1 returns null, whatever the arguments.
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2: {
        // The entries are decrypted on each call, so every message-info request costs four
        // decryptions here plus one for the info string.
        Object[] objects = {StringCipher.decrypt("167895a48c0afaea1033b9a7a5c909f4"),
            StringCipher.decrypt("83a83d0f7884aace4223648cb635cb46e77b389e59aa55c1ce245ffe9b79cd9f"),
            ElementProto.class, StringCipher.decrypt("916479da43bed234558abe6a76416271"),
            StringCipher.decrypt("045ecfee24303b17da7d6836f62fbe62e6f685b89edf71bb5498131f52a90cc2")};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            StringCipher.decrypt("b3f868828dc03d172848363bc8697c6ca0fc1cf3fb9009a18d98494725a82d3e"), objects);
      }
      case 3:
        return new SymbolInfoProto();
      case 4:
        return new SymbolInfoProto.Builder(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        // PARSER is checked with double-checked locking on the volatile field; it is read again
        // under the class lock so that two first callers still end up with one parser.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (SymbolInfoProto.class) {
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
          SymbolInfoProto, SymbolInfoProto.Builder> implements
      SymbolInfoProtoOrBuilder {
    public Builder(SwitchMapHolder holder) {
      super(DEFAULT_INSTANCE);
    }
  }
}
