/*
 * Stateless identity wrapper: wrap returns the executor it receives, unchanged.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * The wrapper TaskExecutors starts with: it keeps the executor it is given.
 */
final class DefaultExecutorWrapper implements ExecutorWrapper {
  static final ExecutorWrapper INSTANCE = new DefaultExecutorWrapper();

  @Override
  public Executor wrap(Executor executor) {
    return executor;
  }
}
