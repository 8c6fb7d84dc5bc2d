/*
 * Starts whichever activity the manifest declares as the launcher and checks that it shows the
 * dots view. It then advances the main looper three seconds so the splash opens the home screen,
 * and checks the gallery button there. For each screen reached, it prints a tree of its visible
 * views with id names and content descriptions.
 */
package com.veltavia.smith.apps.BoysPhotoEditor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: the launcher activity shows the loading dots, then opens the home screen. Also the
 * README's start command: it prints each screen that it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsDotsThenHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The class comes from the manifest's launcher entry, so the test follows whatever
        // activity is declared there.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        print(splash);
        assertTrue(splash.findViewById(R.id.dots) instanceof DotsProgressBar);

        // Advances the looper's clock by three seconds, running every delayed task due within that
        // time.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = Screens.started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        print(main);
        assertTrue(main.findViewById(R.id.btn_gallery).isShown());
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName());
        describe(activity.findViewById(android.R.id.content), "\n  ", out);
        System.out.println(out);
    }

    private static void describe(View view, String indent, StringBuilder out) {
        // A view that is not VISIBLE is left out together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        // getResourceEntryName throws for an id with no resource, so views without an id are
        // printed by class name only.
        if (view.getId() != View.NO_ID) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        CharSequence label = view.getContentDescription();
        if (label != null) {
            out.append(" \"").append(label).append('"');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of nesting adds two spaces to the indent.
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
