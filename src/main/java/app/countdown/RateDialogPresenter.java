/*
 * Assembles and shows an AlertDialog when run() is called. Its negative button cancels the dialog
 * and sets GameApp's in-memory rateDismissed flag, while its positive and neutral buttons both
 * write the stored rating flag.
 */
package app.countdown;

import android.content.DialogInterface;

import android.app.AlertDialog.Builder;

import app.game.core.GameApp;
import app.game.scene.ButtonHolder;
import com.mirivik.jswew.R;
import com.mirivik.jswew.StringCipher;

import util.DialogHolder;

/**
 * Runnable that builds and shows the rating dialog with three buttons. The rate and dismiss
 * listeners get this presenter so they can reach the preference store.
 */
public class RateDialogPresenter implements Runnable {

    public final ButtonHolder screen;
    public final DialogHolder preferences;

    public RateDialogPresenter(ButtonHolder screen, DialogHolder preferences) {
        this.screen = screen;
        this.preferences = preferences;
    }

    @Override
    public void run() {

        // AlertDialog.Builder setters return the same builder, so the chained calls below all
        // configure this one object and show() displays the result.
        Builder builder = new Builder(ButtonHolder.getContext(screen));
        Builder message = builder.setMessage(GameApp.instance.host.getString(R.string.rate_message));

        // The negative choice is the only one that leaves the stored preference unwritten, so it
        // is the one outcome not kept in preferences.
        DialogInterface.OnClickListener cancelListener = new CancelListener(this);
        Builder cancelBuilder = message.setNegativeButton(StringCipher.decrypt("f4fef433ad23f7773b6468a7bbb872d6"), cancelListener);

        DialogInterface.OnClickListener rateAppListener = new RateAppListener(this);
        Builder rateBuilder = cancelBuilder.setPositiveButton(StringCipher.decrypt("dfabd1c6a69b96b5af2a2ae0361e4544"), rateAppListener);

        DialogInterface.OnClickListener dismissRateListener = new DismissRateListener(this);
        rateBuilder.setNeutralButton(StringCipher.decrypt("71870f76e92602f641c63b147893f1fa"), dismissRateListener);

        builder.show();
    }
}
