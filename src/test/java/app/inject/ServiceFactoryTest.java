/*
 * Checks that each get call builds a new holder from four suppliers and passes on exactly the
 * instances they return. Because the suppliers are asked again on every call, two calls give two
 * distinct holders.
 */
package app.inject;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.concurrent.Executor;
import org.junit.Test;

public class ServiceFactoryTest {

    @Test
    public void getBuildsAHolderFromFreshProviderLookups() {
        Executor executor = Runnable::run;
        c.f.b.b.b.b.b.EventStore eventStore = new c.f.b.b.b.b.b.EventStore() {};
        c.f.b.b.b.b.a.WorkScheduler workScheduler = (context, actionId) -> { };
        c.f.b.b.b.c.SynchronizationGuard guard = new c.f.b.b.b.c.SynchronizationGuard() {};
        // A one-element array lets the lambda count lookups, since a lambda can only capture
        // locals that are effectively final.
        int[] lookups = {0};
        ServiceFactory factory = new ServiceFactory(() -> executor, () -> eventStore,
                () -> { lookups[0]++; return workScheduler; }, () -> guard);

        ServiceHolder holder = factory.get();
        assertSame(executor, holder.executor);
        assertSame(eventStore, holder.eventStore);
        assertSame(workScheduler, holder.workScheduler);
        assertSame(guard, holder.guard);
        assertNotSame(holder, factory.get());
        // Two get calls made two scheduler lookups, so nothing is cached between calls.
        org.junit.Assert.assertEquals(2, lookups[0]);
    }
}
