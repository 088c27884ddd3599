// Stand-in for the transport runtime's context type (obfuscated, not available here): the first
// argument of ActionListener.onAction.
package c.f.b.b.b;

public interface TransportContext {
}
