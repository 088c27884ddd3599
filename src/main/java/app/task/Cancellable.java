/*
 * Marks an object whose work can be cancelled, reporting success as a boolean.
 */
package app.task;

public interface Cancellable {
    boolean cancel();
}
