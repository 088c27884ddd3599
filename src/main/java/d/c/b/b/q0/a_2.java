package d.c.b.b.q0;

/**
 * Argument checks.
 */
public final class a_2 {
    private a_2() {
    }

    public static void j8dd72c5162afa4168e3(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
