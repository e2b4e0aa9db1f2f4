/*
 * Reports connectivity from the active network. It also edits a caller-owned list of favourite ids
 * in place, then writes the whole list back to PrefsStore under the language id after each save or
 * remove, so the caller's copy and the stored copy stay equal. Ids are matched by exact string
 * equality.
 */
package com.jalnevia.kingofrecipe.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.jalnevia.kingofrecipe.Helper.TextHolder;
import com.storage.prefs.shared.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection check, and the favourite recipe ids that are kept in PrefsStore under the
 * language id.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network the manager returns null, which counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isFavourite(String id, List<TextHolder> favourites) {
        for (TextHolder holder : favourites) {
            if (holder.getText().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public static void saveFavourite(String id, List<TextHolder> favourites, String languageId) {
        // A repeated id is skipped and a new one is appended at the end, so [103] plus 101 gives
        // [103, 101].
        if (!isFavourite(id, favourites)) {
            favourites.add(new TextHolder(id));
        }
        // The list is written even when nothing changed.
        PrefsStore.getInstance().putList(languageId, favourites);
    }

    public static void removeFavourite(String id, List<TextHolder> favourites, String languageId) {
        // Walks backwards so that remove(i) shifts only entries already checked; every copy of the
        // id is removed.
        for (int i = favourites.size() - 1; i >= 0; i--) {
            if (favourites.get(i).getText().equals(id)) {
                favourites.remove(i);
            }
        }
        PrefsStore.getInstance().putList(languageId, favourites);
    }

    /**
     * The ids as a JSON array of strings, as the favourites call sends them.
     */
    public static String toJson(List<TextHolder> favourites) {
        return new Gson().toJson(texts(favourites));
    }

    /**
     * Gives the List.toString form without quotes, for example [101, 103], unlike toJson, which
     * gives ["101","103"].
     */
    public static String favouritesToString(List<TextHolder> favourites) {
        return texts(favourites).toString();
    }

    private static List<String> texts(List<TextHolder> favourites) {
        List<String> ids = new ArrayList<>();
        for (TextHolder holder : favourites) {
            ids.add(holder.getText());
        }
        return ids;
    }
}
