/*
 * Tests the favourites flow end to end: the add and remove icons on the detail screen, the
 * favourites grid built from ids stored under language 1, the empty case, and the list rules in
 * NetworkUtils. The helpers write and read the PrefsStore list under key "1" directly, so every
 * check sees what was persisted, not only what the screen shows.
 */
package com.jalnevia.kingofrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jalnevia.kingofrecipe.Activity.DetailActivity;
import com.jalnevia.kingofrecipe.Activity.FavListActivity;
import com.jalnevia.kingofrecipe.Helper.TextHolder;
import com.jalnevia.kingofrecipe.utils.NetworkUtils;
import com.storage.prefs.shared.PrefsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavouritesTest extends AppTestCase {

    @Test
    public void detailToggleStoresTheRecipeUnderTheLanguageAndSwapsIcons() {
        // 103 is stored first, so adding 101 must append it after 103.
        store("103");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", "101");
        DetailActivity detail = launch(DetailActivity.class, intent);
        // The toggle area becomes visible only after the answer arrives, so the clicks wait for
        // it.
        waitUntil(() -> detail.findViewById(R.id.favrlLayout).getVisibility() == View.VISIBLE);
        View add = detail.findViewById(R.id.IsNotfav);
        View remove = detail.findViewById(R.id.Isfav);

        // Adding stores the id and swaps to the remove icon; removing undoes both.
        add.performClick();
        assertEquals(Arrays.asList("103", "101"), stored());
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(View.VISIBLE, remove.getVisibility());

        remove.performClick();
        assertEquals(Arrays.asList("103"), stored());
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(View.GONE, remove.getVisibility());
    }

    @Test
    public void listShowsTheStoredRecipesInAGridAndOpensDetail() {
        store("101", "103");
        FavListActivity favs = launch(FavListActivity.class);
        RecyclerView list = favs.findViewById(R.id.recycleview);
        // Rows follow the stored order, 101 then 103, and the grid has two columns.
        assertEquals(Arrays.asList("Pancakes", "Chocolate Cake"), shownNames(list));
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Row 1 is recipe 103, so its tap must pass that id to the detail screen.
        row(list, 1).findViewById(R.id.rl11).performClick();
        Intent next = nextStarted();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("id"));
    }

    @Test
    public void noFavouritesShowsNoDataAndSendsNothing() throws Exception {
        PrefsStore.getInstance().putString("isid", "1");
        FavListActivity favs = launch(FavListActivity.class);
        // The language is set but no list is stored; settle runs the looper for a full second so
        // that a late call or late rows would show up.
        settle();
        assertEquals(View.VISIBLE, favs.findViewById(R.id.nodata).getVisibility());
        assertEquals(0, ((RecyclerView) favs.findViewById(R.id.recycleview)).getAdapter().getItemCount());
        // The app logs each favourites call as it sends it.
        assertTrue("a favourites call was sent", ShadowLog.getLogsForTag("tag").stream().noneMatch(l -> l.msg.contains("callFavApi")));
    }

    @Test
    public void favouriteRulesKeepEachIdOnceAndSendThemAsJson() {
        List<TextHolder> favourites = new ArrayList<>();
        // Saving 101 twice keeps one copy, and each save writes through to PrefsStore, which
        // stored() reads back.
        NetworkUtils.saveFavourite("101", favourites, "1");
        NetworkUtils.saveFavourite("103", favourites, "1");
        NetworkUtils.saveFavourite("101", favourites, "1");
        assertEquals(Arrays.asList("101", "103"), stored());
        assertTrue(NetworkUtils.isFavourite("103", favourites));
        // Matching is on the whole string: 10 is not found even though 101 starts with it.
        assertFalse(NetworkUtils.isFavourite("10", favourites));
        // toJson quotes each id as a JSON string.
        assertEquals("[\"101\",\"103\"]", NetworkUtils.toJson(favourites));

        NetworkUtils.removeFavourite("101", favourites, "1");
        assertEquals(Arrays.asList("103"), stored());
        assertFalse(NetworkUtils.isFavourite("101", favourites));
    }

    private static void store(String... ids) {
        // Sets language 1 and writes the ids as TextHolder entries under the same key, "1".
        PrefsStore.getInstance().putString("isid", "1");
        List<TextHolder> list = new ArrayList<>();
        for (String id : ids) {
            list.add(new TextHolder(id));
        }
        PrefsStore.getInstance().putList("1", list);
    }

    private static List<String> stored() {
        List<String> ids = new ArrayList<>();
        for (TextHolder holder : PrefsStore.getInstance().getList("1", TextHolder.class)) {
            ids.add(holder.getText());
        }
        return ids;
    }
}
