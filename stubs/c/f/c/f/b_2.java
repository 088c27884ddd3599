// Stand-in for the events runtime's handler interface (obfuscated, not available here).
package c.f.c.f;

public interface b_2 {
    void a(a_2 event);
}
