/*
 * An Executor that runs each task on the calling thread before returning; the shared instance is
 * stateless.
 */
package app.events;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

  public static final Executor instance = new DirectExecutor();

  @Override
  public final void execute(final Runnable task) {
    task.run();
  }
}
