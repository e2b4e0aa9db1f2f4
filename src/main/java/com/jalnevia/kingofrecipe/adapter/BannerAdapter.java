/*
 * Supplies the banner slider with one slide per image URL, in the order of the list it holds by
 * reference.
 */
package com.jalnevia.kingofrecipe.adapter;

import com.jalnevia.kingofrecipe.R;

import java.util.ArrayList;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class BannerAdapter extends SliderAdapter {

    private ArrayList<String> imageUrls;

    public BannerAdapter(ArrayList<String> imageUrls) {
        super();
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindImageSlide(int i, ImageSlideViewHolder viewHolder) {
        // The same logo drawable serves as both placeholder and error image, and bindImageSlide
        // passes the URL on to the slider library for loading.
        viewHolder.bindImageSlide(imageUrls.get(i),
                R.drawable.recipikinglogo,
                R.drawable.recipikinglogo
        );
    }
}
