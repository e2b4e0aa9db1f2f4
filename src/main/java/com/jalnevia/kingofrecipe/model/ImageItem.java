package com.jalnevia.kingofrecipe.model;

import java.io.Serializable;

/**
 * One image of the preview pager; Serializable because the list travels in an intent.
 */
public class ImageItem implements Serializable {

    private String imageUrl;
    private String description;

    public ImageItem(String imageUrl, String description) {
        this.imageUrl = imageUrl;
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }
}
