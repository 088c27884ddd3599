/*
 * Casts the input to Record and returns its RecordKey.VALUE entry.
 */
package app.mapping;

final class ValueExtractor implements Mapper {
    @Override
    public Object apply(Object input) {
        return ((Record) input).get(Record.RecordKey.VALUE);
    }
}
