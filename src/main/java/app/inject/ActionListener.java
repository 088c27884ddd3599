package app.inject;

/**
 * Callback that receives the dialog and the id of the chosen action.
 */
public interface ActionListener {
  void onAction(c.f.b.b.b.l_2 dialog, int actionId);
}
