/*
 * Wraps one value in an enum-keyed map. VALUE is always put at construction, possibly with a null
 * value, and any other key reads as null.
 */
package app.mapping;

import java.util.EnumMap;

/**
 * A record read by key; ValueExtractor reads its VALUE.
 */
final class Record {
    enum RecordKey {
        VALUE
    }

    private final EnumMap<RecordKey, Object> fields = new EnumMap<RecordKey, Object>(RecordKey.class);

    Record(Object value) {
        fields.put(RecordKey.VALUE, value);
    }

    Object get(RecordKey key) {
        return fields.get(key);
    }
}
