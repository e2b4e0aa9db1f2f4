/*
 * Shows the categories for the stored language id in a vertical RecyclerView. onCreate binds the
 * views, reads isid from PrefsStore, attaches a CategoryAdapter to an empty list, shows the loader
 * and starts loadItems. The asynchronous response appends its data to that same list and notifies
 * the adapter. A response whose success flag is false shows the nodata view instead, while a null
 * body or a network failure only hides the loader.
 */
package com.jalnevia.kingofrecipe.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnevia.kingofrecipe.Helper.RetrofitClients;
import com.jalnevia.kingofrecipe.Helper.TextViewRobotoBold;
import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.adapter.CategoryAdapter;
import com.jalnevia.kingofrecipe.interfaces.ApiService;
import com.jalnevia.kingofrecipe.model.ItemResponse;
import com.storage.prefs.shared.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private FrameLayout toolbarContainer;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ApiService apiService;
    private CategoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created once in onCreate and shared by reference with the adapter; it is only appended to,
     * never replaced.
     */
    private ArrayList<ItemResponse.ItemEntry> items;
    private String languageId;
    private GifImageView loader;
    private TextViewRobotoBold noDataView;

    /**
     * Must run after setContentView; the toolbar and title are looked up inside the toolbar
     * container view.
     */
    private void initViews() {
        toolbarContainer = findViewById(R.id.toolbar);
        toolbar = toolbarContainer.findViewById(R.id.tl_toolbar);
        toolbarTitle = toolbarContainer.findViewById(R.id.toolbar_title);

        recyclerView = findViewById(R.id.recycleview);
        apiService = RetrofitClients.getApiClient().create(ApiService.class);

        loader = findViewById(R.id.loader);
        noDataView = findViewById(R.id.nodata);
    }

    private void loadItems() {

        // The call is enqueued rather than executed, so it runs off the main thread, and its
        // callback returns on the main thread where it can touch views.
        apiService.getCategories("YOUR_API_KEY", languageId).enqueue(new Callback<ItemResponse>() {

            @Override
            public void onResponse(Call<ItemResponse> call, Response<ItemResponse> response) {
                // Both indicators are hidden first, and the branches below only show nodata again
                // when the success flag is false.
                noDataView.setVisibility(View.GONE);
                loader.setVisibility(View.GONE);
                if(response.body()!=null){
                    loader.setVisibility(View.GONE);
                    if(response.body().isSuccess()){
                        loader.setVisibility(View.GONE);
                        // A fresh vertical layout manager replaces the one set in onCreate, while
                        // the layoutManager field still refers to the earlier one.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        // The adapter holds this same list instance, so filling it and then
                        // calling notifyDataSetChanged() refreshes the view without creating a new adapter.
                        items.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    }else {
                        loader.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Retrofit gives a null body for non-2xx HTTP responses, so such a response
                    // leaves both the list and the nodata view hidden.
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

        // languageId is the one saved by LanguageSelectionActivity. It can be null if none was
        // ever chosen.
        languageId = PrefsStore.getInstance().getString("isid");

        Log.e("tag", "onCreate: "+languageId);

        items = new ArrayList<>();

        // Tells RecyclerView that adapter changes do not change its own size, so updates skip
        // measuring the view itself.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives the still-empty list, which loadItems fills later.
        adapter = new CategoryAdapter(this, items, recyclerView);

        recyclerView.setAdapter(adapter);

        loader.setVisibility(View.VISIBLE);

        loadItems();

    }
}
