/*
 * Receives events from InitListener and does nothing with them; the method body is empty.
 */
package app.events;

/**
 * The static handler InitListener forwards its events to. Nothing in the tree says what an event
 * must trigger, so it takes the event and does nothing with it.
 */
public final class InitEventHandler {
  public static void handle(c.f.c.f.Event event) {
  }
}
