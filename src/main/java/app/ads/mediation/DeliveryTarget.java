/*
 * Two-step work: prepare produces a value, deliver then receives it; both may throw.
 */
package app.ads.mediation;

/** A piece of work in two steps that a DeliveryTask runs: prepare a value, then deliver it. */
public interface DeliveryTarget<T> {
    T prepare() throws Exception;

    void deliver(T value) throws Exception;
}
