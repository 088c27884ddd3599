package app.countdown;

import android.app.Activity;
import android.content.DialogInterface;

import android.app.AlertDialog.Builder;

import app.game.core.GameApp;
import app.game.scene.LevelCompleteScreen;
import com.mirivik.jswew.StringCipher;

import util.DialogHolder;

/**
 * Runnable that builds and shows the rating dialog with three buttons. The rate and dismiss
 * listeners get this presenter so they can reach the preference holder.
 */
public class RateDialogPresenter implements Runnable {

    public final LevelCompleteScreen button;
    public final DialogHolder listener;

    public RateDialogPresenter(LevelCompleteScreen holder, DialogHolder listener) {
        this.button = holder;
        this.listener = listener;
    }

    @Override
    public void run() {

        Builder builder = new Builder(LevelCompleteScreen.getContext(button));
        Builder message = builder.setMessage(((Activity) GameApp.instance.host).getString(2131427503));

        DialogInterface.OnClickListener CancelListener = new CancelListener(this);
        Builder cancelBuilder = message.setNegativeButton(StringCipher.decrypt("f4fef433ad23f7773b6468a7bbb872d6"), CancelListener);

        DialogInterface.OnClickListener RateAppListener = new RateAppListener(this);
        Builder rateBuilder = cancelBuilder.setPositiveButton(StringCipher.decrypt("dfabd1c6a69b96b5af2a2ae0361e4544"), RateAppListener);

        DialogInterface.OnClickListener DismissRateListener = new DismissRateListener(this);
        rateBuilder.setNeutralButton(StringCipher.decrypt("71870f76e92602f641c63b147893f1fa"), DismissRateListener);

        // AlertDialog.Builder setters return the same builder, so calling show() on the first
        // reference includes all three buttons.
        builder.show();
    }
}
