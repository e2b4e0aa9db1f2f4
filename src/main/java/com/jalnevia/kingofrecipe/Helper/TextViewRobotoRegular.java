/*
 * TextView that swaps its typeface for the Roboto-Regular.ttf asset as the last step of every
 * constructor, so any attributes from XML are applied first and the font is set after them.
 */
package com.jalnevia.kingofrecipe.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotoRegular extends TextView {

    public TextViewRobotoRegular(Context context) {
        super(context);
        applyRobotoRegularFont();
    }

    public TextViewRobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoRegularFont();
    }

    public TextViewRobotoRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoRegularFont();
    }

    public void applyRobotoRegularFont() {
        if (!isInEditMode()) {
            // The asset is read again for each new view, and a missing file makes createFromAsset
            // throw at inflation time.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                    "Roboto-Regular.ttf");
            setTypeface(tf);
        }
    }
}
