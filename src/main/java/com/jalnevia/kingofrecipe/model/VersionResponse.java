/*
 * Body of the version call: a success flag and a nested data object carrying the server's version
 * as a string.
 */
package com.jalnevia.kingofrecipe.model;

public class VersionResponse {

    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String version;

        public String getVersion() {
            return version;
        }
    }
}
