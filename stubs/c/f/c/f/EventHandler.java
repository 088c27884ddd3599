// Stand-in for the events runtime's handler interface (under its obfuscated package; not
// available here).
package c.f.c.f;

public interface EventHandler {
    void handle(Event event);
}
