/*
 * Immutable holder for an executor, an event store, a work scheduler and a synchronization guard.
 * It is built through the @Inject constructor or by ServiceFactory.get.
 */
package app.inject;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class ServiceHolder {

    public final Executor executor;
    public final c.f.b.b.b.b.b.EventStore eventStore;
    public final c.f.b.b.b.b.a.WorkScheduler workScheduler;
    public final c.f.b.b.b.c.SynchronizationGuard guard;

    /**
     * Arguments are stored as given, with no null checks.
     */
    @Inject
    public ServiceHolder(Executor executor, c.f.b.b.b.b.b.EventStore eventStore, c.f.b.b.b.b.a.WorkScheduler workScheduler, c.f.b.b.b.c.SynchronizationGuard guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.guard = guard;
    }

}
