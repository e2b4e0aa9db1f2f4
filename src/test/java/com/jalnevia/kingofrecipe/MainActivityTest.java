/*
 * Checks that the category list shows the names for the language id stored under "isid" and hides
 * its loader once filled.
 */
package com.jalnevia.kingofrecipe;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnevia.kingofrecipe.Activity.MainActivity;
import com.storage.prefs.shared.PrefsStore;

import org.junit.Test;

import java.util.Arrays;

public class MainActivityTest extends AppTestCase {

    @Test
    public void listsCategoriesOfChosenLanguage() {
        // Id "2" selects the Spanish categories, hence the Spanish names expected below.
        PrefsStore.getInstance().putString("isid", "2");
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycleview);
        assertEquals(Arrays.asList("Desayunos", "Postres"), shownNames(list));
        assertEquals(View.GONE, main.findViewById(R.id.loader).getVisibility());
    }
}
