// Stand-in for the transport runtime's synchronization guard type (obfuscated, not available
// here): ServiceHolder only holds it.
package c.f.b.b.b.c;

public interface SynchronizationGuard {
}
