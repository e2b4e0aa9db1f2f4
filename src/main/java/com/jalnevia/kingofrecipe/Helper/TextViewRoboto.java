/*
 * TextView that sets its typeface from the Roboto-Bold.ttf asset in every constructor. The font
 * therefore applies whether the view is built in code or inflated from XML, with or without a
 * default style.
 */
package com.jalnevia.kingofrecipe.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRoboto extends TextView {

    public TextViewRoboto(Context context) {
        super(context);
        applyRobotoFont();
    }

    public TextViewRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoFont();
    }

    public TextViewRoboto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoFont();
    }

    public void applyRobotoFont() {
        // The asset load is skipped while isInEditMode reports the IDE layout preview.
        if (!isInEditMode()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                    "Roboto-Bold.ttf");
            setTypeface(tf);
        }
    }
}
