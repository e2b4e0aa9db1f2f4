/*
 * Binds category entries into RecyclerView cards that show a name, an HTML-rendered description
 * and a Glide-loaded thumbnail, and opens the subcategory screen for a tapped card when the
 * network is up. Null entries in the list act as progress rows with their own layout. The
 * constructor attaches a scroll listener that reads the loading and loadCount fields to decide
 * when to ask a LoadMoreListener for more data. The caller's list is kept by reference, not
 * copied.
 */
package com.jalnevia.kingofrecipe.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalnevia.kingofrecipe.Activity.NoIntenetActivity;
import com.jalnevia.kingofrecipe.Activity.SubCatagoriesActivity;
import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.utils.NetworkUtils;
import com.jalnevia.kingofrecipe.interfaces.ApiService;
import com.jalnevia.kingofrecipe.interfaces.LoadMoreListener;
import com.jalnevia.kingofrecipe.model.ItemResponse;
import com.jalnevia.kingofrecipe.Helper.RetrofitClients;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    ApiService apiService;
    /**
     * These are the view type codes: getItemViewType maps a non-null entry to 1 and a null entry
     * to 0, and onCreateViewHolder picks a layout from that code.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeProgress = 0;
    private LoadMoreListener loadMoreListener;
    /**
     * Once set, the scroll listener makes no further load-more calls.
     */
    private boolean loading;
    /**
     * visibleThreshold sets how far past the first visible position the last one may sit. While
     * loadCount is 0, the first qualifying scroll does nothing except arm the trigger.
     */
    private int visibleThreshold = 1, loadCount = 0;
    private int firstVisibleItem, lastVisibleItem;
    private Context context;
    private ArrayList<ItemResponse.ItemEntry> items;

    public CategoryAdapter(Context c, ArrayList<ItemResponse.ItemEntry> category, RecyclerView rv) {

        this.context = c;
        this.items = category;

        // The scroll trigger is installed only for a LinearLayoutManager, which includes its
        // subclass GridLayoutManager. Other layout managers get no load-more behaviour.
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();

            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);

                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    // With a threshold of 1, this passes only when at most two positions are
                    // visible. For example, first 4 and last 5 gives 5 <= 5 and fires, while first
                    // 4 and last 8 gives 8 <= 5 and does not.
                    if (!loading && lastVisibleItem <= firstVisibleItem + visibleThreshold) {

                        // The first qualifying scroll only sets loadCount to 1. A later one, while
                        // loading is still false, calls the listener and sets loading.
                        if (loadCount == 0) {
                            //dummy fire
                            loadCount = 1;
                        }else {
                            //real fire loadMore
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                            // This flag is set even when no listener is attached, so a null
                            // listener still stops later triggers.
                            loading = true;
                        }
                    }
                }
            });
        }
        // Created through the shared client but not called in this adapter.
        apiService = RetrofitClients.getApiClient().create(ApiService.class);

    }

    @Override
    public int getItemCount() {
        // Progress placeholders are counted too, because they are null entries in the same list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Progress rows need no binding, so only card holders receive data here.
        if (viewHolder instanceof CategoryViewHolder) {
            // The entry is final so the click listener captures it. Because holders are recycled,
            // each bind installs a new listener for the entry now shown.
            final ItemResponse.ItemEntry item = items.get(position);
            CategoryViewHolder vh = (CategoryViewHolder) viewHolder;
            vh.catName.setText(item.getName());
            vh.info.setText(item.getDescription());
            // DiskCacheStrategy.ALL caches both the downloaded source and the resized result. The
            // logo drawable shows while the image loads and if the load fails.
            Glide.with(context).asBitmap().load(item.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.recipikinglogo).error(R.drawable.recipikinglogo)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(vh.thumbnail);

            // FROM_HTML_MODE_COMPACT needs API 24 (N), so older versions use the one-argument
            // fromHtml. Either result replaces the plain description set just above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                vh.info.setText(Html.fromHtml(item.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                vh.info.setText(Html.fromHtml(item.getDescription()));
            }

            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i;
                    // Connectivity is checked at tap time rather than bind time. When it is
                    // absent, NoIntenetActivity opens without extras.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        i = new Intent(context, SubCatagoriesActivity.class);
                        // The tapped category reaches the next screen under the extra keys "id"
                        // and "name".
                        i.putExtra("id", item.getId());
                        i.putExtra("name", item.getName());
                    } else {
                        i = new Intent(context, NoIntenetActivity.class);
                    }
                    context.startActivity(i);

                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the list [a, b, null] yields types 1, 1, 0, so the last row inflates
        // progress_item.
        return items.get(position) != null ? viewTypeItem : viewTypeProgress;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Every type other than viewTypeItem gets the progress layout.
        if (viewType == viewTypeItem) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_main_catagories, parent, false);
            viewHolder = new CategoryViewHolder(v1);
        } else {
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            viewHolder = new ProgressViewHolder(v2);
        }

        return viewHolder;
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View v) {
            super(v);
        }

    }

    /**
     * The card's child views are looked up once per inflated layout. An id missing from
     * card_view_main_catagories leaves its field null.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView catName, info;
        public ImageView thumbnail;
        public RelativeLayout container;

        public CategoryViewHolder(View view) {

            super(view);

            thumbnail = (ImageView) view.findViewById(R.id.iv_image);
            container = (RelativeLayout) view.findViewById(R.id.rl1);
            catName = (TextView) view.findViewById(R.id.cat_name);
            info = (TextView) view.findViewById(R.id.info);

        }
    }
}
