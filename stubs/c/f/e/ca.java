// Part of the lite-protobuf runtime under its obfuscated names (see E): MessageLiteOrBuilder.
package c.f.e;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ca extends MessageLiteOrBuilder {
}
