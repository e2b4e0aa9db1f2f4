/*
 * Checks the full-screen image preview that opens on a list of captioned images at a given index.
 * It covers three things: the position counter and its "hide" switch, a tap on the zoomable image
 * that toggles the caption, and the smaller scale of the pages beside the current one. Each test
 * builds the same three-image launch intent through open().
 */
package com.jalnevia.kingofrecipe;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalnevia.kingofrecipe.Activity.ImagePreviewActivity;
import com.jalnevia.kingofrecipe.model.ImageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class ImagePreviewTest extends AppTestCase {

    @Test
    public void counterShowsThePositionAndFollowsSwipes() {
        // Opening at index 1 of three gives the counter 1 + 1 over 3, so "2/3". Moving the pager
        // to index 2 must update it to "3/3" with no further launch.
        ImagePreviewActivity preview = open("false");
        TextView counter = preview.findViewById(R.id.count_img);
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("2/3", counter.getText().toString());
        ((ViewPager) preview.findViewById(R.id.vPager)).setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
    }

    @Test
    public void hideTrueHidesTheCounter() {
        // The "hide" extra is read as a string, so "true" is passed as text and the counter is
        // expected GONE.
        assertEquals(View.GONE, open("true").findViewById(R.id.count_img).getVisibility());
    }

    @Test
    public void tapTogglesTheCaptionAndSidePagesShrink() {
        ImagePreviewActivity preview = open("false");
        View current = page(preview, "Second");
        View caption = current.findViewById(R.id.tvImageDescription);
        current.findViewById(R.id.myZoomageView).performClick();
        // The first tap hides the caption with INVISIBLE, not GONE, and the second tap shows it
        // again.
        assertEquals(View.INVISIBLE, caption.getVisibility());
        current.findViewById(R.id.myZoomageView).performClick();
        assertEquals(View.VISIBLE, caption.getVisibility());

        // The current page stays at full scale and the pages on either side are expected at half
        // size on both axes.
        assertEquals(1f, current.getScaleX(), 0.01f);
        assertEquals(0.5f, page(preview, "First").getScaleX(), 0.01f);
        assertEquals(0.5f, page(preview, "Third").getScaleY(), 0.01f);
    }

    private static ImagePreviewActivity open(String hide) {
        ArrayList<ImageItem> images = new ArrayList<>(Arrays.asList(new ImageItem("http://127.0.0.1:1/a.png", "First"),
                new ImageItem("http://127.0.0.1:1/b.png", "Second"), new ImageItem("http://127.0.0.1:1/c.png", "Third")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra(ImagePreviewActivity.EXTRA_IMAGE_ITEM, images)
                .putExtra(ImagePreviewActivity.EXTRA_CURRENT_ITEM, 1)
                .putExtra("hide", hide);
        return launch(ImagePreviewActivity.class, intent);
    }

    /** The pager's page whose caption is the given text. */
    private static View page(ImagePreviewActivity preview, String caption) {
        ViewPager pager = preview.findViewById(R.id.vPager);
        // The pager's child order need not follow page order, so each laid-out child is matched by
        // its caption instead of by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = pager.getChildAt(i).findViewById(R.id.tvImageDescription);
            if (text.getText().toString().equals(caption)) {
                return pager.getChildAt(i);
            }
        }
        // Reached when no laid-out page carries the caption.
        throw new AssertionError("no page for " + caption);
    }
}
