/*
 * Checks the video path. Tapping the video slide on a recipe's detail screen opens the video
 * screen with the id taken from the recipe's link, and the player is loaded with the id it is
 * given. It also checks id extraction from watch, short, mobile and embed link forms, with extra
 * query parameters ignored.
 */
package com.jalnevia.kingofrecipe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.google.android.youtube.player.YouTubePlayerView;
import com.jalnevia.kingofrecipe.Activity.DetailActivity;
import com.jalnevia.kingofrecipe.Activity.VideoActivity;
import com.storage.prefs.shared.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class VideoTest extends AppTestCase {

    /**
     * The package name under which a launcher activity is registered, so it looks installed.
     */
    private static final String YOUTUBE = "com.google.android.youtube";

    @Test
    public void videoSlideTapOpensTheVideoScreenWithTheIdFromTheLink() {
        // Without the registered launcher activity the package would not resolve as installed.
        installYoutube();
        PrefsStore.getInstance().putString("isid", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", "101");
        DetailActivity detail = launch(DetailActivity.class, intent);
        // The spin view turning visible marks the detail data as loaded, so the video slide is
        // ready to tap.
        waitUntil(() -> detail.findViewById(R.id.spin).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.banner_slidervid).performClick();
        Intent next = nextStarted();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Pk3vQ9xLm2A", next.getStringExtra("id"));
    }

    @Test
    public void playerGetsTheGivenId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("id", "Pk3vQ9xLm2A");
        VideoActivity video = launch(VideoActivity.class, intent);
        // The player view posts its success callback to the main looper, and getVideoId is set
        // only by loadVideo, so the callback must run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayerView view = video.findViewById(R.id.youTubePlayerView);
        assertEquals("Pk3vQ9xLm2A", view.getPlayer().getVideoId());
    }

    @Test
    public void videoIdIsTakenFromEachLinkForm() {
        // get() returns the activity without running onCreate, which is enough to call
        // extractVideoId directly.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).get();
        assertEquals("Pk3vQ9xLm2A", detail.extractVideoId("https://www.youtube.com/watch?v=Pk3vQ9xLm2A"));
        assertEquals("Pk3vQ9xLm2A", detail.extractVideoId("https://www.youtube.com/watch?v=Pk3vQ9xLm2A&t=30"));
        assertEquals("Pk3vQ9xLm2A", detail.extractVideoId("https://m.youtube.com/watch?feature=share&v=Pk3vQ9xLm2A"));
        assertEquals("Fl1pPanC4ke", detail.extractVideoId("https://youtu.be/Fl1pPanC4ke"));
        assertEquals("Fl1pPanC4ke", detail.extractVideoId("https://youtu.be/Fl1pPanC4ke?t=30"));
        // The embed path also ends the id at '?', dropping the start time.
        assertEquals("Ch0cCake7Xy", detail.extractVideoId("https://www.youtube.com/embed/Ch0cCake7Xy?start=30"));
        // Video ids use letters, digits, '-' and '_'.
        assertEquals("a_B-c_D-e_F", detail.extractVideoId("https://youtu.be/a_B-c_D-e_F"));
    }

    private static void installYoutube() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = YOUTUBE;
        info.activityInfo.name = YOUTUBE + ".Main";
        // Matches the launcher query for the package: ACTION_MAIN, CATEGORY_LAUNCHER and the
        // package set on the intent.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(YOUTUBE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }
}
