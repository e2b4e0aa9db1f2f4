/*
 * Keeps the user here until a network is available. Both the retry button and the back key call
 * retryIfConnected, which finishes this screen, returning to whatever launched it, only when
 * NetworkUtils reports a connection; otherwise it shows a toast.
 */
package com.jalnevia.kingofrecipe.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.utils.NetworkUtils;

public class NoIntenetActivity extends AppCompatActivity {
 Button retryButton;

    private void retryIfConnected() {
        if(NetworkUtils.isNetworkAvailable(this)) {
            finish();
        }else {
            Toast.makeText(this, "No Internet Access", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
       // super is not called, so the back key never closes this screen while offline.
       retryIfConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_intenet);
        retryButton=(Button)findViewById(R.id.iv_back_retry);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryIfConnected();

            }
        });
    }
}
