/*
 * Robolectric tests of the home screen and the more-apps grid. They cover the storage permission
 * request at start, the timed background slideshow, and the rate, share, more-apps and privacy
 * buttons. They also cover the fallbacks when no store app resolves, back leading to the grid
 * after any loaded interstitial, and the grid's eight items and two exits. Each test builds fresh
 * activities and reads the intents they started from the activity's shadow. The ad-fill switch and
 * the choreographer pause are static, so they are restored after every test.
 */
package com.veltavia.smith.apps.BoysPhotoEditor;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static com.veltavia.smith.apps.BoysPhotoEditor.Screens.started;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.*;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppGridAdapter;
import unnamed.SlideshowRunnable;
import unnamed.SlideshowTask;

/** Issue 3: the home screen and the more-apps screen (Gridview). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shadow state on this application (granted permissions, resolvable intents, toasts) is what
     * the activities built in the same test see.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Some tests turn on ad fill or pause the choreographer; without this reset, later tests in
     * the same run would inherit that.
     */
    @After
    public void resetStatics() {
        InterstitialAd.setFillForTesting(false);
        ShadowChoreographer.setPaused(false);
    }

    /**
     * setup() drives the activity from create through resume to visible, so its onCreate work has
     * run before the test looks at it.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static MainActivity home() {
        return start(MainActivity.class, null);
    }

    /**
     * Returns the intent the click started, or null if it started none.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return next(a);
    }

    /**
     * Each call takes the oldest unread started intent off the shadow's queue, so repeated calls
     * step through them in order.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Runs the main-looper tasks that are due, such as posted runnables and the fake
     * interstitial's load and close callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAsksMissingStoragePermissionsAndRefusalShowsToast() {
        MainActivity a = home();
        // With nothing granted, the first home screen asks for write and then read, in that order.
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // Empty result arrays are treated as a refusal and produce the toast.
        a.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("Unable to get Permission", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        a = home();
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {READ_EXTERNAL_STORAGE}, asked);
        // A grant result of 0 is PERMISSION_GRANTED, so no second toast appears and the count
        // stays at 1.
        a.onRequestPermissionsResult(1, asked, new int[] {0});
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        // With both permissions granted, no request is made at all.
        assertNull(shadowOf(home()).getLastRequestedPermission());
    }

    @Test
    public void timerFadesInNextBackgroundUntilDestroyed() throws Exception {
        MainActivity a = home();
        // This second activity is destroyed at once; its index staying 0 below shows that its
        // timer stopped with it.
        MainActivity gone = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        ShadowChoreographer.setPaused(true);
        // A real-time sleep lets the activity's timer fire; the paused choreographer keeps the new
        // fade at its first frame.
        Thread.sleep(1500);
        idle();
        assertEquals(1, a.slideIndex);
        assertEquals("timer cancelled", 0, gone.slideIndex);
        Transformation t = new Transformation();
        a.mainLayout.getAnimation().getTransformation(0, t);
        // At time 0 the fade reports alpha 0.2, its starting value.
        assertEquals(0.2f, t.getAlpha(), 0.01f);
    }

    @Test
    public void slideshowTaskPostsToMainThreadAndIndexWraps() {
        // Built without setup, so onCreate never runs and mainLayout has to be supplied by hand.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).get(); // no real timer
        a.mainLayout = new RelativeLayout(a);
        SlideshowTask task = new SlideshowTask(a, new Handler(Looper.getMainLooper()),
                new SlideshowRunnable(a));
        a.slideIndex = 4;
        // run() only posts the work to the handler, so the index is unchanged until the looper
        // runs it.
        task.run();
        assertEquals(4, a.slideIndex);
        idle();
        // 4 % 3 = 1: ad2
        assertEquals(5, a.slideIndex);
        // Checks the first pixel of the background bitmap chosen for that slide.
        assertEquals(0xFF2E5E3A, ((BitmapDrawable) a.mainLayout.getBackground()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void rateShareMoreAndPrivacyButtonsStartTheirIntents() {
        MainActivity a = home();
        String pkg = a.getPackageName();
        assertEquals("market://details?id=" + pkg, click(a, R.id.btn_rateus).getDataString());
        // The share button starts a chooser whose EXTRA_INTENT carries the actual send intent.
        Intent share = click(a, R.id.btn_share_link).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(a.getString(R.string.share_message) + pkg,
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://play.google.com/store/search?q=ExampleStudio",
                click(a, R.id.btn_moreapp).getDataString());
        Uri policy = Uri.parse(a.getString(R.string.privacy_policy));
        // filterEquals compares action, data, type, component and categories but not extras.
        assertTrue(new Intent(Intent.ACTION_VIEW, policy).filterEquals(
                click(a, R.id.btn_privacypolicy)));
    }

    @Test
    public void withoutStoreRateOpensWebPageAndMoreAppsToasts() {
        MainActivity a = home();
        // With checkActivities on, starting an intent that nothing resolves throws. Only the web
        // page is registered, so rating falls back to it and more-apps, which has no fallback
        // intent, shows the toast.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + a.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        assertTrue(web.filterEquals(click(a, R.id.btn_rateus)));
        a.findViewById(R.id.btn_moreapp).performClick();
        assertEquals("Please Install Google Play Store!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensGridviewAfterALoadedAdAndAsksANewOne() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        MainActivity a = home();
        a.onBackPressed();
        started(a, Gridview.class);

        // With ad fill, back starts nothing at once; the grid opens only after the looper runs the
        // ad's show and close. A later back again starts nothing straight away.
        InterstitialAd.setFillForTesting(true);
        a = home();
        a.onBackPressed();
        assertNull(next(a));
        idle();
        started(a, Gridview.class);
        a.onBackPressed();
        assertNull(next(a));
    }

    @Test
    public void gridShowsEightLabelledIconsThatOpenTheirStoreLinks() {
        Gridview g = start(Gridview.class, null);
        GridView grid = g.findViewById(R.id.gv);
        // Eight children shows that every adapter item was laid out.
        assertEquals(8, grid.getChildCount());
        for (int i = 0; i < 8; i++) {
            View item = grid.getChildAt(i);
            TextView label = item.findViewById(R.id.textView1);
            assertEquals(Gridview.titles[i], label.getText().toString());
            ImageView icon = item.findViewById(R.id.imageView1);
            assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(
                    ((BitmapDrawable) g.getDrawable(Gridview.thumbnails[i])).getBitmap()));
            item.performClick();
            // Each tap opens the store link at the same index as its title and thumbnail.
            assertEquals(AppGridAdapter.storeLinks[i], next(g).getDataString());
        }
    }

    @Test
    public void gridButtonReturnsHomeAndBackEndsAppThroughExiter() {
        Gridview g = start(Gridview.class, null);
        g.findViewById(R.id.btn).performClick();
        Intent home = started(g, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(g.isFinishing());

        g = start(Gridview.class, null);
        g.onBackPressed();
        // Back from the grid starts Exiter, which finishes itself as soon as it is set up.
        assertTrue(start(Exiter.class, started(g, Exiter.class)).isFinishing());
    }
}
