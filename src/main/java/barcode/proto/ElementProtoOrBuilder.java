package barcode.proto;

import c.f.e.ca;

/**
 * Shared by ElementProto and its Builder; adds nothing to ca.
 */
public interface ElementProtoOrBuilder extends ca {

}
