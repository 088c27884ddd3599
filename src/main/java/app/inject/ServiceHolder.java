package app.inject;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Holds the four injected dependencies as final fields, set once in the constructor from
 * ServiceFactory's providers.
 */
public class ServiceHolder {

    public final Executor executor;
    public final c.f.b.b.b.b.b.d_2 client;
    public final c.f.b.b.b.b.a.t listener;
    public final c.f.b.b.b.c.b_2 store;

    @Inject
    public ServiceHolder(Executor mainExecutor, c.f.b.b.b.b.b.d_2 networkClient, c.f.b.b.b.b.a.t secondaryListener, c.f.b.b.b.c.b_2 storeHandle) {
        this.executor = mainExecutor;
        this.client = networkClient;
        this.listener = secondaryListener;
        this.store = storeHandle;
    }

}
