/*
 * Lists subcategory entries as RecyclerView cards with a name, an HTML-rendered description and a
 * Glide thumbnail, and a tapped card opens the detail screen when the network is up. A null entry
 * in the list becomes a progress row. The constructor hooks a scroll listener onto a
 * LinearLayoutManager that uses the loading and loadCount fields to decide when to ask a
 * LoadMoreListener for more data. The caller's list is kept by reference, so notify calls reflect
 * the caller's own edits.
 */
package com.jalnevia.kingofrecipe.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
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
import com.jalnevia.kingofrecipe.model.ItemResponse;
import com.jalnevia.kingofrecipe.Helper.RetrofitClients;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter {

    ApiService apiService;
    /**
     * View type codes are 1 for a non-null entry, shown as a card, and 0 for a null entry, shown
     * as a progress row.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeProgress = 0;
    /**
     * visibleThreshold bounds the gap between the first and last visible positions that counts as
     * a trigger. A loadCount of 0 makes the first trigger a no-op.
     */
    private int visibleThreshold = 1, loadCount = 0;
    private int firstVisibleItem, lastVisibleItem;
    /**
     * After the first real trigger sets this flag, the scroll listener stops calling onLoadMore.
     */
    private boolean loading;
    private Context context;
    private ArrayList<ItemResponse.ItemEntry> items;
    private LoadMoreListener loadMoreListener;

    public SubCategoryAdapter(Context context, ArrayList<ItemResponse.ItemEntry> subCategories, RecyclerView rv) {

        this.context = context;
        this.items = subCategories;

        // The scroll trigger is installed only when the layout manager is a LinearLayoutManager,
        // GridLayoutManager included.
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();

            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);

                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    // With a threshold of 1, the check qualifies only when the last visible
                    // position is at most one past the first. For example, 7 and 8 gives 8 <= 8
                    // and qualifies, while 7 and 12 does not.
                    if (!loading && lastVisibleItem <= firstVisibleItem + visibleThreshold) {

                        // The first qualifying scroll just sets loadCount to 1. From the next one
                        // on, the listener is called and loading is raised.
                        if (loadCount == 0) {
                            //dummy fire
                            loadCount = 1;
                        }else {
                            //real fire loadMore
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                            // loading is raised even when no listener is attached, which also
                            // blocks any later trigger.
                            loading = true;
                        }
                    }
                }
            });
        }
        // The service is created but not called in this adapter.
        apiService = RetrofitClients.getApiClient().create(ApiService.class);
    }

    @Override
    public int getItemCount() {
        // Progress placeholders are counted, since they are null entries in this list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Progress rows are skipped because only card holders receive data.
        if (viewHolder instanceof SubCategoryViewHolder) {
            // The entry is final so the click listener captures it. A recycled holder gets a fresh
            // listener on each bind.
            final ItemResponse.ItemEntry item = items.get(position);
            // Each bind writes the entry's id to logcat at error level under the tag "tag".
            Log.e("tag", "onBindViewHolder: "+item.getId() );
            SubCategoryViewHolder vh = (SubCategoryViewHolder) viewHolder;
            vh.catName.setText(item.getName());
            vh.info.setText(item.getDescription());
            // The logo drawable fills the ImageView until the bitmap arrives and stays there if
            // loading fails. DiskCacheStrategy.ALL keeps both the source and the resized copies.
            Glide.with(context).asBitmap().load(item.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.recipikinglogo).error(R.drawable.recipikinglogo)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(vh.thumbnail);
            // The two-argument fromHtml exists only from API 24 (N). Either branch replaces the
            // plain description set a few lines above with the rendered HTML.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                vh.info.setText(Html.fromHtml(item.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                vh.info.setText(Html.fromHtml(item.getDescription()));
            }

            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i;
                    // Network state is read at the moment of the tap. When it is unavailable,
                    // NoIntenetActivity opens without the id extra.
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

    @Override
    public int getItemViewType(int position) {
        // For example, the list [a, null] yields 1 then 0, so the second row inflates
        // progress_item.
        return items.get(position) != null ? viewTypeItem : viewTypeProgress;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Every type other than viewTypeItem falls through to the progress layout.
        if (viewType == viewTypeItem) {
            View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_sub_cat, viewGroup, false);
            viewHolder = new SubCategoryViewHolder(v1);
        } else {
            View v2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_item, viewGroup, false);
            viewHolder = new ProgressViewHolder(v2);
        }

        return viewHolder;

    }

    /**
     * These fields are found once in card_view_sub_cat, whose container id is rl11, and a missing
     * id leaves its field null.
     */
    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView catName, info;
        public ImageView thumbnail;
        public RelativeLayout container;

        public SubCategoryViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.iv_image);
            container = (RelativeLayout) view.findViewById(R.id.rl11);
            catName = (TextView) view.findViewById(R.id.cat_name);
            info = (TextView) view.findViewById(R.id.info);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View v) {
            super(v);
        }

    }
}
