// Stand-in for the transport runtime's work scheduler type (obfuscated, not available here): the
// same callback as app.inject.ActionListener.
package c.f.b.b.b.b.a;

public interface WorkScheduler extends app.inject.ActionListener {
}
