/*
 * Sets up the YouTube player view in onCreate and, on success, switches it to fullscreen. A fresh
 * start loads the given video, a restored player seeks instead, and a failed setup shows a toast.
 */
package com.jalnevia.kingofrecipe.Activity;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.jalnevia.kingofrecipe.R;

/**
 * Plays the YouTube video whose id comes in the "id" extra, using the API key from the "key"
 * string resource.
 */
public class VideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    @Override
    public void finish() {
        super.finish();
    }

    private String videoId;
    private int startSecond;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youTubePlayerView);
        // This activity receives the outcome through onInitializationSuccess or
        // onInitializationFailure.
        youTubePlayerView.initialize(getResources().getString(R.string.key), this);

        videoId = getIntent().getStringExtra("id");

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        Toast.makeText(this, "Unable to load video", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        player.setFullscreen(true);

        // When the extra is absent, the id is null and no video is loaded; a restored player is
        // not given the video again.
        if (videoId != null && !wasRestored) {
            player.loadVideo(videoId);
        }
        if (wasRestored) {
            player.seekToMillis(startSecond);
        }
    }

}
