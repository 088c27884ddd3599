package app.inject;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Each get() builds a new ServiceHolder from fresh provider lookups, so holders share an object
 * only if a provider returns the same instance.
 */
public final class ServiceFactory implements dagger.internal.Factory<ServiceHolder> {

    public final Provider storeProvider;
    public final Provider executorProvider;
    public final Provider clientProvider;
    public final Provider listenerProvider;

    public ServiceFactory(Provider<Executor> executorProvider, Provider<c.f.b.b.b.b.b.d_2> clientProvider, Provider<c.f.b.b.b.b.a.t> listenerProvider, Provider<c.f.b.b.b.c.b_2> storeProvider) {
        this.executorProvider = executorProvider;
        this.clientProvider = clientProvider;
        this.listenerProvider = listenerProvider;
        this.storeProvider = storeProvider;
    }

    public ServiceHolder get() {
        // The listener is cast through ActionListener first, so a provider value that does not
        // implement both types fails here with ClassCastException.
        return new ServiceHolder((Executor) this.executorProvider.get(), (c.f.b.b.b.b.b.d_2) this.clientProvider.get(), (c.f.b.b.b.b.a.t) (ActionListener) this.listenerProvider.get(), (c.f.b.b.b.c.b_2) this.storeProvider.get());
    }

}
