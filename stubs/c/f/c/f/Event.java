// Stand-in for the events runtime's event type (under its obfuscated package; not available
// here): what an event handler receives.
package c.f.c.f;

public class Event {
}
