/*
 * Checks the thanks screen. After four seconds it opens the language chooser, or home when
 * "isLogin" is 1, finishing itself either way. When offline it opens the no-internet screen and
 * stays.
 */
package com.jalnevia.kingofrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnevia.kingofrecipe.Activity.HomeActivity;
import com.jalnevia.kingofrecipe.Activity.LanguageSelectionActivity;
import com.jalnevia.kingofrecipe.Activity.NoIntenetActivity;
import com.jalnevia.kingofrecipe.Activity.ThanksActivity;
import com.storage.prefs.shared.PrefsStore;

import org.junit.Test;

public class ThanksTest extends AppTestCase {

    @Test
    public void newUserGoesToLanguageSelectionAfterFourSeconds() {
        ThanksActivity thanks = launch(ThanksActivity.class);
        // At three seconds nothing has started yet, which shows the delay is at least that long.
        idleFor(3);
        assertNull(nextStarted());
        // The fourth second is what triggers the move.
        idleFor(1);
        assertEquals(LanguageSelectionActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void loggedInUserGoesHome() {
        PrefsStore.getInstance().putInt("isLogin", 1);
        ThanksActivity thanks = launch(ThanksActivity.class);
        idleFor(4);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void offlineOpensNoInternetAndStays() {
        goOffline();
        ThanksActivity thanks = launch(ThanksActivity.class);
        idleFor(4);
        assertEquals(NoIntenetActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Unlike the online paths, it does not finish, so it is still there behind the no-internet
        // screen.
        assertFalse(thanks.isFinishing());
    }
}
