package k.a.f.c.c;

/**
 * Stand-in for the game engine's texture region (no drawing here).
 */
public class TextureRegion {
}
