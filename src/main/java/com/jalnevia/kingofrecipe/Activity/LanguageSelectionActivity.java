/*
 * Lets the user pick a content language before reaching HomeActivity. onCreate binds the views,
 * shows the loader and starts an asynchronous language fetch. The response fills the spinner,
 * stores an empty favourites list in PrefsStore for each language id not yet saved, and records
 * the id of whichever entry is selected. Unless the stored isLogin value is 1, a non-cancelable
 * ConfirmDialog appears first, and this activity dismisses it through onDialogResult. The go
 * button saves the selected id under isid and opens HomeActivity, or opens NoIntenetActivity when
 * offline.
 */
package com.jalnevia.kingofrecipe.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalnevia.kingofrecipe.Helper.RetrofitClients;
import com.jalnevia.kingofrecipe.Helper.TextHolder;
import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.interfaces.ApiService;
import com.jalnevia.kingofrecipe.model.LanguageResponse;
import com.jalnevia.kingofrecipe.utils.NetworkUtils;
import com.storage.prefs.shared.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class LanguageSelectionActivity extends AppCompatActivity implements ConfirmDialog.ConfirmListener {

    private Spinner languageSpinner;
    private ApiService apiService;
    private String selectedLanguageId;
    private FloatingActionButton goButton;
    /**
     * Spinner labels rebuilt from each response, where index i matches data entry i; the selection
     * listener relies on this to map a position back to an id.
     */
    private ArrayList<String> languageNames = new ArrayList<>();
    private ArrayAdapter<String> languageAdapter = null;
    /**
     * Value of isLogin read in onCreate; only 1 skips the confirm dialog.
     */
    private int loginState;
    private String selectedLanguageName;

    /**
     * One shared empty list, stored for every language id the store does not yet contain.
     */
    private List<TextHolder> emptyFavourites = new ArrayList<>();
    private GifImageView loaderView;

    ConfirmDialog confirmDialog;

    private void initViews() {
        languageSpinner = findViewById(R.id.spinner1);
        apiService = RetrofitClients.getApiClient().create(ApiService.class);
        goButton = findViewById(R.id.go);
        loaderView = findViewById(R.id.homeloadeer);
    }

    /**
     * Each branch of the callback hides the loader, and only a null body also shows a toast.
     */
    private void loadLanguages() {

        apiService.getLanguages("YOUR_API_KEY").enqueue(new Callback<LanguageResponse>() {
            @Override
            public void onResponse(Call<LanguageResponse> call, Response<LanguageResponse> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Clearing first means a repeated response replaces the names instead of
                        // appending duplicates.
                        languageNames.clear();
                        for (int i = 0; i < response.body().getData().size(); i++) {

                            Log.e("tag", "onResponse:tryu false  " + PrefsStore.getInstance().contains(response.body().getData().get(i).getId()));
                            // A language id that the store lacks gets emptyFavourites as its
                            // favourites list.
                            if(!PrefsStore.getInstance().contains(response.body().getData().get(i).getId())) {
                                Log.e("tag", "onResponse:awefaef     valkm");
                                PrefsStore.getInstance().putList(response.body().getData().get(i).getId(), emptyFavourites);
                            }

                            String languageName = response.body().getData().get(i).getName();
                            languageNames.add(languageName);
                        }
                        // Setting the adapter selects position 0, so onItemSelected normally fires
                        // for the first entry once laid out, without a user tap.
                        languageAdapter = new ArrayAdapter<>(LanguageSelectionActivity.this, R.layout.item_spinner, languageNames);
                        languageSpinner.setAdapter(languageAdapter);
                        loaderView.setVisibility(View.GONE);

                        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                selectedLanguageName = languageSpinner.getSelectedItem().toString();
                                // The position indexes the same data list the names came from, so
                                // the name and id stay in step.
                                selectedLanguageId = response.body().getData().get(position).getId();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else {

                        loaderView.setVisibility(View.GONE);

                    }
                } else {
                    loaderView.setVisibility(View.GONE);
                    Toast.makeText(LanguageSelectionActivity.this, "Somthing Went To Wrong Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LanguageResponse> call, Throwable t) {
                loaderView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDialogResult(Boolean result) {
        // A false result is ignored; ConfirmDialog only ever sends true.
        if (result) {
            confirmDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);

        initViews();
        loaderView.setVisibility(View.VISIBLE);
        loadLanguages();

        // Built with this activity as its context, which also makes this activity its listener.
        confirmDialog = new ConfirmDialog(this);
        // 1 for loged in



        loginState=PrefsStore.getInstance().getInt("isLogin");
        if (loginState != 1){
            confirmDialog.show();
            // Being non-cancelable, the dialog ignores back presses and outside taps, so only the
            // ok view closes it.
            confirmDialog.setCancelable(false);

        }



        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, NoIntenetActivity opens on top while this activity stays, so the user
                // comes back here after reconnecting.
                if (NetworkUtils.isNetworkAvailable(LanguageSelectionActivity.this)) {
                    // Nothing is saved until the list has loaded and a language is selected.
                    if (selectedLanguageId == null) {
                        return;
                    }
                    // isLogin is set to 1 here, so later launches skip the dialog.
                    PrefsStore.getInstance().putInt("isLogin", 1);
                    Intent intent = new Intent(LanguageSelectionActivity.this, HomeActivity.class);
                    PrefsStore.getInstance().putString("isid", selectedLanguageId);
                    // CLEAR_TOP with NEW_TASK, plus finish(), leaves HomeActivity without this
                    // screen behind it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(LanguageSelectionActivity.this, NoIntenetActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
