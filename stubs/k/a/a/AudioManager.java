package k.a.a;

/**
 * Stand-in for the game engine's audio manager (music or sounds): it keeps the master volume.
 */
public class AudioManager {

    public float volume = 1f;

    public void setMasterVolume(float volume) {
        this.volume = volume;
    }
}
