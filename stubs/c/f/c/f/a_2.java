// Stand-in for the events runtime's event type (obfuscated, not available here): what an event
// handler receives.
package c.f.c.f;

public class a_2 {
}
