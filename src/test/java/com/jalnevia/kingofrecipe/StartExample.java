package com.jalnevia.kingofrecipe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part (the backend stand-in, the launcher) and prints the screen
 * that shows after the splash delay and the security check. Run it with
 * {@code mvn -B -q test -Dtest=StartExample}.
 */
public class StartExample extends AppTestCase {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity screen = null;
        while (intent != null) {
            screen = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            idleFor(4);
            settle();
            intent = nextStarted();
        }
        System.out.println("Showing: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
