/*
 * Shows the rate dialog through RateDialogPresenter and checks its message and what each of its
 * three listeners does. Rate stores the rated flag in the DialogHolder preferences and opens the
 * store page for this package. Never stores the same flag without opening anything. Later stores
 * nothing, marks rateDismissed on GameApp and closes the dialog.
 */
package app.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.game.core.GameActivity;
import app.game.core.GameApp;
import app.game.scene.ButtonHolder;
import com.mirivik.jswew.StringCipher;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import util.DialogHolder;

/**
 * The dialog's three button labels are hidden strings (null here), and a builder drops a button
 * without a label, so the listeners are clicked as the dialog would click them.
 */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    /** The "rated" key; hidden, so null here. */
    private static final String RATED = StringCipher.decrypt("0bed7caeb159d9cd36b13723fedc9cbd");

    private GameActivity activity;
    private SharedPreferences store;
    private RateDialogPresenter presenter;
    private AlertDialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // These are the preferences the listeners write to, read back in each test.
        store = DialogHolder.from(activity);
        presenter = new RateDialogPresenter(new ButtonHolder(activity, "0"), new DialogHolder(activity));
        // run builds and shows the dialog, so the latest alert dialog is the one it made.
        presenter.run();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void showsTheRateMessageAndStopsAtTheHiddenButtonLabels() {
        assertTrue(dialog.isShowing());
        assertEquals("Enjoying the game? Please rate it.", shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void rateStoresTheFlagAndOpensTheStorePage() {
        new RateAppListener(presenter).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(store.getBoolean(RATED, false));
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The page URI ends with the package name, so it points at this app.
        assertTrue(page.getData().toString().endsWith(activity.getPackageName()));
    }

    @Test
    public void neverStoresTheFlagOnly() {
        new DismissRateListener(presenter).onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(store.getBoolean(RATED, false));
        // Unlike rate, this starts no activity, and unlike later, it does not set rateDismissed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(GameApp.instance.rateDismissed);
    }

    @Test
    public void laterMarksTheDismissalAndStoresNothing() {
        new CancelListener(presenter).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(GameApp.instance.rateDismissed);
        // An empty store shows that later writes no key at all, not even false.
        assertTrue(store.getAll().isEmpty());
        assertFalse(dialog.isShowing());
    }
}
