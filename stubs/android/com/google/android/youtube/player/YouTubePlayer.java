// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), not served
// by any registry: a player that only remembers what it was asked to play.
package com.google.android.youtube.player;

/**
 * A player that plays nothing; it keeps the id of the last video given to it.
 */
public class YouTubePlayer {

    private String videoId;

    /**
     * Something that can provide a player, such as a {@link YouTubePlayerView}.
     */
    public interface Provider {
    }

    /**
     * Told whether a player was initialized.
     */
    public interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public void setFullscreen(boolean fullscreen) {
    }

    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    public void seekToMillis(int millis) {
    }

    /**
     * The id last given to {@link #loadVideo(String)}, or null.
     */
    public String getVideoId() {
        return videoId;
    }
}
