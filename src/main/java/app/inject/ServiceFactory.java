/*
 * A Dagger factory that builds a new ServiceHolder on every get, taking one value from each of its
 * four providers. The constructor receives typed providers but keeps them as raw Provider fields,
 * so get casts each value back before passing them in executor, event store, work scheduler, guard
 * order.
 */
package app.inject;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ServiceFactory implements dagger.internal.Factory<ServiceHolder> {

    /**
     * Raw types lose the element types, and the casts in get restore them.
     */
    public final Provider guardProvider;
    public final Provider executorProvider;
    public final Provider eventStoreProvider;
    public final Provider workSchedulerProvider;

    public ServiceFactory(Provider<Executor> executorProvider, Provider<c.f.b.b.b.b.b.EventStore> eventStoreProvider, Provider<c.f.b.b.b.b.a.WorkScheduler> workSchedulerProvider, Provider<c.f.b.b.b.c.SynchronizationGuard> guardProvider) {
        this.executorProvider = executorProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.guardProvider = guardProvider;
    }

    /**
     * Nothing is cached. Each call queries every provider again, so any sharing depends on the
     * providers themselves.
     */
    public ServiceHolder get() {
        // A provider value of the wrong type fails here with ClassCastException.
        return new ServiceHolder((Executor) this.executorProvider.get(), (c.f.b.b.b.b.b.EventStore) this.eventStoreProvider.get(), (c.f.b.b.b.b.a.WorkScheduler) this.workSchedulerProvider.get(), (c.f.b.b.b.c.SynchronizationGuard) this.guardProvider.get());
    }

}
