/*
 * Body of the recipe_details call: a success flag and one Data object holding the recipe's name,
 * title, three long texts and its two media lists.
 */
package com.jalnevia.kingofrecipe.model;

import java.util.List;

public class RecipeResponse {

    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String name;
        private String title;
        /**
         * Ingredients, instructions and steps each arrive as one string rather than as a list.
         */
        private String ingredients;
        private String instructions;
        private String steps;
        /**
         * Images carry only a URL, while videos pair a title with a URL.
         */
        private List<RecipeImage> images;
        private List<VideoItem> videos;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getIngredients() {
            return ingredients;
        }

        public String getInstructions() {
            return instructions;
        }

        public String getSteps() {
            return steps;
        }

        public List<RecipeImage> getImages() {
            return images;
        }

        public List<VideoItem> getVideos() {
            return videos;
        }

        public static class RecipeImage {

            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class VideoItem {

            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
