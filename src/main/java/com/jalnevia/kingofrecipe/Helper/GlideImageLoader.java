package com.jalnevia.kingofrecipe.Helper;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.c.b.i;
import com.b.a.g.e;

/**
 * Loads banner slide images into the slider's image views with a placeholder and an error
 * drawable.
 */
public class GlideImageLoader implements ss.com.bannerslider.b_2 {

    public Context mContext;

    public GlideImageLoader(Context context) {
        mContext = context;
    }

    @Override
    public void a(String url, int placeholder, int errorDrawable, ImageView imageView) {
        // Any exception from the load chain is swallowed, so a failed load leaves the view as it
        // was.
        try {
            com.b.a.c_2.b(mContext)
                    .g()
                    .a(url)
                    .a(new e()
                            .a(placeholder)
                            .b(errorDrawable)
                            .b(i.a))
                    .a(imageView);
        } catch (Exception e) {
        }
    }
}
