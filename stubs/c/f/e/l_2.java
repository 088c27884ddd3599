// Part of the lite-protobuf runtime under its obfuscated names (see E): the byte-string field
// value. ByteString cannot be subclassed outside its package, so l_2 holds one; a is the empty one.
package c.f.e;

import com.google.protobuf.ByteString;

public final class l_2 {
    public static final l_2 a = new l_2(ByteString.EMPTY);

    final ByteString bytes;

    private l_2(ByteString bytes) {
        this.bytes = bytes;
    }
}
