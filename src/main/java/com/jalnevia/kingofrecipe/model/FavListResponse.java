/*
 * Body of the fav_list call: a success flag and one entry per returned recipe, holding its id,
 * name and image URL, all read through getters only.
 */
package com.jalnevia.kingofrecipe.model;

import java.util.List;

public class FavListResponse {

    private boolean success;
    private List<FavItem> data;

    public boolean isSuccess() {
        return success;
    }

    public List<FavItem> getData() {
        return data;
    }

    public static class FavItem {

        private String id;
        private String name;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
