package app.events;

public final class InitListener implements c.f.c.f.EventHandler {

  /**
   * Stateless shared instance; handle passes each result straight to InitEventHandler.handle.
   */
  public static final c.f.c.f.EventHandler instance = new InitListener();

  public final void handle(final c.f.c.f.Event result) {
    InitEventHandler.handle(result);
  }
}
