/*
 * Drives the home screen against the backend test server. It covers the category list for a chosen
 * language, the update dialog both at start and from the drawer, the drawer items that start other
 * screens, offline handling, and the back key. Each test stores the language under "isid" before
 * launch. Drawer items are picked by calling the navigation handler directly and then reading the
 * next started intent.
 */
package com.jalnevia.kingofrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnevia.kingofrecipe.Activity.AboutUsActivity;
import com.jalnevia.kingofrecipe.Activity.FavListActivity;
import com.jalnevia.kingofrecipe.Activity.HomeActivity;
import com.jalnevia.kingofrecipe.Activity.LanguageSelectionActivity;
import com.jalnevia.kingofrecipe.Activity.NoIntenetActivity;
import com.jalnevia.kingofrecipe.Activity.SubCatagoriesActivity;
import com.storage.prefs.shared.PrefsStore;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class HomeTest extends AppTestCase {

    /**
     * Stored before launch so that the screen's first requests already use it.
     */
    private static HomeActivity home(String languageId) {
        PrefsStore.getInstance().putString("isid", languageId);
        return launch(HomeActivity.class);
    }

    /**
     * Calls the drawer handler directly instead of tapping, then returns the screen it started, or
     * null.
     */
    private static Intent pick(HomeActivity home, int itemId) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        return nextStarted();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void listsCategoriesOfChosenLanguageAndOpensOne() {
        HomeActivity home = home("1");
        RecyclerView list = home.findViewById(R.id.recycleview);
        // Language 1 has two categories; shownNames waits for them and lays out the list.
        assertEquals(Arrays.asList("Breakfast", "Desserts"), shownNames(list));
        assertEquals(View.GONE, home.findViewById(R.id.loader).getVisibility());
        row(list, 1).findViewById(R.id.rl1).performClick();
        Intent next = nextStarted();
        assertEquals(SubCatagoriesActivity.class.getName(), screen(next));
        // Row 1, Desserts, passes its id and name as string extras.
        assertEquals("2", next.getStringExtra("id"));
        assertEquals("Desserts", next.getStringExtra("name"));
        // Once offline, the same kind of tap opens the no-internet screen instead of
        // sub-categories.
        goOffline();
        row(list, 0).findViewById(R.id.rl1).performClick();
        assertEquals(NoIntenetActivity.class.getName(), screen(nextStarted()));
    }

    @Test
    public void unknownLanguageShowsNoData() {
        // Language 9 has no categories, so no-data shows, the loader hides and the list stays
        // empty.
        HomeActivity home = home("9");
        waitUntil(() -> home.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.loader).getVisibility());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void newerVersionAtStartShowsUpdateDialog() {
        // With no version code set, the start check finds a newer version and shows the dialog.
        home("1");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.update).performClick();
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Update opens the store page for this package through a market: URI.
        assertEquals("market://details?id=com.jalnevia.kingofrecipe", market.getDataString());
        dialog.findViewById(R.id.cancle).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateCheckAnsweredAfterTheScreenIsGoneShowsNoDialog() throws Exception {
        HomeActivity home = home("1");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Clears the start dialog so that only a dialog raised by the drawer check would count.
        ShadowDialog.reset();
        pick(home, R.id.nav_update);
        // Queued ahead of the answer, as when the screen closes before the answer arrives.
        new Handler(Looper.getMainLooper()).post(() -> InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(home));
        // After the destroy runs, the answer must not show a dialog on the screen that is gone.
        settle();
        assertTrue(home.isDestroyed());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerCheckWithoutNewerVersionShowsNoUpdateDialog() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Version code 5 is set before launch, so the start check finds nothing newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).versionCode = 5;
        HomeActivity home = home("1");
        // The start check stays silent when the app is up to date, while the drawer check below
        // still shows a dialog with an ok button.
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        pick(home, R.id.nav_update);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        HomeActivity home = home("1");
        assertEquals(FavListActivity.class.getName(), screen(pick(home, R.id.nav_fav_list)));
        Intent chooser = pick(home, R.id.nav_shareapp);
        // Share goes through a chooser that wraps an ACTION_SEND whose text holds the store link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=com.jalnevia.kingofrecipe"));
        assertEquals(LanguageSelectionActivity.class.getName(), screen(pick(home, R.id.nav_change_language)));
        // About, policy and terms all open one screen, with ids 1, 2 and 3, which are the ids
        // AboutUsActivity maps to its pages.
        int[] pages = {R.id.nav_about, R.id.nav_policy, R.id.nav_term};
        for (int i = 0; i < pages.length; i++) {
            Intent page = pick(home, pages[i]);
            assertEquals(AboutUsActivity.class.getName(), screen(page));
            assertEquals(i + 1, page.getIntExtra("id", 0));
        }
    }

    @Test
    public void offlineDrawerItemOpensNoInternet() {
        HomeActivity home = home("1");
        goOffline();
        // When offline, even the about item opens the no-internet screen.
        assertEquals(NoIntenetActivity.class.getName(), screen(pick(home, R.id.nav_about)));
    }

    @Test
    public void backClosesOpenDrawerElseAsksToExit() {
        HomeActivity home = home("1");
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back closes it instead of asking to exit.
        home.onBackPressed();
        // Idling for one second lets the close animation's scheduled steps run.
        idleFor(1);
        drawer.computeScroll(); // the slide's frame, which no draw runs here
        idleFor(0);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(exitDialog());
        // With the drawer shut, back shows the exit dialog, and its positive button finishes the
        // screen.
        home.onBackPressed();
        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(home.isFinishing());
    }

    private static AlertDialog exitDialog() {
        // Picks the first AlertDialog shown, so dialogs of other types are skipped; returns null
        // when there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
