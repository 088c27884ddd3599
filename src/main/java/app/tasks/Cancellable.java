package app.tasks;

/**
 * Task.addOnCanceledListener takes this type.
 */
public interface Cancellable {
  void cancel();
}
