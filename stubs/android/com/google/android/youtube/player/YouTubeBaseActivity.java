// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), not served
// by any registry: the base activity for screens holding a player view.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * A plain activity; screens with a {@link YouTubePlayerView} extend it.
 */
public class YouTubeBaseActivity extends Activity {
}
