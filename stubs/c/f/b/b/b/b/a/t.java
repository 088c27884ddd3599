// Stand-in for the transport runtime's work scheduler type (obfuscated, not available here): the
// same callback as app.inject.ActionListener, so ServiceFactory's cast through it holds.
package c.f.b.b.b.b.a;

public interface t extends app.inject.ActionListener {
}
