/*
 * Checks DeliveryTask's contract: run() hands the value returned by DeliveryTarget.prepare to
 * deliver, and when prepare throws, run() returns normally and deliver is never called.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DeliveryTaskTest {
    @Test
    public void deliversWhatWasPreparedAndSwallowsAFailure() {
        List<String> delivered = new ArrayList<>();
        new DeliveryTask(new DeliveryTarget<String>() {
            @Override
            public String prepare() {
                return "value";
            }

            @Override
            public void deliver(String value) {
                delivered.add(value);
            }
        }).run();
        // If the exception from prepare escaped run(), the test would fail here rather than at the
        // assertion.
        new DeliveryTask(new DeliveryTarget<String>() {
            @Override
            public String prepare() throws Exception {
                throw new Exception("not ready");
            }

            @Override
            public void deliver(String value) {
                delivered.add("should not deliver");
            }
        }).run();
        // Only the first task delivered anything.
        assertEquals(Arrays.asList("value"), delivered);
    }
}
