package k.a.f.e;

/**
 * Stand-in for the game engine's vertex-buffer manager (no drawing here).
 */
public class VertexBufferObjectManager {
}
