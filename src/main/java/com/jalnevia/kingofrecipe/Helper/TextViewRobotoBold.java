/*
 * TextView whose three constructors each call super and then load the Roboto-Bold.ttf asset as its
 * typeface, so code-built and XML-inflated instances look alike.
 */
package com.jalnevia.kingofrecipe.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotoBold extends TextView {

    public TextViewRobotoBold(Context context) {
        super(context);
        applyRobotoBoldFont();
    }

    public TextViewRobotoBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoBoldFont();
    }

    public TextViewRobotoBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoBoldFont();
    }

    public void applyRobotoBoldFont() {
        if (!isInEditMode()) {
            // A fresh Typeface is created on every construction, and the file must be present in
            // assets or createFromAsset throws.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                    "Roboto-Bold.ttf");
            setTypeface(tf);
        }
    }
}
