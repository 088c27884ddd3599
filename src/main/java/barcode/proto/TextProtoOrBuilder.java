package barcode.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by TextProto and its Builder; declares nothing beyond MessageLiteOrBuilder.
 */
public interface TextProtoOrBuilder extends MessageLiteOrBuilder {

}
