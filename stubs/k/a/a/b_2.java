package k.a.a;

/**
 * Stand-in for the game engine's audio manager (music or sounds): it keeps the master volume.
 */
public class b_2 {

    public float volume = 1f;

    public void a(float volume) {
        this.volume = volume;
    }
}
