package app.intent.buffer;

/**
 * Stand-in for the game engine's vertex-buffer manager under its readable name.
 */
public class ButtonTexture extends k.a.f.e.e_2 {
}
