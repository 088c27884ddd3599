package barcode.proto;

import c.f.e.ca;

/**
 * Shared by TextProto and its Builder; declares nothing beyond ca.
 */
public interface TextProtoOrBuilder extends ca {

}
