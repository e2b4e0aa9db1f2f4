/*
 * Shows one recipe's details. onCreate reads the recipe id from the launching intent and the
 * language id from PrefsStore, binds the views, and then fetches the recipe asynchronously through
 * ApiService. The response fills the name, three HTML-formatted text sections, an image slider and
 * a video slider. Three tab buttons switch between ingredients, instructions and steps by setting
 * selectedTab and calling updateTabSelection. Two media tabs swap between the sliders and show an
 * interstitial ad once one has loaded. Favourite state is kept per language through PrefsStore and
 * NetworkUtils and is toggled by two icons that swap visibility on each tap, while tapped video
 * slides are reduced to a YouTube id and opened in VideoActivity.
 */
package com.jalnevia.kingofrecipe.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalnevia.kingofrecipe.Helper.GlideImageLoader;
import com.jalnevia.kingofrecipe.Helper.RetrofitClients;
import com.jalnevia.kingofrecipe.Helper.TextHolder;
import com.jalnevia.kingofrecipe.Helper.TextViewRoboto;
import com.jalnevia.kingofrecipe.Helper.TextViewRobotoRegular;
import com.jalnevia.kingofrecipe.Helper.TextViewRobotolight;
import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.adapter.BannerAdapter;
import com.jalnevia.kingofrecipe.interfaces.ApiService;
import com.jalnevia.kingofrecipe.model.ImageItem;
import com.jalnevia.kingofrecipe.model.RecipeResponse;
import com.jalnevia.kingofrecipe.model.RecipeResponse.Data.RecipeImage;
import com.jalnevia.kingofrecipe.model.RecipeResponse.Data.VideoItem;
import com.jalnevia.kingofrecipe.model.Slide;
import com.jalnevia.kingofrecipe.utils.NetworkUtils;
import com.jalnevia.kingofrecipe.utils.RandomUtils;
import com.storage.prefs.shared.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifImageView;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

public class DetailActivity extends AppCompatActivity {
    /**
     * Selected detail tab: 1 is ingredients, 2 is instructions and 3 is steps, and any other value
     * makes updateTabSelection change nothing. It starts at 1, but the panels are only restyled
     * once a tab is tapped.
     */
    int selectedTab=1;
    private Toolbar toolbar;
    private TextView nameText,ingredientsTab,instructionTab,stepTab;
    private RelativeLayout ingredientsLayout,instructionLayout,stepLayout;
    private CardView mainCategoryCard,instructionCard,stepCard;
    private TextViewRobotoRegular headerText;
    private TextViewRobotolight ingredientsText,instructionText,stepText;
    /**
     * recipeId comes from the intent and languageId from PrefsStore. Both are sent with the
     * details request, and languageId is also the key of the stored favourites list.
     */
    private String recipeId,languageId;
    private ApiService apiService;
    /**
     * Both lists are created in bindViews and filled by the response callback in API order.
     * videoSlides is read by slider position when a video is tapped, so it must stay in step with
     * the urls list given to the video slider's adapter.
     */
    private List<Slide> imageSlides, videoSlides;
    private Slider imageSlider;
    /**
     * Interstitial ad unit ids, read from R.array.intra in bindViews; loadAd picks one of them for
     * each request.
     */
    private String[] adUnitIds;
    private ImageView sliderThumb, notFavIcon,favIcon;
    private GifImageView loader;
    private TextView imgTab, vidTab;
    private Slider videoSlider;
    private LinearLayout spinLayout;
    private RelativeLayout favLayout;
    private LinearLayout buttonLayout,detailLayout;
    private TextViewRoboto noDataText;
    /**
     * Refreshed from PrefsStore after each favourite toggle and used only to build the log line.
     */
    private List<TextHolder> favouritesList = new ArrayList<>();
    ProgressDialog progressDialog;
    CollapsingToolbarLayout collapsingToolbar;
    InterstitialAd interstitialAd;
    // Scheme and host part of a YouTube link, removed before the video id is searched.
    final String youtubeUrlPattern="^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/";
    // Tried in order; group 1 holds the video id.
    final  String[]videoIdPatterns={"\\?vi?=([^&]*)","watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)","^([A-Za-z0-9_\\-]*)"};
    private List<String> urlList = new ArrayList<>();
    private List<VideoItem> videoItems = new ArrayList<>();
    /**
     * Snapshot of the stored favourites for the current language. It is reloaded before each read
     * or write rather than kept in sync.
     */
    private List<TextHolder> savedFavourites = new ArrayList<>();

