/*
 * Tests a task library: completable tasks, listeners that run on an executor, access to results
 * and failures, continuations, and a whenAllComplete aggregator. A list-backed executor holds
 * listener runnables until runQueued runs them. The Robolectric main looper is idled wherever work
 * goes to the main thread. The log then shows exactly which callbacks ran, and in what order.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
  private final List<String> log = new ArrayList<>();
  private final List<Runnable> queued = new ArrayList<>();
  /**
   * This executor only records runnables, so a test can check state before any queued listener
   * runs.
   */
  private final Executor queue = queued::add;

  private void runQueued() {
    // Reading size on every pass also runs runnables that were added while draining.
    for (int i = 0; i < queued.size(); i++) {
      queued.get(i).run();
    }
    queued.clear();
  }

  private <T> void listen(Task<T> task, Executor executor) {
    task.addOnSuccessListener(executor, r -> log.add("success " + r));
    task.addOnFailureListener(executor, e -> log.add("failure " + e.getMessage()));
    task.addOnCanceledListener(executor, () -> log.add("cancel"));
    // A null executor is passed here. The test expects this listener to run on the main looper,
    // because its entry only appears after the looper is idled.
    task.addOnCompleteListener(null, t -> log.add("complete " + t.isSuccessful()));
  }

  @Test
  public void listenersRunOnTheirExecutorByOutcome() {
    CompletableTask<String> ok = new CompletableTask<>();
    listen(ok, queue);
    // Only the first outcome counts: setResult returns true, and the later setException returns
    // false and changes nothing.
    assertTrue(ok.setResult("r"));
    assertFalse(ok.setException(new IOException("late")));
    // Nothing is logged yet: the success listener waits in queue and the completion listener waits
    // on the main looper.
    assertTrue(log.isEmpty());
    runQueued();
    assertEquals(Arrays.asList("success r"), log);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("success r", "complete true"), log);

    log.clear();
    CompletableTask<String> failed = new CompletableTask<>();
    failed.setException(new IOException("io"));
    // The failed task is already complete when its listeners are added, and they still run, here
    // through the executor that TaskExecutors.install returns.
    listen(failed, TaskExecutors.install(MainExecutors.directExecutor));
    CompletableTask<String> canceled = new CompletableTask<>();
    listen(canceled, MainExecutors.directExecutor);
    canceled.cancel();
    shadowOf(Looper.getMainLooper()).idle();
    // Failure and cancel are logged at once through direct executors. Both completion entries,
    // each false, arrive only after the main looper idles.
    assertEquals(Arrays.asList("failure io", "cancel", "complete false", "complete false"), log);
  }

  @Test
  public void getResultReportsStateAndFailure() {
    CompletableTask<String> task = new CompletableTask<>();
    try {
      // getResult throws IllegalStateException before completion. After a failure it throws
      // TaskException with the original cause. After a cancel it throws CancellationException,
      // while getException stays null.
      task.getResult();
      fail();
    } catch (IllegalStateException expected) {
    }
    IOException cause = new IOException("io");
    task.setException(cause);
    try {
      task.getResult();
      fail();
    } catch (TaskException e) {
      assertSame(cause, e.getCause());
    }
    CompletableTask<String> canceled = new CompletableTask<>();
    canceled.cancel();
    assertNull(canceled.getException());
    try {
      canceled.getResult();
      fail();
    } catch (CancellationException expected) {
    }
  }

  @Test
  public void listenerAddedDuringDrainRunsInTheSameDrain() {
    CompletableTask<Integer> task = new CompletableTask<>();
    Executor direct = MainExecutors.directExecutor;
    // This listener adds another one while the first drain is running. The test expects the new
    // listener to run in the same drain with result 3, after "first".
    task.addOnSuccessListener(direct, r -> {
      log.add("first");
      task.addOnSuccessListener(direct, s -> log.add("second " + s));
    });
    task.setResult(3);
    assertEquals(Arrays.asList("first", "second 3"), log);
  }

  @Test
  public void continuationsChain() {
    Executor direct = MainExecutors.directExecutor;
    CompletableTask<Integer> source = new CompletableTask<>();
    // continueWith maps 21 to 42 and onSuccessTask turns it into a finished "v42" task. On direct
    // executors, text is complete as soon as setResult returns.
    Task<Integer> doubled = source.continueWith(direct, t -> t.getResult() * 2);
    Task<String> text = doubled.onSuccessTask(direct, t -> TaskUtils.fromResult("v" + t.getResult()));
    source.setResult(21);
    assertEquals("v42", text.getResult());

    CompletableTask<Integer> failing = new CompletableTask<>();
    IOException cause = new IOException("io");
    Task<Integer> fromGetResult = failing.continueWith(direct, t -> t.getResult() + 1);
    // Both continuations report the source's own IOException instance, and this function never
    // runs, so a failure passes through unwrapped.
    Task<String> skipped = failing.continueWithTask(direct, r -> {
      log.add("ran");
      return TaskUtils.fromResult("x");
    });
    failing.setException(cause);
    assertSame(cause, fromGetResult.getException());
    assertSame(cause, skipped.getException());
    assertTrue(log.isEmpty());

    CompletableTask<Integer> canceled = new CompletableTask<>();
    // Cancelling the source leaves the continuation canceled as well.
    Task<String> afterCancel = canceled.continueWithTask(direct, r -> TaskUtils.fromResult("x"));
    canceled.cancel();
    assertTrue(afterCancel.isCanceled());
  }

  @Test
  public void whenAllCompleteCollectsTasksInOrder() {
    CompletableTask<String> a = new CompletableTask<>();
    CompletableTask<String> b = new CompletableTask<>();
    Task<String> c = TaskUtils.fromResult("c");
    // whenAllComplete waits for every task whatever its outcome. After b's cancel, a is still
    // pending, so all stays incomplete. Once a fails, all succeeds with the tasks in input order.
    Task<List<Task<?>>> all = TaskUtils.whenAllComplete(Arrays.asList(a, b, c));
    b.cancel();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(all.isComplete());
    a.setException(new IOException("io"));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(all.isSuccessful());
    assertEquals(Arrays.asList(a, b, c), all.getResult());
  }
}
