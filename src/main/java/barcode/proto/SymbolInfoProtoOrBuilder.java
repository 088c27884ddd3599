package barcode.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by SymbolInfoProto and its Builder; declares nothing beyond MessageLiteOrBuilder.
 */
public interface SymbolInfoProtoOrBuilder extends MessageLiteOrBuilder {

}
