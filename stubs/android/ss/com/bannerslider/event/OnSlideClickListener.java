// Stand-in for the banner slider library (ss.com.bannerslider), not served by any registry:
// the slide click callback.
package ss.com.bannerslider.event;

/**
 * Told the position of a slide that was tapped.
 */
public interface OnSlideClickListener {

    void onSlideClick(int position);
}
