// Stand-in for the transport runtime's event store type (obfuscated, not available here):
// ServiceHolder only holds it.
package c.f.b.b.b.b.b;

public interface EventStore {
}
