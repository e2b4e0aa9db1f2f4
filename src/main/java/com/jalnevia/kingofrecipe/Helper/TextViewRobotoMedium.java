/*
 * TextView that applies the Roboto-Medium.ttf asset right after each superclass constructor
 * returns, covering code creation, plain XML inflation and inflation with a default style.
 */
package com.jalnevia.kingofrecipe.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotoMedium extends TextView {

    public TextViewRobotoMedium(Context context) {
        super(context);
        applyRobotoMediumFont();
    }

    public TextViewRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoMediumFont();
    }

    public TextViewRobotoMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoMediumFont();
    }

    public void applyRobotoMediumFont() {
        // Inside the IDE layout preview, isInEditMode is true and the view keeps its default
        // typeface.
        if (!isInEditMode()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                    "Roboto-Medium.ttf");
            setTypeface(tf);
        }
    }
}
