package app.countdown;

import android.content.DialogInterface;

import com.mirivik.jswew.StringCipher;

/**
 * Neutral button of the rating dialog. It writes the same preference flag as RateAppListener but
 * opens nothing.
 */
public class DismissRateListener implements DialogInterface.OnClickListener {
    public final RateDialogPresenter presenter;

    public DismissRateListener(RateDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        presenter.preferences.edit().putBoolean(StringCipher.decrypt("0bed7caeb159d9cd36b13723fedc9cbd"), true).apply();
    }
}
