// Stand-in for the banner slider library (ss.com.bannerslider), not served by any registry:
// the loader that puts slide images into image views.
package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * Loads an image url into an image view, with a placeholder and an error drawable.
 */
public interface ImageLoadingService {

    void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
