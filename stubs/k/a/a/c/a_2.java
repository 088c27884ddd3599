package k.a.a.c;

/**
 * Stand-in for the game engine's sound: playing it only counts the plays.
 */
public class a_2 {

    public int plays;

    public void g() {
        plays++;
    }

    public void play() {
        g();
    }
}
