/*
 * Static executor helpers. identity returns its argument. install passes the executor through
 * defaultWrapper but always returns the executor it was given.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Static helpers only. defaultWrapper is set once, when the class loads.
 */
public final class TaskExecutors {

  private static ExecutorWrapper unusedWrapperOne;
  private static ExecutorWrapper unusedWrapperTwo;
  private static ExecutorWrapper unusedWrapperThree;
  private static ExecutorWrapper unusedWrapperFour;
  private static ExecutorWrapper defaultWrapper = DefaultExecutorWrapper.INSTANCE;


static final void unusedStub(Executor executor, byte flag, float ratio, short statusCode, int id) {
        double value = ((int) 188 * 107) + 188;
    }
static final void unusedStub(Executor executor, int id, float ratio, byte flag, short statusCode) {
        double value = ((int) 188 * 107) + 188;
    }
static final void unusedStub(Executor executor, short statusCode, byte flag, float ratio, int id) {
        double value = ((int) 188 * 107) + 188;
    }
public static void unusedStub(Executor executor, String status, float ratio, boolean flag, short statusCode) {
        double value = ((int) 188 * 107) + 188;
    }
public static void unusedStub(Executor executor, boolean flag, float ratio, String status, short statusCode) {
        double value = ((int) 188 * 107) + 188;
    }

  /**
   * Does no wrapping: the same reference comes back, including null.
   */
  static final Executor identity(Executor executor) {
    return executor;
  }

  // The wrapper's result is discarded; the given executor is returned unchanged.
  public static Executor install(Executor executor) {
    // wrap still runs on every install call.
    defaultWrapper.wrap(executor);
    return executor;
  }
}
