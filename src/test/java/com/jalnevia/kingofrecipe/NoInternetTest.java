/*
 * Checks the no-internet screen. Retry closes it when online; when offline, both retry and back
 * show a toast and leave it open.
 */
package com.jalnevia.kingofrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnevia.kingofrecipe.Activity.NoIntenetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NoInternetTest extends AppTestCase {

    @Test
    public void retryClosesWhenOnline() {
        NoIntenetActivity screen = launch(NoIntenetActivity.class);
        // Online by default, so a single retry tap finishes the screen.
        screen.findViewById(R.id.iv_back_retry).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offlineRetryAndBackToastAndStay() {
        goOffline();
        NoIntenetActivity screen = launch(NoIntenetActivity.class);
        screen.findViewById(R.id.iv_back_retry).performClick();
        screen.onBackPressed();
        // One toast for retry and one for back, both with the same text.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
