/*
 * Continuation that ignores its input task and returns TaskUtils.fromResult of a new list.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ListCollector implements Continuation {
  private Collection unusedCollectionOne;
  private Collection unusedCollectionTwo;
  private Collection unusedCollectionThree;
  private final Collection sources;

  ListCollector(Collection sources) {
    this.sources = sources;
  }

  @Override
  public final Object then(Task task) {
    List<Task> result = new ArrayList<>();
    // Copies the elements now, in iteration order, so later changes to sources do not reach the
    // result.
    result.addAll(sources);
    return TaskUtils.fromResult(result);
  }
}
