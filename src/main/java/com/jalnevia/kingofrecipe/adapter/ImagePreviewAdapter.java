/*
 * Feeds a pager with one zoomable page per ImageItem, loading each image through Glide and showing
 * the item's description when it has one. Tapping an image reports the item to the activity passed
 * in and toggles the description's visibility. The pager creates and drops pages on demand, and it
 * matches each one back to its view through the object returned from instantiateItem.
 */
package com.jalnevia.kingofrecipe.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jsibbold.zoomage.ZoomageView;
import com.jalnevia.kingofrecipe.Activity.ImagePreviewActivity;
import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.interfaces.ItemClickListener;
import com.jalnevia.kingofrecipe.model.ImageItem;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {

    private Context context;
    private List<ImageItem> images;
    private ItemClickListener<ImageItem> callback;

    /**
     * The activity is stored as an ItemClickListener<ImageItem>, so it must implement that
     * interface.
     */
    public ImagePreviewAdapter(Context context, List<ImageItem> images,
                               ImagePreviewActivity clickListener) {
        this.context = context;
        this.images = images;
        callback = clickListener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert layoutInflater != null;
        View view = layoutInflater.inflate(R.layout.item_preview, container,
                false);
        ZoomageView myZoomageView = view.findViewById(R.id.myZoomageView);
        TextView tvImageDescription = view.findViewById(R.id.tvImageDescription);
        Glide.with(context).load(images.get(position).getImageUrl())
                .apply(new RequestOptions().placeholder(R.drawable.recipikinglogo)
                        .error(R.drawable.recipikinglogo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(myZoomageView);
        // getDescription must not return null, because isEmpty is called on it directly. An empty
        // caption is hidden with GONE, so it takes no space.
        if (images.get(position).getDescription().isEmpty()){
            tvImageDescription.setVisibility(View.GONE);
        }else {
            tvImageDescription.setVisibility(View.VISIBLE);
            tvImageDescription.setText(images.get(position).getDescription());
        }

        myZoomageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick(images.get(position));
                // Only pages with a caption toggle it, switching between VISIBLE and INVISIBLE so
                // the layout keeps its space. An empty caption stays GONE.
                if (!images.get(position).getDescription().isEmpty()){
                    tvImageDescription.setVisibility(tvImageDescription.getVisibility()
                            == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });


        // The page must be added to the container here, and the returned view doubles as the
        // page's key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires item_preview's root to be a RelativeLayout, and any other root type
        // throws ClassCastException.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Since the key is the page view itself, an identity comparison is enough.
        return view == object;
    }

}
