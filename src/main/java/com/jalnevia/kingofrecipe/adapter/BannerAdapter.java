package com.jalnevia.kingofrecipe.adapter;

import com.jalnevia.kingofrecipe.R;

import java.util.ArrayList;

/**
 * The slider's slide count and image sources both come from the given URL list.
 */
public class BannerAdapter extends ss.com.bannerslider.a.b_2 {

    private ArrayList<String> imageUrls;

    public BannerAdapter(ArrayList<String> imageUrls) {
        super();
        this.imageUrls = imageUrls;
    }

    @Override
    public int a() {
        return imageUrls.size();
    }

    @Override
    public void a(int i, ss.com.bannerslider.d.a_2 viewHolder) {
        // The logo is shown while loading and when the image fails to load.
        viewHolder.a(imageUrls.get(i),
                R.drawable.recipikinglogo,
                R.drawable.recipikinglogo
        );
    }
}
