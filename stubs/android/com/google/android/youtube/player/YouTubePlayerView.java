// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), not served
// by any registry: the view that hands out a player.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Creates a player on {@link #initialize} and hands it to the listener on a later pass of the
 * main looper, as the real one initializes asynchronously.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private YouTubePlayer player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final YouTubePlayer created = new YouTubePlayer();
        player = created;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, created, false);
            }
        });
    }

    /**
     * The player made by {@link #initialize}, or null before it.
     */
    public YouTubePlayer getPlayer() {
        return player;
    }
}
