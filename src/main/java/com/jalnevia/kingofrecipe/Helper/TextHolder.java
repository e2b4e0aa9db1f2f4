/*
 * Wraps one string, which getText returns exactly as stored, null included.
 */
package com.jalnevia.kingofrecipe.Helper;

public class TextHolder {

    String text;

    public TextHolder(String text) {

        this.text = text;

    }

    public String getText() {

        return text;
    }
}
