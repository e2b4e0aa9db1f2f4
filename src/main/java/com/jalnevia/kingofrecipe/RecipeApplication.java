package com.jalnevia.kingofrecipe;

import android.app.Application;

import com.storage.prefs.shared.PrefsStore;

/**
 * Hands the app context to PrefsStore before any screen reads it.
 */
public class RecipeApplication extends Application {

    private static RecipeApplication instance;

    public static RecipeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PrefsStore.init(this);
    }
}
