// Part of the lite-protobuf runtime under its obfuscated names (see E): i_2 is
// Internal.ProtobufList; ListImpl is the list behind E.emptyProtobufList.
package c.f.e;

import com.google.protobuf.Internal;

import java.util.AbstractList;
import java.util.ArrayList;

public final class G {
    public interface i_2<T> extends Internal.ProtobufList<T> {
    }

    static final class ListImpl<T> extends AbstractList<T> implements i_2<T> {
        private final ArrayList<T> items;
        private boolean modifiable;

        ListImpl(ArrayList<T> items, boolean modifiable) {
            this.items = items;
            this.modifiable = modifiable;
        }

        private void checkModifiable() {
            if (!modifiable) {
                throw new UnsupportedOperationException();
            }
        }

        @Override
        public T get(int index) {
            return items.get(index);
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public void add(int index, T element) {
            checkModifiable();
            items.add(index, element);
            modCount++;
        }

        @Override
        public T set(int index, T element) {
            checkModifiable();
            return items.set(index, element);
        }

        @Override
        public T remove(int index) {
            checkModifiable();
            modCount++;
            return items.remove(index);
        }

        @Override
        public void makeImmutable() {
            modifiable = false;
        }

        @Override
        public boolean isModifiable() {
            return modifiable;
        }

        @Override
        public Internal.ProtobufList<T> mutableCopyWithCapacity(int capacity) {
            ArrayList<T> copy = new ArrayList<T>(Math.max(capacity, items.size()));
            copy.addAll(items);
            return new ListImpl<T>(copy, true);
        }
    }
}
