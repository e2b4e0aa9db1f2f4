/*
 * Checks the recipe list for one category. The toolbar shows the category name and the recipes
 * appear in a two-column staggered grid, where tapping a row opens the detail screen with that
 * recipe's id. It also checks that the list adapter turns a null entry into a progress row.
 */
package com.jalnevia.kingofrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnevia.kingofrecipe.Activity.DetailActivity;
import com.jalnevia.kingofrecipe.Activity.SubCatagoriesActivity;
import com.jalnevia.kingofrecipe.adapter.SubCategoryAdapter;
import com.jalnevia.kingofrecipe.model.ItemResponse;
import com.storage.prefs.shared.PrefsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class SubCategoriesTest extends AppTestCase {

    @Test
    public void showsTheCategoryRecipesInAGridAndOpensDetail() {
        // The language id is needed before launch, together with the category id and name extras.
        PrefsStore.getInstance().putString("isid", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubCatagoriesActivity.class)
                .putExtra("id", "1").putExtra("name", "Breakfast");
        SubCatagoriesActivity screen = launch(SubCatagoriesActivity.class, intent);
        assertEquals("Breakfast", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycleview);
        assertEquals(Arrays.asList("Pancakes", "Omelette"), shownNames(list));
        // Two spans make this a two-column grid, not a single list.
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Row 1 is "Omelette", whose recipe id "102" is expected in the detail intent.
        row(list, 1).findViewById(R.id.rl11).performClick();
        Intent next = nextStarted();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));
    }

    @Test
    public void nullEntryIsShownAsTheProgressRow() {
        ArrayList<ItemResponse.ItemEntry> items = new ArrayList<>();
        // A null entry stands for the loading row at the end of the list.
        items.add(null);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        SubCategoryAdapter adapter = new SubCategoryAdapter(RuntimeEnvironment.getApplication(), items, list);
        // View type 0 is the progress type, so the holder's view is a plain ProgressBar.
        assertEquals(0, adapter.getItemViewType(0));
        assertTrue(adapter.onCreateViewHolder(list, 0).itemView instanceof ProgressBar);
    }
}
