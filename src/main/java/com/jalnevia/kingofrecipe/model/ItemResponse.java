/*
 * Body of both the categories and sub_categories calls: a success flag and a list of entries, each
 * holding id, name, description and image URL strings.
 */
package com.jalnevia.kingofrecipe.model;

import java.util.List;

public class ItemResponse {

    private boolean success;
    private List<ItemEntry> data;

    public boolean isSuccess() {
        return success;
    }

    public List<ItemEntry> getData() {
        return data;
    }

    public static class ItemEntry {

        private String id;
        private String name;
        private String description;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
