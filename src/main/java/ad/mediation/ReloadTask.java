/*
 * A TimerTask that calls reload on its target when it runs; a target that is not a
 * RewardedAdController makes the cast throw.
 */
package ad.mediation;

import ads.core.AdController;

import java.util.TimerTask;

public class ReloadTask extends TimerTask {
    public AdController pendingTarget;
    public final AdController target;

    public ReloadTask(AdController target) {
        this.target = target;
    }

    @Override
    public void run() {
        ((RewardedAdController) target).reload();
    }
}
