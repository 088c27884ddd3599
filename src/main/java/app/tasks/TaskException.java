/*
 * Unchecked exception that carries another throwable as its cause.
 */
package app.tasks;

public class TaskException extends RuntimeException {
  public TaskException(Throwable cause) {
    super(cause);
  }
}
