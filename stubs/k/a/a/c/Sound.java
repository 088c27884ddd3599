package k.a.a.c;

/**
 * Stand-in for the game engine's sound: playing it only counts the plays.
 */
public class Sound {

    public int plays;

    public void play() {
        plays++;
    }
}
