package app.intent.texture.region;

/**
 * Stand-in for the game engine's texture region under its readable name.
 */
public class ButtonStyle extends k.a.f.c.c.c_2 {
}
