// Stand-in for the banner slider library (ss.com.bannerslider), not served by any registry:
// a view that shows one slide at a time and advances on a timer.
package ss.com.bannerslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Shows the adapter's current slide in an image view, starting at position 0, and moves to the
 * next slide every interval while attached to a window. At the last slide it returns to 0 when
 * looping is on and stops otherwise. Without an interval (0, the default) it does not advance.
 * A tap reports the current position to the click listener.
 */
public class Slider extends FrameLayout {

    private static ImageLoadingService imageLoadingService;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };
    private final ImageView imageView;
    private SliderAdapter adapter;
    private OnSlideClickListener onSlideClickListener;
    private boolean loopSlides;
    private int interval;
    private int position;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSlideClickListener != null && itemCount() > 0) {
                    onSlideClickListener.onSlideClick(position);
                }
            }
        });
    }

    /**
     * Sets the loader used by every slider to load slide images.
     */
    public static void init(ImageLoadingService imageLoadingService) {
        Slider.imageLoadingService = imageLoadingService;
    }

    public void setAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
        position = 0;
        showCurrent();
        schedule();
    }

    public void setLoopSlides(boolean loopSlides) {
        this.loopSlides = loopSlides;
        schedule();
    }

    public void setInterval(int milliseconds) {
        this.interval = milliseconds;
        schedule();
    }

    public void setOnSlideClickListener(OnSlideClickListener onSlideClickListener) {
        this.onSlideClickListener = onSlideClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void showCurrent() {
        imageView.setImageDrawable(null);
        if (itemCount() > 0) {
            adapter.onBindImageSlide(position, new ImageSlideViewHolder(imageView, imageLoadingService));
        }
    }

    private void showNext() {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        if (position < count - 1) {
            position++;
        } else if (loopSlides) {
            position = 0;
        } else {
            return;
        }
        showCurrent();
        schedule();
    }

    /**
     * Replaces any pending advance with one after the interval, when advancing can happen.
     */
    private void schedule() {
        handler.removeCallbacks(advance);
        int count = itemCount();
        boolean atEnd = position >= count - 1 && !loopSlides;
        if (interval > 0 && count > 0 && !atEnd && isAttachedToWindow()) {
            handler.postDelayed(advance, interval);
        }
    }
}
