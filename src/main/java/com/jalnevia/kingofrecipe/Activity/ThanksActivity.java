/*
 * An interim screen that loads an interstitial ad chosen at random from the intra string array.
 * Four seconds after each resume it routes on: to HomeActivity when isLogin was 1 at creation,
 * otherwise to LanguageSelectionActivity, showing the ad if it finished loading, then finishing.
 * Offline, it opens NoIntenetActivity and stays behind it. onPause removes the pending runnable.
 */
package com.jalnevia.kingofrecipe.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.utils.NetworkUtils;
import com.jalnevia.kingofrecipe.utils.RandomUtils;
import com.storage.prefs.shared.PrefsStore;

public class ThanksActivity extends AppCompatActivity {


    private String[] adUnitIds;

    InterstitialAd interstitialAd;

    private int loginState;

    private final Handler handler = new Handler();

    /**
     * Each call creates a new InterstitialAd and replaces the field, so isLoaded later reflects
     * only the most recent load.
     */
    private void showInterstitialAd() {
        // The index must stay within the bounds of adUnitIds, or setAdUnitId throws.
        int position = RandomUtils.getRandomIndex();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adUnitIds[position]);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);

    }

    private void initAndShowAd() {

        adUnitIds = getResources().getStringArray(R.array.intra);
        showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);
        initAndShowAd();
        // loginState is read only here, so a change while this activity exists is not seen.
        loginState = PrefsStore.getInstance().getInt("isLogin");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so each resume
        // starts a fresh ad load.
        initAndShowAd();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(ThanksActivity.this)) {
                    if (loginState == 1) {
                        Intent intent = new Intent(ThanksActivity.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // After the ad is shown, another one is requested into the field.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            showInterstitialAd();
                        }
                    } else {
                        Intent intent = new Intent(ThanksActivity.this, LanguageSelectionActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    finish();
                } else {
                    // finish is not called here, so coming back from NoIntenetActivity resumes
                    // this screen and posts the navigation again.
                    Intent intent = new Intent(ThanksActivity.this, NoIntenetActivity.class);
                    startActivity(intent);
                }

            }
        }, 4000);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The next onResume posts the navigation again.
        handler.removeCallbacksAndMessages(null);
    }

}
