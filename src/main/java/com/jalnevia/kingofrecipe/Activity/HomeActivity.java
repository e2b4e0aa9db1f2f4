/*
 * Main screen: shows the recipe categories for the language id kept in PrefsStore under "isid",
 * with two banner ads, a navigation drawer and an app update check. onCreate binds the views,
 * starts a silent version check, sets up CategoryAdapter on an empty list and starts the category
 * request, whose callback fills that list. Drawer items open the favourites, language, about and
 * share screens or run a manual update check, but only when NetworkUtils reports a connection.
 * Both version checks parse the server's version string as an int, compare it with the installed
 * versionCode, and open the same update dialog when the server's number is higher.
 */
package com.jalnevia.kingofrecipe.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.Helper.RetrofitClients;
import com.jalnevia.kingofrecipe.adapter.CategoryAdapter;
import com.jalnevia.kingofrecipe.interfaces.ApiService;
import com.jalnevia.kingofrecipe.model.ItemResponse;
import com.jalnevia.kingofrecipe.model.VersionResponse;
import com.jalnevia.kingofrecipe.utils.NetworkUtils;
import com.storage.prefs.shared.PrefsStore;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private NavigationView navigationView;
    /**
     * Adapter built in onCreate over items; loadCategories notifies it after appending.
     */
    private CategoryAdapter adapter;
    private String languageId;
    ProgressDialog progressDialog;
    private TextView noDataView;
    /**
     * List passed to CategoryAdapter; loadCategories appends server results to it and never clears
     * it.
     */
    private ArrayList<ItemResponse.ItemEntry> items;
    private AdView adView, adView2;
    private GifImageView loaderView;
    /**
     * Each dialog is built anew every time it is shown; the fields let its button handlers close
     * it.
     */
    private Dialog noUpdateDialog, updateDialog;
    private Button okButton;
    private Button updateButton, cancelButton;
    private ApiService apiService;

    /**
     * Silent check run from onCreate: it can only open the update dialog, and stays quiet on
     * failure, a missing body, an unsuccessful reply, or an equal or older version.
     */
    private void checkVersion() {

        apiService.getVersion("YOUR_API_KEY").enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        String version = response.body().getData().getVersion();
                        PackageInfo pInfo = null;
                        try {
                            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e1) {
                            e1.printStackTrace();
                        }
                        // Example: a server version of "12" against installed versionCode 11 gives
                        // 12 > 11, so the dialog opens; "11" against 11 does nothing.
                        int currentVersion = pInfo.versionCode;
                        int newVersion = Integer.parseInt(version);
                        Log.e("tag", "onResponse: " + newVersion);
                        Log.e("tag", "onResponse: " + currentVersion);
                        // The isDestroyed check covers a reply that arrives after the activity is
                        // gone, when a dialog can no longer be attached to its window.
                        if (newVersion > currentVersion && !isDestroyed()) {
                            showUpdateDialog();


                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable throwable) {

            }
        });
    }
    /**
     * Starts both banner ads with one shared AdRequest and logs the error code when the first
     * banner fails; only adView has this listener. It also creates the API service used by every
     * request here, so it must run before checkVersion and loadCategories.
     */
    private void bindViews() {

        noDataView = findViewById(R.id.nodata);
        recyclerView = findViewById(R.id.recycleview);
        adView = (AdView) findViewById(R.id.adView);
        adView2 = (AdView) findViewById(R.id.addView2);
        AdRequest ad = new AdRequest.Builder().build();
        adView.loadAd(ad);
        adView2.loadAd(ad);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("tag", "onAdFailedToLoad: " + i);
            }
        });

        apiService = RetrofitClients.getApiClient().create(ApiService.class);
        loaderView = findViewById(R.id.loader);
    }

    /**
     * Asks before leaving: Yes finishes the activity, No dismisses the dialog and stays.
     */
    private void confirmExit() {
        new AlertDialog.Builder(HomeActivity.this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.are_you_sure_you_want_to_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Any exception thrown by dismiss is caught and ignored.
                try {
                    dialogInterface.dismiss();
                } catch (Exception e) {

                }
            }
        }).setIcon(R.drawable.recipikinglogo).show();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            confirmExit();
        }
    }

    /**
     * Manual check from the drawer. Unlike checkVersion it reports each outcome except an
     * unsuccessful body: the update dialog for a newer version, the no-update dialog otherwise,
     * and a toast when there is no body or the request fails.
     */
    private void checkUpdate() {
        apiService.getVersion("YOUR_API_KEY").enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        String version = response.body().getData().getVersion();
                        PackageInfo pInfo = null;
                        try {
                            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e1) {
                            e1.printStackTrace();
                        }
                        int currentVersion = pInfo.versionCode;
                        int newVersion = Integer.parseInt(version);
                        Log.e("tag", "onResponse: " + newVersion);
                        Log.e("tag", "onResponse: " + currentVersion);
                        // Stops before any dialog if the activity was destroyed while the request
                        // was pending.
                        if (isDestroyed()) {
                            return;
                        }
                        // Equal versions count as up to date, so 12 against 12 opens the no-update
                        // dialog.
                        if (newVersion > currentVersion) {
                            showUpdateDialog();

                        } else {
                            showNoUpdateDialog();
                        }
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "Something Went To Wrong Try Again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable throwable) {
                Toast.makeText(HomeActivity.this, "Something Went To Wrong Try Again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a fresh dialog on each call from the noupdate layout: centred, full width and as tall
     * as its content. The window background is transparent so the layout draws its own shape.
     * Tapping outside doesn't close it; OK or back does.
     */
    private void showNoUpdateDialog() {
        noUpdateDialog = new Dialog(this);
        noUpdateDialog.setContentView(R.layout.noupdate);
        noUpdateDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = noUpdateDialog.getWindow();
        // wlp is the window's own attribute object, so setting its gravity before copyFrom carries
        // CENTER into lp.
        WindowManager.LayoutParams wlp = window.getAttributes();
        noUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wlp.gravity = Gravity.CENTER;
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        noUpdateDialog.show();
        okButton = noUpdateDialog.findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noUpdateDialog.dismiss();
                noUpdateDialog.cancel();
            }
        });
    }

    /**
     * Uses the same window setup as showNoUpdateDialog with the update layout; Update opens the
     * app's store page and leaves the dialog open, while Cancel closes it.
     */
    private void showUpdateDialog() {
        updateDialog = new Dialog(this);
        updateDialog.setContentView(R.layout.update);
        updateDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = updateDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wlp.gravity = Gravity.CENTER;
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        updateDialog.show();
        updateButton = updateDialog.findViewById(R.id.update);
        cancelButton = updateDialog.findViewById(R.id.cancle);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = getPackageName();
                // Tries the store app through the market scheme first; if no app handles that,
                // ActivityNotFoundException leads to the same page in a web browser.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }

        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDialog.cancel();
                updateDialog.dismiss();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        bindViews();
        progressDialog = new ProgressDialog(this);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        checkVersion();
        // A null tint list keeps each menu icon's own colours, and the item text uses the primary
        // colour.
        navigationView.setItemIconTintList(null);

        navigationView.setItemTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        // The language is chosen elsewhere and stored under "isid"; categories are requested for
        // it once, here.
        languageId = PrefsStore.getInstance().getString("isid");
        Log.e("tag", "onCreate: " + languageId);
        items = new ArrayList<>();
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(HomeActivity.this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CategoryAdapter(HomeActivity.this, items, recyclerView);
        recyclerView.setAdapter(adapter);


        // The loader stays up until a loadCategories callback hides it.
        loaderView.setVisibility(View.VISIBLE);
        loadCategories();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's menu button; syncState draws the icon that
        // matches the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Loads categories for the current language and appends them to items; calling it again without
     * clearing would duplicate entries.
     */
    private void loadCategories() {
        // The empty view is hidden before the request so an old message doesn't show beside the
        // loader.
        noDataView.setVisibility(View.GONE);
        apiService.getCategories("YOUR_API_KEY", languageId).enqueue(new Callback<ItemResponse>() {
            @Override
            public void onResponse(Call<ItemResponse> call, Response<ItemResponse> response) {
                if (response.body() != null) {
                    Log.e("tag", "onCreate: " + languageId);
                    if (response.body().isSuccess()) {
                        loaderView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.GONE);
                        Log.e("tag", "onResponse: resopnicnea");
                        // On success a new vertical LinearLayoutManager replaces the one set in
                        // onCreate before the items are added.
                        LinearLayoutManager manager = new LinearLayoutManager(HomeActivity.this, OrientationHelper.VERTICAL, false);

                        recyclerView.setLayoutManager(manager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        items.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        loaderView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    loaderView.setVisibility(View.GONE);
                    Toast.makeText(HomeActivity.this, "Something Went To Wrong Try Again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ItemResponse> call, Throwable throwable) {

                loaderView.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.this, "Something Went To Wrong Try Again", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed but does nothing.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int itemId = item.getItemId();

        if (NetworkUtils.isNetworkAvailable(this)) {
            Intent intent;
            if (itemId == R.id.nav_fav_list) {
                intent = new Intent(this, FavListActivity.class);
                startActivity(intent);
            } else if (itemId == R.id.nav_shareapp) {
                // Shares a plain-text invitation with the app's store link through a chooser;
                // FLAG_ACTIVITY_NEW_DOCUMENT opens the share target as its own entry in recents.
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                i.putExtra(Intent.EXTRA_TEXT, "*King Of Recipe*\n\nCheck Updated Recipe With Single Touch \n\nhttp://play.google.com/store/apps/details?id=" + getPackageName());
                intent = Intent.createChooser(i, "Share");
                startActivity(intent);
            } else if (itemId == R.id.nav_change_language) {
                intent = new Intent(this, LanguageSelectionActivity.class);
                startActivity(intent);
            } else if (itemId == R.id.nav_about) {
                intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("id", 1);
                startActivity(intent);
            } else if (itemId == R.id.nav_policy) {
                intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("id", 2);
                startActivity(intent);
            } else if (itemId == R.id.nav_term) {
                intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("id", 3);
                startActivity(intent);
            } else if (itemId == R.id.nav_update) {
                // The result of this manual check arrives later as a dialog or toast, while the
                // drawer closes right away.
                checkUpdate();
            }
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        } else {
            startActivity(new Intent(this, NoIntenetActivity.class));
        }
        return true;
    }
}
