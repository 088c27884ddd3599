package app.events;

/**
 * The static handler InitListener forwards its events to. Nothing in the tree says what an event
 * must trigger, so it takes the event and does nothing with it.
 */
public final class b_2 {
  public static void j8dd72c5162afa4168e3(c.f.c.f.a_2 event) {
  }
}
