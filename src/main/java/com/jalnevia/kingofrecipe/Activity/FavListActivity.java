/*
 * Lists the recipes the user marked as favourite for the selected language. The favourite entries
 * kept in PrefsStore under the language id are turned into JSON and sent in one API request,
 * together with the language id and a page number. The returned items are appended to the list
 * that RecipeAdapter was built with. Each onResume rebuilds that list and the adapter, re-reads
 * the stored favourites, and then either starts the request or shows the empty view. onPause
 * cancels any request still pending, so coming back to the screen picks up favourites changed
 * elsewhere.
 */
package com.jalnevia.kingofrecipe.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalnevia.kingofrecipe.Helper.RetrofitClients;
import com.jalnevia.kingofrecipe.Helper.TextHolder;
import com.jalnevia.kingofrecipe.Helper.TextViewRobotoBold;
import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.adapter.RecipeAdapter;
import com.jalnevia.kingofrecipe.interfaces.ApiService;
import com.jalnevia.kingofrecipe.interfaces.LoadMoreListener;
import com.jalnevia.kingofrecipe.model.FavListResponse;
import com.jalnevia.kingofrecipe.utils.NetworkUtils;
import com.storage.prefs.shared.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the current language's favourite recipes, fetched from the server for the ids kept in
 * preferences under that language's id.
 */
public class FavListActivity extends AppCompatActivity {
    /**
     * Animated loader shown while the favourites request is pending; each callback branch of
     * loadFavorites hides it.
     */
    private GifImageView loaderView;
    private AdView adView, adView2;
    private FrameLayout toolbarLayout;
    private Toolbar toolbar;
    public TextView titleView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecipeAdapter adapter;
    private ApiService apiService;
    /**
     * List handed to RecipeAdapter; initData recreates it on each resume, and only the success
     * callback adds entries to it.
     */
    private ArrayList<FavListResponse.FavItem> items;
    /**
     * Stored favourite entries for languageId; its size alone decides whether a request is made.
     */
    private List<TextHolder> favorites = new ArrayList<>();
    private String languageId;
    private Handler handler;
    /**
     * Page number sent as text with the favourites request, so 1 goes out as "1".
     */
    public int page = 1;
    private TextViewRobotoBold noDataView;
    ProgressDialog progressDialog;
    /**
     * JSON form of favorites built by NetworkUtils.toJson; it is the payload of the request.
     */
    String favoritesJson;
    /**
     * Most recent favourites request, kept so onPause can cancel it.
     */
    private Call<FavListResponse> favCall;

    /**
     * Enqueues the request, so the callbacks run later on the main thread; apiService, items,
     * adapter and the views must already be set, since the callbacks use them.
     */
    private void loadFavorites(String json) {
        Log.e("tag", "callFavApi: api call");
        favCall = apiService.getFavList("YOUR_API_KEY", languageId, json, String.valueOf(page));
        favCall.enqueue(new Callback<FavListResponse>() {
            @Override
            public void onResponse(Call<FavListResponse> call, Response<FavListResponse> response) {
                Log.e("tag", "callFavApi: responce");
                noDataView.setVisibility(View.GONE);
                loaderView.setVisibility(View.GONE);
                if (response.body() != null) {
                    Log.e("tag", "callFavApi: responce no nuull");
                    noDataView.setVisibility(View.GONE);
                    loaderView.setVisibility(View.GONE);
                    if (response.body().isSuccess()) {
                        Log.e("tag", "callFavApi: success");
                        loaderView.setVisibility(View.GONE);
                        // On success the list switches from the linear layout set in initData to a
                        // two-column vertical staggered grid before the new items are appended.
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager
                                (2, StaggeredGridLayoutManager.VERTICAL));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        items.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        adapter.resetLoading();
                    } else {
                        loaderView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    loaderView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FavListResponse> call, Throwable throwable) {
                loaderView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Re-reads the language id and favourites and replaces items, the layout manager and the
     * adapter, so each call starts from an empty list; bindViews must have run first.
     */
    private void initData() {
        languageId = PrefsStore.getInstance().getString("isid");
        // Favourites are stored per language, keyed by the id saved under "isid".
        favorites = PrefsStore.getInstance().getList(languageId, TextHolder.class);
        handler = new Handler();
        favoritesJson = NetworkUtils.toJson(favorites);
        items = new ArrayList<>();
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(FavListActivity.this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecipeAdapter(FavListActivity.this, items, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the custom title view instead of the action bar title, which is turned off, and
     * enables the up arrow handled in onOptionsItemSelected.
     */
    private void setupToolbar() {
        titleView.setText("Favourite Recipe");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * Looks up the views, including the toolbar and title nested in the toolbar frame, and starts
     * both banner ads with one shared request. It also builds the API service, so it must run
     * before setupToolbar and initData, which use these fields.
     */
    private void bindViews() {
        adView = (AdView) findViewById(R.id.adView);
        adView2 = (AdView) findViewById(R.id.addView2);
        AdRequest ad = new AdRequest.Builder().build();
        adView.loadAd(ad);
        adView2.loadAd(ad);
        toolbarLayout = (FrameLayout)
                findViewById(R.id.toolbar);
        toolbar = toolbarLayout.findViewById(R.id.tl_toolbar);
        titleView = toolbarLayout.findViewById(R.id.toolbar_title);
        recyclerView = findViewById(R.id.recycleview);
        apiService = RetrofitClients.getApiClient().create(ApiService.class);
        noDataView = findViewById(R.id.nodata);
        progressDialog = new ProgressDialog(this);
        loaderView = findViewById(R.id.loader);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the views and an initial empty linear list; the data request is left to onResume,
        // which follows onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_list);
        bindViews();
        setupToolbar();

        languageId = PrefsStore.getInstance().getString("isid");
        favorites = PrefsStore.getInstance().getList(languageId, TextHolder.class);
        handler = new Handler();
        favoritesJson = NetworkUtils.toJson(favorites);
        items = new ArrayList<>();
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(FavListActivity.this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecipeAdapter(FavListActivity.this, items, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return, so the favourites are re-read each time the
        // screen comes back.
        super.onResume();
        setupToolbar();
        // initData runs first because it resets languageId, items and the adapter that the steps
        // below rely on.
        initData();
        items.clear();
        favorites = PrefsStore.getInstance().getList(languageId, TextHolder.class);
        Log.e("tag", "onResume: " + favoritesJson + "size==>" + favorites.size());
        favoritesJson = NetworkUtils.toJson(favorites);
        // With no favourites there is no network call: the empty view is shown and load-more gets
        // a listener that does nothing.
        if (favorites.size() > 0) {
            // The loader stays visible until a loadFavorites callback hides it.
            loaderView.setVisibility(View.VISIBLE);
            loadFavorites(favoritesJson);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            adapter.setLoadMoreListener(new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A reply still on its way is dropped; onResume sends the request again.
        if (favCall != null) {
            favCall.cancel();
        }
    }
}
