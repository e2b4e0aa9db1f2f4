/*
 * Value for one slider entry, with its type, title and link set only through the constructor.
 */
package com.jalnevia.kingofrecipe.model;

public class Slide {

    private String type;
    private String title;
    private String link;

    public Slide(String type, String title, String link) {
        this.type = type;
        this.title = title;
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
