/*
 * Delivers queued completion listeners to a task, one draining caller at a time. enqueue creates
 * the queue on first use and appends to it under lock. drain claims the running flag, so a
 * concurrent or nested drain returns at once. It then polls one listener at a time under the lock
 * and calls it outside the lock, so a listener may enqueue more and the same loop delivers them.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

final class CallbackQueue<TResult> {
  private final Object lock = new Object();
  private Object unusedLock;
  private Queue<CompletionListener<TResult>> queue;
  private Queue<CompletionListener<TResult>> unusedQueue;
  private boolean running;
  private boolean unusedFlagOne;
  private boolean unusedFlagTwo;
  private boolean unusedFlagThree;

  public final void enqueue(CompletionListener<TResult> listener) {
    synchronized (lock) {
      if (queue == null) {
        queue = new ArrayDeque<CompletionListener<TResult>>();
      }
      queue.add(listener);
    }
  }

  public final void drain(Task<TResult> task) {
    synchronized (lock) {
      // A null queue means nothing was ever enqueued; running means another drain owns delivery.
      if (queue == null || running) {
        return;
      } else {
        running = true;
      }
    }
    while (true) {
      CompletionListener<TResult> listener;
      synchronized (lock) {
        listener = queue.poll();
        if (listener == null) {
          running = false;
          return;
        }
      }
      // Called without the lock held, so a listener calling enqueue cannot deadlock.
      listener.onComplete(task);
    }
  }
}
