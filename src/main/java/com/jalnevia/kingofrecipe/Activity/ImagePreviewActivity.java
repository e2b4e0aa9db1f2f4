/*
 * Full-screen pager over a list of ImageItem passed in the intent, opening at a given index with
 * an "n/total" counter. setupPager reads the extras and attaches ImagePreviewAdapter with this
 * activity as its click listener. It then sets the start page, keeps the counter in step as pages
 * change, and scales pages down as they move off centre. Back and the up button both just finish
 * the activity.
 */
package com.jalnevia.kingofrecipe.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnevia.kingofrecipe.R;
import com.jalnevia.kingofrecipe.adapter.ImagePreviewAdapter;
import com.jalnevia.kingofrecipe.interfaces.ItemClickListener;
import com.jalnevia.kingofrecipe.model.ImageItem;

import java.util.List;

public class ImagePreviewActivity extends AppCompatActivity implements ItemClickListener<ImageItem> {
    private List<ImageItem> images;
    private TextView countView;

    ViewPager viewPager;
    /**
     * Intent keys for the serialized image list and the 0-based start index.
     */
    public static String EXTRA_IMAGE_ITEM = "intent_image_item";
    public static String EXTRA_CURRENT_ITEM = "current_item";

    /**
     * Requires viewPager and countView to be bound first, as onCreate does.
     */
    private void setupPager() {
        images = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_ITEM);
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(ImagePreviewActivity.this, images, this);
        viewPager.setAdapter(adapter);
        // Only a "hide" value of "true", in any letter case, hides the counter; the counter text
        // is still updated while hidden.
        if (getIntent().getStringExtra("hide").equalsIgnoreCase("true")) {
            countView.setVisibility(View.GONE);
        }
        // The counter is 1-based, so start index 2 of 5 shows "3/5".
        String currentText = String.valueOf(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0) + 1) + "/" + images.size();
        try {
            countView.setText(currentText);
        } catch (Exception ignored) {
        }
        // The listener is added after the start page is set, so the first counter text comes from
        // the code above rather than from onPageSelected.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Position 0 of 5 shows "1/5".
                String currentText = (position + 1) + "/" + images.size();

                countView.setText(currentText);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Shrink pages as they move away from the centre, down to half size
                float normalizedposition = Math.abs(Math.abs(position) - 1);
                page.setScaleX(normalizedposition / 2 + 0.5f);
                page.setScaleY(normalizedposition / 2 + 0.5f);
            }
        });
    }


    @Override
    public void onItemClick(ImageItem item) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {

        super.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // Hides the status bar for the preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        viewPager = findViewById(R.id.vPager);
        countView = findViewById(R.id.count_img);
        setupPager();
    }
}
