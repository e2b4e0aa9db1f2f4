// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), not served
// by any registry: why a player failed to initialize.
package com.google.android.youtube.player;

/**
 * The reason a player failed to initialize.
 */
public enum YouTubeInitializationResult {
    INTERNAL_ERROR
}
