// Stand-in for the banner slider library (ss.com.bannerslider), not served by any registry:
// the adapter that supplies the slides.
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Supplies the number of slides and binds each slide to a view holder.
 */
public abstract class SliderAdapter {

    public SliderAdapter() {
    }

    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
