/*
 * TextView that loads the Roboto-Light.ttf asset and sets it as its typeface at the end of each of
 * its three constructors.
 */
package com.jalnevia.kingofrecipe.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotolight extends TextView {

    public TextViewRobotolight(Context context) {
        super(context);
        applyRobotoLightFont();
    }

    public TextViewRobotolight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoLightFont();
    }

    public TextViewRobotolight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoLightFont();
    }

    public void applyRobotoLightFont() {
        // The font is not loaded in the IDE layout preview, where isInEditMode returns true and
        // the default typeface stays.
        if (!isInEditMode()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                    "Roboto-Light.ttf");
            setTypeface(tf);
        }
    }
}
