package app.tasks;

/**
 * Task2.addOnCanceledListener takes this type.
 */
public interface Cancellable {
  void cancel();
}
