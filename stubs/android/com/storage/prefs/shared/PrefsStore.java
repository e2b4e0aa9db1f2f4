// Stand-in for the shared preferences store library (com.storage.prefs.shared), not served by
// any registry: a key-value store on one private SharedPreferences file.
package com.storage.prefs.shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Strings, ints and lists (as JSON) kept in the private preferences file "prefs_store".
 */
public class PrefsStore {

    private static final String FILE_NAME = "prefs_store";

    private static PrefsStore instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PrefsStore(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Creates the store for this context, replacing any earlier one.
     */
    public static void init(Context context) {
        instance = new PrefsStore(context);
    }

    public static PrefsStore getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PrefsStore.init(Context) has not been called");
        }
        return instance;
    }

    /**
     * The string for the key, or null when missing.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * The int for the key, or 0 when missing.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Stores the list as a JSON array.
     */
    public <T> void putList(String key, List<T> list) {
        putString(key, gson.toJson(list));
    }

    /**
     * The list stored for the key, or an empty list when missing; the result is modifiable.
     */
    public <T> List<T> getList(String key, Class<T> type) {
        String json = getString(key);
        if (json == null) {
            return new ArrayList<>();
        }
        Type listType = TypeToken.getParameterized(List.class, type).getType();
        List<T> list = gson.fromJson(json, listType);
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }
}
