package barcode.proto;

import c.f.e.ca;

/**
 * Shared by SymbolInfoProto and its Builder; declares nothing beyond ca.
 */
public interface SymbolInfoProtoOrBuilder extends ca {

}
