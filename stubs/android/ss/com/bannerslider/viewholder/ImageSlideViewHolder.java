// Stand-in for the banner slider library (ss.com.bannerslider), not served by any registry:
// the holder of a slide's image view.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Wraps a slide's image view and loads images into it through the given loader.
 */
public class ImageSlideViewHolder {

    private final ImageView imageView;
    private final ImageLoadingService imageLoadingService;

    public ImageSlideViewHolder(ImageView imageView, ImageLoadingService imageLoadingService) {
        this.imageView = imageView;
        this.imageLoadingService = imageLoadingService;
    }

    /**
     * Loads the url into the image view; does nothing when no loader was given.
     */
    public void bindImageSlide(String imageUrl, int placeHolder, int errorDrawable) {
        if (imageLoadingService != null) {
            imageLoadingService.loadImage(imageUrl, placeHolder, errorDrawable, imageView);
        }
    }
}
