/*
 * Lists the subcategories of one category in a two-column staggered grid. The category id and
 * display name come from the launching intent's id and name extras, and the language id comes from
 * isid in PrefsStore; all three go into one asynchronous request. The adapter is bound to an empty
 * list that the response fills before notifyDataSetChanged. A false success flag shows the nodata
 * view, and the toolbar's up arrow finishes the activity. Two banner ads load as part of view
 * setup.
 */
package com.jalnevia.kingofrecipe.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalnevia.kingofrecipe.Helper.RetrofitClients;
import com.jalnevia.kingofrecipe.Helper.TextViewRobotoBold;
import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.adapter.SubCategoryAdapter;
import com.jalnevia.kingofrecipe.interfaces.ApiService;
import com.jalnevia.kingofrecipe.model.ItemResponse;
import com.storage.prefs.shared.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class SubCatagoriesActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private FrameLayout toolbarContainer;
    private Toolbar toolbar;
    /**
     * Public, unlike the other views; setupToolbar puts the category name in it.
     */
    public TextView toolbarTitle;
    private String languageId;
    private ArrayList<ItemResponse.ItemEntry> items;
    private ApiService apiService;
    private SubCategoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String categoryId;
    private String categoryName;
    private GifImageView loader;
    private TextViewRobotoBold noDataView;

    private AdView topAdView;
    private AdView bottomAdView;

    private Handler handler;
    private int page = 1;

    /**
     * The activity_main layout is reused, so all these ids must exist in it, and both banners load
     * from one shared AdRequest.
     */
    private void initViews() {

        topAdView = findViewById(R.id.adView);
        bottomAdView = findViewById(R.id.addView2);

        AdRequest adRequest = new AdRequest.Builder().build();
        topAdView.loadAd(adRequest);
        bottomAdView.loadAd(adRequest);

        toolbarContainer = findViewById(R.id.toolbar);
        toolbar = toolbarContainer.findViewById(R.id.tl_toolbar);
        toolbarTitle = toolbarContainer.findViewById(R.id.toolbar_title);

        recyclerView = findViewById(R.id.recycleview);
        apiService = RetrofitClients.getApiClient().create(ApiService.class);
        noDataView = findViewById(R.id.nodata);
        loader = findViewById(R.id.loader);
    }

    /**
     * Needs toolbar and toolbarTitle from initViews and categoryName from the intent, so it must
     * run after both. After setSupportActionBar, getSupportActionBar returns that toolbar's action
     * bar. Its own title is hidden so only toolbarTitle shows text.
     */
    private void setupToolbar() {
        toolbarTitle.setText(categoryName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void loadItems() {

        // The loader is hidden on every outcome of this enqueued call.
        apiService.getSubCategories("YOUR_API_KEY", languageId, categoryId).enqueue(new Callback<ItemResponse>() {
            @Override
            public void onResponse(Call<ItemResponse> call, Response<ItemResponse> response) {

                loader.setVisibility(View.GONE);
                if(response.body()!=null){
                    // Unlike the category list, nodata is hidden only when a body arrives; with a
                    // null body it keeps the visibility the layout gave it.
                    noDataView.setVisibility(View.GONE);
                    if(response.body().isSuccess()){
                        loader.setVisibility(View.GONE);
                        // The linear layout manager from onCreate is replaced by a 2-span vertical
                        // staggered grid once data arrives.
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        // Appends to the list instance the adapter holds; nothing clears it first.
                        items.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    }else {
                        loader.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }else {
                    loader.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ItemResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initViews();

        progressDialog = new ProgressDialog(this);

        // This is null if the launcher omitted the extra, and setupToolbar then passes null to
        // setText, which TextView shows as empty text.
        categoryName = getIntent().getStringExtra("name");

        languageId = PrefsStore.getInstance().getString("isid");

        categoryId=getIntent().getStringExtra("id");

        items = new ArrayList<>();

        recyclerView.setHasFixedSize(true);

        handler = new Handler();

        layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new SubCategoryAdapter(this, items, recyclerView);

        recyclerView.setAdapter(adapter);

        setupToolbar();

        loader.setVisibility(View.VISIBLE);

        loadItems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in setupToolbar; the return value still comes from the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
