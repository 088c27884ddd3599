// The lite-protobuf runtime under its obfuscated names (c.f.e.*), joined to protobuf-javalite:
// E is a GeneratedMessageLite whose dynamicMethod takes g_2 (MethodToInvoke, same order), whose
// defaultInstanceMap registers with the runtime, a_2 its Builder and b_2 its parser.
package c.f.e;

import com.google.protobuf.GeneratedMessageLite;

import java.util.HashMap;
import java.util.Map;

public abstract class E<M extends E<M, B>, B extends E.a_2<M, B>> extends GeneratedMessageLite<M, B> {

    /** Default instances by message class; put registers them with protobuf-javalite. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final Map<Class<?>, E<?, ?>> defaultInstanceMap = new HashMap<Class<?>, E<?, ?>>() {
        @Override
        public E<?, ?> put(Class<?> type, E<?, ?> instance) {
            registerDefaultInstance((Class) type, instance);
            return super.put(type, instance);
        }
    };

    /** GeneratedMessageLite.MethodToInvoke, constant for constant. */
    public enum g_2 { a, b, c, d, e, f, g }

    public abstract Object dynamicMethod(g_2 method, Object arg0, Object arg1);

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return dynamicMethod(g_2.values()[method.ordinal()], arg0, arg1);
    }

    protected static <T> G.i_2<T> emptyProtobufList() {
        return new G.ListImpl<T>(new java.util.ArrayList<T>(0), false);
    }

    public static class a_2<M extends E<M, B>, B extends a_2<M, B>> extends GeneratedMessageLite.Builder<M, B> {
        protected a_2(M defaultInstance) {
            super(defaultInstance);
        }
    }

    public static class b_2<T extends GeneratedMessageLite<T, ?>> extends DefaultInstanceBasedParser<T> implements ja<T> {
        public b_2(T defaultInstance) {
            super(defaultInstance);
        }
    }
}