    /**
     * Re-reads the current language's list just before saving, so the add starts from what is
     * stored now and not from the snapshot taken when the screen opened.
     */
    private void saveFavourites(String recipeId,String languageId){

        savedFavourites = PrefsStore.getInstance().getList(languageId, TextHolder.class);
        NetworkUtils.saveFavourite(recipeId, savedFavourites,languageId);
    }



    private String stripYoutubePrefix(String url){

        final Pattern youtubePattern = Pattern.compile(youtubeUrlPattern);
        final Matcher youtubeMatcher = youtubePattern.matcher(url);
        if(youtubeMatcher.find()){
            return url.replace(youtubeMatcher.group(),"");
        }else{
            return url;
        }
    }

    /**
     * Setting custom actionbar.
     */
    private void setupActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    /**
     * RandomUtils.getRandomIndex must return an index within R.array.intra. Every call replaces
     * interstitialAd with a new instance and a new request.
     */
    private void loadAd(){
        int adindex = RandomUtils.getRandomIndex();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adUnitIds[adindex]);

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }
    /**
     * Hides the favourite, button and detail areas until a reply arrives, then enqueues the
     * request so it runs off the main thread. Retrofit delivers the callbacks on the main thread
     * on Android, so they touch views directly. Every outcome hides the loader that onCreate
     * showed: success reveals the content, and an unsuccessful body, a null body or a transport
     * failure all show noDataText instead.
     */
    private void loadRecipeDetails() {
        favLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
        Call<RecipeResponse> call = apiService.getRecipeDetails("YOUR_API_TOKEN", languageId, recipeId);
        call.enqueue(new Callback<RecipeResponse>() {
            @Override
            public void onResponse(Call<RecipeResponse> call, Response<RecipeResponse> response) {
                // Retrofit returns a null body for non-2xx replies, and the last else branch
                // treats that case like a failure.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        buttonLayout.setVisibility(View.VISIBLE);
                        detailLayout.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                        favLayout.setVisibility(View.VISIBLE);
                        // These lists are built fresh for each response; imageItems is captured by
                        // the image click listener below.
                        ArrayList<String> listImages = new ArrayList<>();
                        ArrayList<String> urls = new ArrayList<>();
                        ArrayList<ImageItem> imageItems = new ArrayList<>();
                        // Checked once per response and captured by the video click listener. When
                        // the YouTube app has no launch intent, tapping a video does nothing.
                        boolean isYoutubeInstalled = isAppInstalled("com.google.android.youtube");
                        nameText.setText(response.body().getData().getName());
                        collapsingToolbar.setTitle(response.body().getData().getTitle());
                        // Each empty section hides its label or tab button. These fields must be
                        // non-null, because equals is called on them directly.
                        if (response.body().getData().getName().equals("")) {
                            nameText.setVisibility(View.GONE);
                        } else {
                            nameText.setVisibility(View.VISIBLE);
                        }

                        if (response.body().getData().getIngredients().equals("")) {
                            ingredientsTab.setVisibility(View.GONE);
                        } else {
                            ingredientsTab.setVisibility(View.VISIBLE);
                        }

                        if (response.body().getData().getInstructions().equals("")) {
                            instructionTab.setVisibility(View.GONE);
                        } else {
                            instructionTab.setVisibility(View.VISIBLE);
                        }
                        if (response.body().getData().getSteps().equals("")) {
                            stepTab.setVisibility(View.GONE);
                        } else {
                            stepTab.setVisibility(View.VISIBLE);
                        }
                        // Newlines become <br /> before parsing, because HTML collapses plain line
                        // breaks. API 24 and later use the overload with compact-mode flags, and
                        // older releases only have the single-argument form; the same pattern
                        // follows for steps and ingredients.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            instructionText.setText(Html.fromHtml(response.body().getData().getInstructions().replace("\n", "<br />"), Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            instructionText.setText(Html.fromHtml(response.body().getData().getInstructions().replace("\n", "<br />")));
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            stepText.setText(Html.fromHtml(response.body().getData().getSteps().replace("\n", "<br />"), Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            stepText.setText(Html.fromHtml(response.body().getData().getSteps().replace("\n", "<br />")));
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ingredientsText.setText(Html.fromHtml(response.body().getData().getIngredients().replace("\n", "<br />"), Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            ingredientsText.setText(Html.fromHtml(response.body().getData().getIngredients().replace("\n", "<br />")));
                        }
                        loader.setVisibility(View.GONE);


                        // Each image URL goes into three collections in the same order: a Slide,
                        // the adapter's list and an ImageItem for the full-screen preview. A
                        // slider position therefore indexes all three.
                        if (response.body().getData().getImages().size() != 0) {
                            for (RecipeImage item : response.body().getData().getImages()) {
                                imageSlides.add(new Slide("image", "", item.getUrl()));
                                listImages.add(item.getUrl());
                                imageItems.add(new ImageItem(item.getUrl(), ""));
                            }
                        }


                        // Video URLs go into videoSlides and urls in the same loop, which keeps
                        // slider position p pointing at videoSlides.get(p) in the click listener.
                        // spinLayout is shown only when at least one video exists.
                        if (response.body().getData().getVideos().size() != 0) {
                            spinLayout.setVisibility(View.VISIBLE);
                            for (VideoItem item : response.body().getData().getVideos()) {
                                videoSlides.add(new Slide("video", item.getTitle(), item.getUrl()));
                                urls.add(item.getUrl());
                            }

                        } else {
                            spinLayout.setVisibility(View.GONE);
                        }
                        // Both adapters are built from plain URL lists. An exception is caught and
                        // ignored, so the looping and listener setup below still runs; an
                        // exception from the first call also skips the second.
                        try {
                            imageSlider.setAdapter(new BannerAdapter(listImages));
                            videoSlider.setAdapter(new BannerAdapter(urls));
                        } catch (Exception e) {

                        }

                        // Looping is turned off only for exactly one item and stays on for zero or
                        // for two and more. For example, three videos loop and a single video does
                        // not; images follow the same rule.
                        if (urls.size() == 1) {
                            videoSlider.setLoopSlides(false);
                        } else {
                            videoSlider.setLoopSlides(true);
                        }
                        if (listImages.size() == 1) {
                            imageSlider.setLoopSlides(false);
                        } else {
                            imageSlider.setLoopSlides(true);
                        }


                        // Both sliders auto-advance on the same interval of 3000.
                        videoSlider.setInterval(3000);
                        imageSlider.setInterval(3000);
                        // Opens the full-screen preview with the whole image list and the tapped
                        // position, so the preview starts at that image. "hide" is passed as the
                        // string "false", not as a boolean.
                        imageSlider.setOnSlideClickListener(new OnSlideClickListener() {
                            @Override
                            public void onSlideClick(int position) {
                                Intent intent = new Intent(DetailActivity.this, ImagePreviewActivity.class);
                                intent.putExtra(ImagePreviewActivity.EXTRA_IMAGE_ITEM, imageItems);
                                intent.putExtra(ImagePreviewActivity.EXTRA_CURRENT_ITEM, position);
                                intent.putExtra("hide", "false");
                                startActivity(intent);
                            }
                        });

                        // Acts only when the YouTube app is installed. With no network it opens
                        // NoIntenetActivity; otherwise the tapped slide's link is reduced to a
                        // video id and passed to VideoActivity under "id". A failure to start that
                        // activity is logged, not rethrown.
                        videoSlider.setOnSlideClickListener(new OnSlideClickListener() {
                            @Override
                            public void onSlideClick(int position) {
                                if (isYoutubeInstalled) {
                                    if (NetworkUtils.isNetworkAvailable(DetailActivity.this)) {
                                        {
                                            String type = videoSlides.get(position).getType();
                                            if (type.equalsIgnoreCase("video")) {

                                                String videoid = extractVideoId(videoSlides.get(position).getLink());
                                                if (videoid != null) {
                                                    try {
                                                        Intent intent = new Intent(DetailActivity.this, VideoActivity.class);
                                                        intent.putExtra("id", videoid);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        Log.e("TAG", "onClick: " + e.getMessage());
                                                    }

                                                }
                                            }

                                        }
                                    } else {
                                        Intent intent = new Intent(DetailActivity.this, NoIntenetActivity.class);

                                        startActivity(intent);
                                    }
                                }
                            }
                        });

                    } else {
                        // The server answered but reported no success, so the same empty state as
                        // a failure is shown.
                        noDataText.setVisibility(View.VISIBLE);
                        favLayout.setVisibility(View.GONE);
                        loader.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.GONE);
                        detailLayout.setVisibility(View.GONE);

                    }

                } else {
                    loader.setVisibility(View.GONE);

                    favLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);

                }


            }

            @Override
            public void onFailure(Call<RecipeResponse> call, Throwable throwable) {
                // Reached when the request itself fails, for example with no connection or a
                // timeout; the screen ends in the same state as the null-body case.
                loader.setVisibility(View.GONE);
                favLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);

            }
        });


    }


    /**
     * Shows only the panel for selectedTab and restyles the three tab buttons. The selected button
     * is white on round_edit_text, and the other two are colorPrimary on round_btn. Every branch
     * sets all three buttons and panels, so the previous selection never needs to be known.
     */
    private void updateTabSelection() {
        if(selectedTab==1){
            ingredientsLayout.setVisibility(View.VISIBLE);
            instructionLayout.setVisibility(View.GONE);
            stepLayout.setVisibility(View.GONE);
            instructionTab.setTextColor(getResources().getColor(R.color.colorPrimary));
            instructionTab.setBackground(getResources().getDrawable(R.drawable.round_btn));
            ingredientsTab.setTextColor(getResources().getColor(R.color.white));
            ingredientsTab.setBackground(getResources().getDrawable(R.drawable.round_edit_text));
            stepTab.setTextColor(getResources().getColor(R.color.colorPrimary));
            stepTab.setBackground(getResources().getDrawable(R.drawable.round_btn));

        }else if(selectedTab==2){
            ingredientsLayout.setVisibility(View.GONE);
            instructionLayout.setVisibility(View.VISIBLE);
            stepLayout.setVisibility(View.GONE);
            instructionTab.setTextColor(getResources().getColor(R.color.white));
            instructionTab.setBackground(getResources().getDrawable(R.drawable.round_edit_text));
            ingredientsTab.setTextColor(getResources().getColor(R.color.colorPrimary));
            ingredientsTab.setBackground(getResources().getDrawable( R.drawable.round_btn));
            stepTab.setTextColor(getResources().getColor(R.color.colorPrimary));
            stepTab.setBackground(getResources().getDrawable(R.drawable.round_btn));
        }else if(selectedTab==3){
            ingredientsLayout.setVisibility(View.GONE);
            instructionLayout.setVisibility(View.GONE);
            stepLayout.setVisibility(View.VISIBLE);
            stepTab.setTextColor(getResources().getColor(R.color.white));
            stepTab.setBackground(getResources().getDrawable(R.drawable.round_edit_text));
            ingredientsTab.setTextColor(getResources().getColor(R.color.colorPrimary));
            ingredientsTab.setBackground(getResources().getDrawable( R.drawable.round_btn));
            instructionTab.setTextColor(getResources().getColor(R.color.colorPrimary));
            instructionTab.setBackground(getResources().getDrawable(R.drawable.round_btn));
        }
    }



    /**
     * This must run after setContentView and after recipeId and languageId are set, since the
     * favourite check below uses both. adUnitIds is read first because loadAd at the end indexes
     * it.
     */
    private void bindViews(){
        adUnitIds = getResources().getStringArray(R.array.intra);
        collapsingToolbar=(CollapsingToolbarLayout) findViewById(R.id.toolbarCollapse);
        progressDialog = new ProgressDialog(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        nameText=(TextView) findViewById(R.id.adnd_tvName);
        ingredientsTab=(TextView) findViewById(R.id.ingredients);
        instructionTab=(TextView) findViewById(R.id.intstuction);
        stepTab=(TextView) findViewById(R.id.step);
        ingredientsLayout=(RelativeLayout) findViewById(R.id.rlingredients);
        mainCategoryCard=(CardView) findViewById(R.id.cardviewmaincat);
        headerText=(TextViewRobotoRegular) findViewById(R.id.a);
        ingredientsText=(TextViewRobotolight) findViewById(R.id.tv_ingredients);
        instructionLayout=(RelativeLayout) findViewById(R.id.rlinstruction);
        instructionCard=(CardView) findViewById(R.id.cardviewinstruction);
        instructionText=(TextViewRobotolight) findViewById(R.id.tv_instruction);
        stepLayout=(RelativeLayout) findViewById(R.id.rlstep);
        stepCard=(CardView) findViewById(R.id.cardstep);
        stepText=(TextViewRobotolight) findViewById(R.id.tv_step);
        // One ApiService per activity instance, created before onCreate calls loadRecipeDetails,
        // which uses it.
        apiService = RetrofitClients.getApiClient().create(ApiService.class);
        imageSlider = (Slider) findViewById(R.id.banner_slider1);
        // Created here, before the request is sent, because the response callback appends to these
        // lists.
        imageSlides = new ArrayList<>();
        videoSlides = new ArrayList<>();
        sliderThumb =(ImageView)findViewById(R.id.slider_thumb);
        notFavIcon = (ImageView) findViewById(R.id.IsNotfav);
        favIcon = (ImageView) findViewById(R.id.Isfav);
        loader = (GifImageView) findViewById(R.id.loader);
        imgTab = (TextView) findViewById(R.id.img);
        vidTab = (TextView) findViewById(R.id.vid);
        videoSlider = (Slider) findViewById(R.id.banner_slidervid);
        // Exactly one of the two favourite icons is made visible here, based on the stored list;
        // taps then swap them.
        savedFavourites = PrefsStore.getInstance().getList(languageId, TextHolder.class);
        if (NetworkUtils.isFavourite(recipeId, savedFavourites)) {
            favIcon.setVisibility(View.VISIBLE);
        } else {
            notFavIcon.setVisibility(View.VISIBLE);
        }
        // These four layouts are looked up before onCreate calls loadRecipeDetails, which changes
        // their visibility straight away.
        spinLayout = (LinearLayout) findViewById(R.id.spin);
        favLayout = (RelativeLayout) findViewById(R.id.favrlLayout);
        buttonLayout = (LinearLayout) findViewById(R.id.llbutton);
        detailLayout = (LinearLayout) findViewById(R.id.lldetail);
        noDataText = (TextViewRoboto) findViewById(R.id.nodata);
        loadAd();
        }

    public String extractVideoId(String url) {
        String strippedUrl = stripYoutubePrefix(url);
        for (String pattern : videoIdPatterns) {
            final Pattern compiledPattern = Pattern.compile(pattern);
            final Matcher matcher = compiledPattern.matcher(strippedUrl);
            if (matcher.find()) {
                return matcher.group(1);
            }

        }
        return null;
    }
    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * entry, so this reports launchable apps rather than merely installed ones.
     */
    protected boolean isAppInstalled(String packageName){
        Intent mIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        return mIntent != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);
        // The launching intent must carry the recipe id under "id", and the language id is read
        // from the "isid" preference.
        recipeId = getIntent().getStringExtra("id");
        languageId=PrefsStore.getInstance().getString("isid");
        Log.e("tag", "onCreate: "+languageId );

        bindViews();
        setupActionBar();

        // Registers the Glide-based image loader with the slider library before the response
        // callback sets any adapter; an exception here is ignored.
        try {
            Slider.init(new GlideImageLoader(this));
        } catch (Exception e) {

        }
        // Stays visible until loadRecipeDetails' callback hides it, which happens on every
        // outcome.
        loader.setVisibility(View.VISIBLE);
        loadRecipeDetails();

        // Each of the three detail tabs only sets selectedTab and redraws through
        // updateTabSelection.
        ingredientsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTab=1;
                updateTabSelection();
            }

        });

        // Marks the recipe as a favourite: swaps the icons, saves through saveFavourites, then
        // re-reads the stored list only to log its string form.
        notFavIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(DetailActivity.this, "Added Into Favourite", Toast.LENGTH_SHORT).show();
                notFavIcon.setVisibility(View.GONE);
                favIcon.setVisibility(View.VISIBLE);
                saveFavourites(recipeId, languageId);
                favouritesList = PrefsStore.getInstance().getList(languageId, TextHolder.class);
                String add = NetworkUtils.favouritesToString(favouritesList);
                Log.e("tag", "add: "+recipeId +"==> "+add );
            }
        });

        // Mirror of the add path: re-reads the stored list, removes this recipe through
        // NetworkUtils, then logs the list as it reads back.
        favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(DetailActivity.this, "Removed From Favourite", Toast.LENGTH_SHORT).show();

                favIcon.setVisibility(View.GONE);
                notFavIcon.setVisibility(View.VISIBLE);
                savedFavourites = PrefsStore.getInstance().getList(languageId, TextHolder.class);
                NetworkUtils.removeFavourite(recipeId, savedFavourites, languageId);
                favouritesList = PrefsStore.getInstance().getList(languageId, TextHolder.class);
                String remove = NetworkUtils.favouritesToString(favouritesList);
                Log.e("tag", "remove: "+recipeId+"==> " +remove);
            }
        });

        instructionTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTab=2;
                updateTabSelection();
            }
        });

        stepTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTab=3;
                updateTabSelection();
            }
        });

        // Shows the image slider and hides the video slider and its thumbnail. If the current
        // interstitial has loaded, it is shown and loadAd at once replaces it with a fresh one. An
        // ad that has not loaded is left to keep loading, and nothing is shown.
        imgTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sliderThumb.setVisibility(View.GONE);
                videoSlider.setVisibility(View.GONE);
                imageSlider.setVisibility(View.VISIBLE);
                vidTab.setBackgroundColor(getResources().getColor(R.color.white));
                vidTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                imgTab.setTextColor(getResources().getColor(R.color.white));
                imgTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    loadAd();
                }
            }
        });

        // Mirror of the image tab for the video slider and its thumbnail, with the same ad rule.
        vidTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sliderThumb.setVisibility(View.VISIBLE);
                videoSlider.setVisibility(View.VISIBLE);
                imageSlider.setVisibility(View.GONE);
                imgTab.setBackgroundColor(getResources().getColor(R.color.white));
                imgTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                vidTab.setTextColor(getResources().getColor(R.color.white));
                vidTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    loadAd();
                }
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Both item listeners return false, so the click is not consumed here. It goes on to
        // onOptionsItemSelected, which acts only on the home button.
        getMenuInflater().inflate(R.menu.save_and_share,menu);
        MenuItem shareItem = menu.findItem(R.id.action_share);
        MenuItem saveItem = menu.findItem(R.id.action_save);
        shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return false;
            }
        });

        saveItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The toolbar's up arrow, enabled in setupActionBar, closes this screen; the call still
        // goes on to super.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
