// Part of the lite-protobuf runtime under its obfuscated names (see E): a message Parser.
package c.f.e;

import com.google.protobuf.Parser;

public interface ja<T> extends Parser<T> {
}
