package app.events;

import app.events.b_2;

public final class InitListener implements c.f.c.f.b_2 {

  /**
   * Stateless shared instance; a() passes each result straight to a static method on b_2.
   */
  public static final c.f.c.f.b_2 instance = new InitListener();

  public final void a(final c.f.c.f.a_2 result) {
    b_2.j8dd72c5162afa4168e3(result);
  }
}
