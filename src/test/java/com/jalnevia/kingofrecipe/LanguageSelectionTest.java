/*
 * Checks the language chooser. The spinner is filled with languages that arrive after launch, and
 * each new language gets an empty favourites list. A first-run confirm dialog appears unless
 * "isLogin" is 1. Pressing go saves the choice and opens home, or, when offline, opens the
 * no-internet screen and saves nothing.
 */
package com.jalnevia.kingofrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.jalnevia.kingofrecipe.Activity.ConfirmDialog;
import com.jalnevia.kingofrecipe.Activity.HomeActivity;
import com.jalnevia.kingofrecipe.Activity.LanguageSelectionActivity;
import com.jalnevia.kingofrecipe.Activity.NoIntenetActivity;
import com.jalnevia.kingofrecipe.Helper.TextHolder;
import com.storage.prefs.shared.PrefsStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

public class LanguageSelectionTest extends AppTestCase {

    /**
     * The spinner's adapter is set only once the language list has arrived, so tests that need the
     * entries wait for it.
     */
    private static LanguageSelectionActivity loaded() {
        LanguageSelectionActivity screen = launch(LanguageSelectionActivity.class);
        Spinner spinner = screen.findViewById(R.id.spinner1);
        waitUntil(() -> spinner.getAdapter() != null);
        return screen;
    }

    @Test
    public void spinnerShowsBackendLanguagesAndNewOnesGetEmptyFavourites() {
        PrefsStore store = PrefsStore.getInstance();
        // Seeds favourites for language "1" so the test can show that an existing list is kept
        // while the new language "2" is added empty.
        store.putList("1", Collections.singletonList(new TextHolder("101")));
        LanguageSelectionActivity screen = loaded();
        Spinner spinner = screen.findViewById(R.id.spinner1);
        assertEquals(2, spinner.getCount());
        assertEquals("English", spinner.getItemAtPosition(0));
        assertEquals("Español", spinner.getItemAtPosition(1));
        assertEquals(View.GONE, screen.findViewById(R.id.homeloadeer).getVisibility());
        assertEquals("101", store.getList("1", TextHolder.class).get(0).getText());
        assertTrue(store.contains("2"));
        assertTrue(store.getList("2", TextHolder.class).isEmpty());
    }

    @Test
    public void firstRunConfirmDialogClosesOnOk() {
        launch(LanguageSelectionActivity.class);
        // No "isLogin" value is stored, so getInt reads 0 and the dialog is expected.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loggedInUserGetsNoConfirmDialog() {
        // A stored "isLogin" of 1 marks a returning user, for whom no dialog is expected at all.
        PrefsStore.getInstance().putInt("isLogin", 1);
        launch(LanguageSelectionActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void goSavesChosenLanguageAndOpensHome() {
        LanguageSelectionActivity screen = loaded();
        ((Spinner) screen.findViewById(R.id.spinner1)).setSelection(1);
        // Runs pending main-thread work, such as delivering the new selection, before go is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.go).performClick();
        assertEquals(1, PrefsStore.getInstance().getInt("isLogin"));
        // Spinner position 1, "Español", is expected to be saved as language id "2".
        assertEquals("2", PrefsStore.getInstance().getString("isid"));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offlineGoSavesNothingAndOpensNoInternet() {
        LanguageSelectionActivity screen = loaded();
        goOffline();
        screen.findViewById(R.id.go).performClick();
        assertEquals(NoIntenetActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Missing keys read as 0 and null, so these asserts show that nothing was written.
        assertEquals(0, PrefsStore.getInstance().getInt("isLogin"));
        assertNull(PrefsStore.getInstance().getString("isid"));
        // The chooser stays open underneath the no-internet screen.
        assertFalse(screen.isFinishing());
    }
}
