package app.countdown;

import android.content.DialogInterface;

import app.game.core.GameApp;

/**
 * Negative button of the rating dialog. The presenter argument is not kept.
 */
public class CancelListener implements DialogInterface.OnClickListener {

    public CancelListener(RateDialogPresenter presenter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        // Marks the dismissal on GameApp. Unlike the other two buttons, it writes no preference.
        GameApp.instance.rateDismissed = true;
    }
}
