/*
 * Positive button of the rating dialog. It first stores true under the same encrypted preference
 * key that DismissRateListener writes. It then starts an activity whose URI is a decrypted prefix
 * followed by the app's package name.
 */
package app.countdown;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.files.text.util.Strings;
import app.game.core.GameApp;
import com.mirivik.jswew.StringCipher;

public class RateAppListener implements DialogInterface.OnClickListener {

    public final RateDialogPresenter presenter;

    public RateAppListener(RateDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        presenter.preferences.edit().putBoolean(StringCipher.decrypt("0bed7caeb159d9cd36b13723fedc9cbd"), true).apply();
        // The intent action and the URI prefix both come from StringCipher.decrypt at click time.
        GameApp.instance.host.startActivity(new Intent(StringCipher.decrypt("0eef3df4b17ca231014ba1349a510673176e4e83063792766e20f4817a9afa07"), Uri.parse(Strings.newBuilder(StringCipher.decrypt("8099ad4875e69f0602ab09e1d44bc56ae44a4fd1892d1a04488393cf1c75d497")).append(GameApp.instance.host.getPackageName()).toString())));
    }
}
