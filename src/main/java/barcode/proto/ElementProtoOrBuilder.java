package barcode.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by ElementProto and its Builder; adds nothing to MessageLiteOrBuilder.
 */
public interface ElementProtoOrBuilder extends MessageLiteOrBuilder {

}
