/*
 * Prepares the delivery target's payload, then delivers it; any exception from either step is
 * printed and not rethrown.
 */
package ad.mediation;

public class DeliveryTask implements Runnable {
    public final app.ads.mediation.DeliveryTarget task;

    public DeliveryTask(app.ads.mediation.DeliveryTarget task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            ((DeliveryTarget) task).deliver(((DeliveryTarget) task).prepare());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
