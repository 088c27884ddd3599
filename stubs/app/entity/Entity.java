package app.entity;

/**
 * Stand-in for the game engine's entity type, the data handed to modifier listeners.
 */
public class Entity {
}
