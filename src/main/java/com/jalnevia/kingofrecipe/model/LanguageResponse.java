/*
 * Body of the languages call: a success flag and the list of languages, each an id string and a
 * name string.
 */
package com.jalnevia.kingofrecipe.model;

import java.util.List;

public class LanguageResponse {

    private boolean success;
    private List<LanguageEntry> data;

    public boolean isSuccess() {
        return success;
    }

    public List<LanguageEntry> getData() {
        return data;
    }

    public static class LanguageEntry {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
