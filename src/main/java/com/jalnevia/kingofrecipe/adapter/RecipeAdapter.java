/*
 * Shows FavListResponse entries as RecyclerView cards with a name and a Glide-loaded thumbnail,
 * and opens the detail screen for a tapped card when the network is up. Null entries in the list
 * render as progress rows. A scroll listener added in the constructor asks the listener set
 * through setLoadMoreListener for more data. After that, the loading flag blocks further requests
 * until the caller invokes resetLoading. The caller's list is held by reference.
 */
package com.jalnevia.kingofrecipe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalnevia.kingofrecipe.Activity.DetailActivity;
import com.jalnevia.kingofrecipe.Activity.NoIntenetActivity;
import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.utils.NetworkUtils;
import com.jalnevia.kingofrecipe.interfaces.ApiService;
import com.jalnevia.kingofrecipe.interfaces.LoadMoreListener;
import com.jalnevia.kingofrecipe.model.FavListResponse;
import com.jalnevia.kingofrecipe.Helper.RetrofitClients;

import java.util.ArrayList;

public class RecipeAdapter extends RecyclerView.Adapter {

    /**
     * A non-null entry maps to type 1 (card) and a null entry to type 0 (progress), and
     * onCreateViewHolder inflates a layout according to that code.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeProgress = 0;
    ApiService apiService;
    private LoadMoreListener loadMoreListener;
    /**
     * This flag is cleared only by resetLoading, and while it is true, scrolling never calls
     * onLoadMore.
     */
    private boolean loading;
    /**
     * A loadCount of 0 means the next qualifying scroll only arms the trigger instead of firing
     * it.
     */
    private int visibleThreshold = 1, loadCount = 0;
    private int firstVisibleItem,lastVisibleItem ;
    private Context context;
    private ArrayList<FavListResponse.FavItem> items;

    public RecipeAdapter(Context context, ArrayList<FavListResponse.FavItem> recipe, RecyclerView rv) {

        this.context = context;
        this.items = recipe;

        // Load-more scrolling works only with a LinearLayoutManager or a subclass of it, and any
        // other manager skips the listener entirely.
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();

            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);

                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    firstVisibleItem =linearLayoutManager.findFirstVisibleItemPosition();

                    // The last visible position must be within visibleThreshold of the first. For
                    // example, first 2 and last 3 gives 3 <= 3 and qualifies, while first 2 and
                    // last 6 does not.
                    if (!loading && lastVisibleItem <= firstVisibleItem + visibleThreshold) {

                        // The first qualifying scroll is swallowed here. Only the second and later
                        // ones, each while loading is false, reach the listener.
                        if (loadCount == 0) {
                            //dummy fire
                            loadCount = 1;
                        } else {
                            //real fire loadMore
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                            // The flag is raised whether or not a listener exists, so it has to be
                            // cleared through resetLoading before anything fires again.
                            loading = true;
                        }
                    }
                }
            });
        }
        // Built here but never used by this adapter.
        apiService = RetrofitClients.getApiClient().create(ApiService.class);
    }

    @Override
    public int getItemCount() {
        // Progress rows are included in the count, since they are null entries in this list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Progress holders carry no data, so only card holders are bound.
        if (viewHolder instanceof RecipeViewHolder) {
            // The entry is final so the click listener below refers to this bound entry. Each
            // rebind of a recycled holder installs a new listener.
            final FavListResponse.FavItem item = items.get(position);
            RecipeViewHolder vh = (RecipeViewHolder) viewHolder;
            vh.catName.setText(item.getName());
            // The logo drawable shows while the thumbnail loads and after a failure, and
            // DiskCacheStrategy.ALL keeps both the source and the resized images on disk.
            Glide.with(context).asBitmap().load(item.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.recipikinglogo).error(R.drawable.recipikinglogo)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(vh.thumbnail);

            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i;
                    // Connectivity is checked when the card is tapped. When it is missing,
                    // NoIntenetActivity opens instead, with no id attached.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        i = new Intent(context, DetailActivity.class);
                        i.putExtra("id", item.getId());
                    } else {
                        i = new Intent(context, NoIntenetActivity.class);
                    }
                    context.startActivity(i);
                }
            });

        }
    }

    /**
     * The listener can be attached after construction. A trigger that fires while it is null still
     * sets loading, so it should be attached before the user scrolls.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {

        this.loadMoreListener = loadMoreListener;

    }

    @Override
    public int getItemViewType(int position) {
        // For example, the list [x, null] gives types 1 and 0, so position 1 shows progress_item.
        return items.get(position) != null ? viewTypeItem : viewTypeProgress;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == viewTypeItem) {

            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_sub_cat, parent, false);
            viewHolder = new RecipeViewHolder(v1);

        } else {

            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            viewHolder = new ProgressViewHolder(v2);

        }

        return viewHolder;

    }

    /**
     * Call this after a load-more request finishes, whether it succeeded or failed, so that a
     * later qualifying scroll can fire again.
     */
    public void resetLoading() {
        loading = false;
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View v) {
            super(v);
        }

    }

    /**
     * Child views are cached from card_view_sub_cat, whose container id is rl11, and any id the
     * layout lacks leaves its field null.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder {

        public TextView catName, info;
        public ImageView thumbnail;
        public RelativeLayout container;

        public RecipeViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.iv_image);
            container = (RelativeLayout) view.findViewById(R.id.rl11);
            catName = (TextView) view.findViewById(R.id.cat_name);
            info = (TextView) view.findViewById(R.id.info);

        }
    }

}
