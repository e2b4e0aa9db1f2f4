/*
 * Drives the recipe detail screen against the backend test server. Each test stores language 1,
 * launches the screen with a recipe id, and waits until the answer makes either the detail layout
 * or the no-data view visible. The recipe ids pick the server's fixtures: 103 for texts; 101 for
 * images, videos and tabs; 104 for empty steps; 102 for no videos; and 999 for an unknown recipe.
 */
package com.jalnevia.kingofrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.TextView;

import com.jalnevia.kingofrecipe.Activity.DetailActivity;
import com.jalnevia.kingofrecipe.Activity.ImagePreviewActivity;
import com.storage.prefs.shared.PrefsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

public class DetailTest extends AppTestCase {

    @Test
    public void showsTextsWithNewlinesKeptAndHtmlParsed() {
        DetailActivity detail = open("103");
        // The name goes to the plain name view and the longer title goes to the collapsing
        // toolbar.
        assertEquals("Chocolate Cake", text(detail, R.id.adnd_tvName));
        assertEquals("One Bowl Chocolate Cake",
                ((CollapsingToolbarLayout) detail.findViewById(R.id.toolbarCollapse)).getTitle().toString());
        // Only the start is checked; the line breaks in the ingredients must survive into the
        // view.
        assertTrue(text(detail, R.id.tv_ingredients).startsWith("200 g flour\n200 g sugar\n"));
        assertEquals("Preheat the oven to 180 C.\nMix everything in one bowl.\nBake for 35 minutes.",
                text(detail, R.id.tv_instruction));
        assertEquals("1. Grease the tin.\n2. Mix.\n3. Bake and cool.", text(detail, R.id.tv_step));
    }

    @Test
    public void tabsSwitchTheShownCardAndAnEmptyTextHidesItsTab() {
        DetailActivity detail = open("101");
        // Each tab click must leave only its own card visible and its own label white.
        detail.findViewById(R.id.intstuction).performClick();
        assertShownCard(detail, R.id.rlinstruction, R.id.intstuction);
        detail.findViewById(R.id.step).performClick();
        assertShownCard(detail, R.id.rlstep, R.id.step);
        detail.findViewById(R.id.ingredients).performClick();
        assertShownCard(detail, R.id.rlingredients, R.id.ingredients);

        DetailActivity noSteps = open("104");
        // An empty steps text hides only the step tab; the other tabs stay visible.
        assertEquals(View.GONE, noSteps.findViewById(R.id.step).getVisibility());
        assertEquals(View.VISIBLE, noSteps.findViewById(R.id.intstuction).getVisibility());
    }

    @Test
    public void imageSlideTapOpensThePreviewWithAllImages() {
        DetailActivity detail = open("101");
        detail.findViewById(R.id.banner_slider1).performClick();
        Intent next = nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        // Recipe 101 has two images; the preview receives all of them and opens on the first.
        assertEquals(2, ((List<?>) next.getSerializableExtra(ImagePreviewActivity.EXTRA_IMAGE_ITEM)).size());
        assertEquals(0, next.getIntExtra(ImagePreviewActivity.EXTRA_CURRENT_ITEM, -1));
        // The hide flag is sent as the string "false", not as a boolean.
        assertEquals("false", next.getStringExtra("hide"));
    }

    @Test
    public void videoAreaShowsOnlyWithVideosAndItsTabsSwitchSliders() {
        DetailActivity detail = open("101");
        View images = detail.findViewById(R.id.banner_slider1);
        View videos = detail.findViewById(R.id.banner_slidervid);
        // The image/video switch shows because recipe 101 has videos.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.spin).getVisibility());
        detail.findViewById(R.id.vid).performClick();
        assertEquals(View.VISIBLE, videos.getVisibility());
        assertEquals(View.GONE, images.getVisibility());
        detail.findViewById(R.id.img).performClick();
        assertEquals(View.GONE, videos.getVisibility());
        assertEquals(View.VISIBLE, images.getVisibility());

        // Recipe 102 has no videos, so the switch stays hidden.
        assertEquals(View.GONE, open("102").findViewById(R.id.spin).getVisibility());
    }

    @Test
    public void homeFinishes() {
        DetailActivity detail = open("101");
        detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void unknownRecipeShowsNoData() {
        PrefsStore.getInstance().putString("isid", "1");
        DetailActivity detail = launch(DetailActivity.class, intent("999"));
        // The detail layout never appears for an unknown recipe, so the wait is on the no-data
        // view instead.
        waitUntil(() -> detail.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.lldetail).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.loader).getVisibility());
    }

    private static DetailActivity open(String id) {
        // Language 1 goes into PrefsStore before launch, so the request the screen sends at start
        // carries it.
        PrefsStore.getInstance().putString("isid", "1");
        DetailActivity detail = launch(DetailActivity.class, intent(id));
        // Returns only after the answer has filled the screen.
        waitUntil(() -> detail.findViewById(R.id.lldetail).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static Intent intent(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", id);
    }

    private static String text(DetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static void assertShownCard(DetailActivity detail, int card, int tab) {
        // Checks all three cards, not just the chosen one, so a card left visible by an earlier
        // click fails the check.
        for (int id : new int[] {R.id.rlingredients, R.id.rlinstruction, R.id.rlstep}) {
            assertEquals(id == card ? View.VISIBLE : View.GONE, detail.findViewById(id).getVisibility());
        }
        // 0xFFFFFFFF is opaque white, the text colour of the selected tab.
        assertEquals(0xFFFFFFFF, ((TextView) detail.findViewById(tab)).getCurrentTextColor());
    }
}
