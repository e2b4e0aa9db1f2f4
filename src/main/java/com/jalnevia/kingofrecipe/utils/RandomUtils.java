package com.jalnevia.kingofrecipe.utils;

import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.RecipeApplication;

import java.util.Random;

public class RandomUtils {

    /**
     * A random index into R.array.intra, the interstitial ad unit ids.
     */
    public static int getRandomIndex() {
        int count = RecipeApplication.getInstance().getResources().getStringArray(R.array.intra).length;
        return new Random().nextInt(count);
    }
}
