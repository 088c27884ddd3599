package app.inject;

/**
 * Callback that receives a transport context and an int id; the transport runtime's work
 * scheduler stand-in extends it.
 */
public interface ActionListener {
  void onAction(c.f.b.b.b.TransportContext context, int actionId);
}
