/*
 * Fills a custom toolbar title and a body text from two parallel string arrays at one shared
 * index, hides the action bar's own title, and closes when the up arrow is tapped.
 */
package com.jalnevia.kingofrecipe.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnevia.kingofrecipe.R;

/**
 * Shows the page that the "id" extra picks: 1 about, 2 policy, 3 terms.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // The extra is one-based and the arrays are zero-based: an id of 2 reads entry 1 of both
        // arrays, and a missing extra falls back to 1, which is entry 0.
        int page = getIntent().getIntExtra("id", 1) - 1;

        FrameLayout toolbarContainer = findViewById(R.id.toolbar);
        Toolbar toolbar = toolbarContainer.findViewById(R.id.tl_toolbar);
        TextView toolbarTitle = toolbarContainer.findViewById(R.id.toolbar_title);
        TextView pageText = findViewById(R.id.page_text);

        toolbarTitle.setText(getResources().getStringArray(R.array.page_titles)[page]);
        pageText.setText(getResources().getStringArray(R.array.page_texts)[page]);
        setSupportActionBar(toolbar);
        // Shows the up arrow; the built-in title is hidden because the toolbar_title TextView
        // carries the title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
