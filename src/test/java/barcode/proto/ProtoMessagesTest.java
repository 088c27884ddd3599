/*
 * Checks the three lite message types through their default instances. Each default must be its
 * own default, report itself initialized, and give a builder that points back to it and a parser
 * that is the same object on every call. Building and parsing must then fail with a
 * RuntimeException whose cause is a NullPointerException. Two more checks cover ElementProto's
 * e24d36 list and one SwitchMapHolder entry.
 */
package barcode.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.MessageLite;
import org.junit.Test;

/**
 * The messages run on protobuf-javalite. Building and parsing need each message's field info, a
 * hidden string (null here), so they stop when the runtime reads it.
 */
public class ProtoMessagesTest {

    @Test
    public void defaultInstancesBuildersAndParsers() {
        MessageLite[] defaults = {ElementProto.DEFAULT_INSTANCE, SymbolInfoProto.DEFAULT_INSTANCE,
                TextProto.DEFAULT_INSTANCE};
        for (MessageLite message : defaults) {
            assertSame(message, message.getDefaultInstanceForType());
            assertTrue(message.isInitialized());
            MessageLite.Builder builder = message.newBuilderForType();
            assertSame(message, builder.getDefaultInstanceForType());
            // Two calls must hand back the very same parser object, not just an equal one.
            assertSame(message.getParserForType(), message.getParserForType());
            try {
                builder.build();
                // fail() throws an AssertionError, which is an Error and not a RuntimeException,
                // so the catch below can never swallow it.
                fail();
            } catch (RuntimeException stopsAtHiddenFieldInfo) {
                // Any other cause, or no cause at all, fails the test here, even though a
                // RuntimeException was thrown.
                assertTrue(stopsAtHiddenFieldInfo.getCause() instanceof NullPointerException);
            }
        }
        // On the default instance the e24d36 list must be empty and refuse changes.
        assertTrue(ElementProto.DEFAULT_INSTANCE.e24d36.isEmpty());
        assertFalse(ElementProto.DEFAULT_INSTANCE.e24d36.isModifiable());
        // The array is indexed by the enum constant's ordinal, and the entry for
        // NEW_MUTABLE_INSTANCE must be 1.
        assertEquals(1, SwitchMapHolder.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()]);
    }

    @Test
    public void parsingStopsAtTheHiddenFieldInfo() {
        try {
            // Any short input will do, since parsing is expected to stop before the bytes matter.
            TextProto.DEFAULT_INSTANCE.getParserForType().parseFrom(new byte[] {0x0a, 0x00});
            fail();
        } catch (RuntimeException | com.google.protobuf.InvalidProtocolBufferException expected) {
            // parseFrom declares InvalidProtocolBufferException, so the multi-catch takes either
            // kind; only the cause is checked.
            assertTrue(expected.getCause() instanceof NullPointerException);
        }
    }
}
