/*
 * Single-method hook that takes an Executor and returns an Executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

public interface ExecutorWrapper {
  Executor wrap(Executor executor);
}
