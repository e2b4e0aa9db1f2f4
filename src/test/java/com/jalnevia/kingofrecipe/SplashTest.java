/*
 * Checks the splash screen: its logo animates, and after the delay it either stays or, when
 * offline, opens the no-internet screen.
 */
package com.jalnevia.kingofrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.jalnevia.kingofrecipe.Activity.NoIntenetActivity;
import com.jalnevia.kingofrecipe.Activity.SplashActivity;

import org.junit.Test;

public class SplashTest extends AppTestCase {

    @Test
    public void refusedSecurityCheckKeepsTheSplash() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        assertNotNull(splash.findViewById(R.id.logo).getAnimation());
        // Advances past the splash delay, then lets the pending work finish before checking for a
        // started screen.
        idleFor(4);
        settle();
        // With the security check refused, no next screen is started and the splash is not
        // finished.
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void offlineOpensTheNoInternetScreen() {
        goOffline();
        launch(SplashActivity.class);
        idleFor(4);
        Intent next = nextStarted();
        assertEquals(NoIntenetActivity.class.getName(), next.getComponent().getClassName());
    }
}
