/*
 * Opens the about screen with id 2 and checks that its title and body come from the same entry of
 * the two page arrays, and that the up arrow finishes it.
 */
package com.jalnevia.kingofrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.TextView;

import com.jalnevia.kingofrecipe.Activity.AboutUsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

public class AboutUsTest extends AppTestCase {

    @Test
    public void showsThePageItsIdPicksAndHomeCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class).putExtra("id", 2);
        AboutUsActivity about = launch(AboutUsActivity.class, intent);
        Resources res = about.getResources();
        // The one-based id 2 maps to the zero-based entry 1.
        assertEquals(res.getStringArray(R.array.page_titles)[1],
                ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(res.getStringArray(R.array.page_texts)[1],
                ((TextView) about.findViewById(R.id.page_text)).getText().toString());
        // RoboMenuItem carries android.R.id.home, the id of the up arrow.
        about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(about.isFinishing());
    }
}
