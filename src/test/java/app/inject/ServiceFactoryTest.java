package app.inject;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.concurrent.Executor;
import org.junit.Test;

public class ServiceFactoryTest {

    @Test
    public void getBuildsAHolderFromFreshProviderLookups() {
        Executor executor = Runnable::run;
        c.f.b.b.b.b.b.d_2 client = new c.f.b.b.b.b.b.d_2() {};
        c.f.b.b.b.b.a.t listener = (context, actionId) -> { };
        c.f.b.b.b.c.b_2 store = new c.f.b.b.b.c.b_2() {};
        int[] lookups = {0};
        ServiceFactory factory = new ServiceFactory(() -> executor, () -> client,
                () -> { lookups[0]++; return listener; }, () -> store);

        ServiceHolder holder = factory.get();
        assertSame(executor, holder.executor);
        assertSame(client, holder.client);
        assertSame(listener, holder.listener);
        assertSame(store, holder.store);
        assertNotSame(holder, factory.get());
        org.junit.Assert.assertEquals(2, lookups[0]);
    }
}
