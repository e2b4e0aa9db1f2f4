/*
 * A splash screen that blinks the logo and then, on each resume, waits four seconds before
 * routing. With a network it calls the security endpoint. A success body, a null body or a failed
 * call each open ThanksActivity and finish this screen, while a body with a false success flag
 * leaves the splash in place. Without a network it opens NoIntenetActivity on top, so coming back
 * here resumes the splash and starts the delay again.
 */
package com.jalnevia.kingofrecipe.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jalnevia.kingofrecipe.Helper.RetrofitClients;
import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.interfaces.ApiService;
import com.jalnevia.kingofrecipe.model.SecurityResponse;
import com.jalnevia.kingofrecipe.utils.NetworkUtils;
import com.storage.prefs.shared.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private String[] adUnitIds;
    private ApiService apiService;
    private ImageView logoView;
    private int loginState;

    private void initViews() {


        // Uses getKrsClient, a different Retrofit client from the getApiClient used by the other
        // screens.
        apiService = RetrofitClients.getKrsClient().create(ApiService.class);

        adUnitIds = getResources().getStringArray(R.array.intra);

        logoView = findViewById(R.id.logo);
    }

    private void callSecurityApi( ) {
        Log.e("tag", "callSequrityAPI: API GOT INTO");

        apiService.checkSecurity("YOUR_SECURITY_KEY").enqueue(new Callback<SecurityResponse>() {

            @Override
            public void onResponse(Call<SecurityResponse> call, Response<SecurityResponse> response) {

                // Retrofit gives a null body for non-2xx responses, so that case also routes to
                // ThanksActivity.
                if(response.body()!=null){
                  if(!response.body().isSuccess()){

                      return;
                  }else{
                      Intent intent = new Intent(SplashActivity.this, ThanksActivity.class);
                      // CLEAR_TOP and NEW_TASK together with finish() keep the splash off the back
                      // stack.
                      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                      startActivity(intent);
                      finish();

                  }
                }else{

                    Intent intent = new Intent(SplashActivity.this, ThanksActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onFailure(Call<SecurityResponse> call, Throwable t) {
                Intent intent = new Intent(SplashActivity.this, ThanksActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });


    }

    private void delayedNavigation() {
        // The Handler binds to the main looper because it is created on the main thread, and a new
        // runnable is posted on every onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(SplashActivity.this)) {

                    callSecurityApi( );

                } else {
                    Intent intent = new Intent(SplashActivity.this, NoIntenetActivity.class);
                    startActivity(intent);

                }
            }
        }, 4000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        initViews();
        loginState = PrefsStore.getInstance().getInt("isLogin");

        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.blink);
        // The blink animation starts only here, not again on resume.
        logoView.startAnimation(myAnim);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // initViews runs again here, rebuilding the service and reloading the string array that
        // onCreate already set.
        initViews();

        delayedNavigation();
    }
}
