/*
 * Adapts Glide to the banner slider library's ImageLoadingService, so each slide is fetched
 * through Glide with a placeholder, an error drawable and disk caching, using the Context given at
 * construction.
 */
package com.jalnevia.kingofrecipe.Helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ss.com.bannerslider.ImageLoadingService;

public class GlideImageLoader implements ImageLoadingService {

    public Context mContext;

    public GlideImageLoader(Context context) {
        mContext = context;
    }

    @Override
    public void loadImage(String url, int placeholder, int errorDrawable, ImageView imageView) {
        // Any exception thrown while building or starting the request is dropped, and the
        // ImageView keeps whatever it showed before.
        try {
            Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeholder)
                            .error(errorDrawable)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView);
        } catch (Exception e) {
        }
    }
}
