/*
 * Checks ToolbarWidgetWrapper against a real support Toolbar. Each test wraps the toolbar built in
 * setUp and then sets display options, titles, logos, icons or a custom view through the wrapper.
 * It asserts what the toolbar itself then holds. Host acts as the window callback, so a navigation
 * click can be seen arriving as an options item. navigationButton() finds that button as the
 * toolbar's ImageButton child. The constructor's second argument chooses whether the wrapper reads
 * the theme's action bar style, and only the style test passes true.
 */
package unnamed;

import static android.app.ActionBar.DISPLAY_HOME_AS_UP;
import static android.app.ActionBar.DISPLAY_SHOW_CUSTOM;
import static android.app.ActionBar.DISPLAY_SHOW_HOME;
import static android.app.ActionBar.DISPLAY_SHOW_TITLE;
import static android.app.ActionBar.DISPLAY_USE_LOGO;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tests ToolbarWidgetWrapper on a real Toolbar in a Robolectric activity. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarWidgetWrapperTest {
    /**
     * Baseline options used by several tests: title, home and logo shown, with no up arrow and no
     * custom view.
     */
    private static final int DEFAULTS = DISPLAY_SHOW_TITLE | DISPLAY_SHOW_HOME | DISPLAY_USE_LOGO;

    private Toolbar toolbar;
    /**
     * Two distinct plain drawables, so assertSame can tell which one the toolbar holds.
     */
    private final Drawable icon = new ColorDrawable(1);
    private final Drawable logo = new ColorDrawable(2);

    private Host host;

    /** A window whose options menu records the item it is handed. */
    public static class Host extends Activity {
        /**
         * Last item handed in, or null before any.
         */
        MenuItem selected;

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            selected = item;
            return true;
        }
    }

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        // A fixed AppCompat theme, so the style test does not depend on the manifest's.
        toolbar = new Toolbar(new ContextThemeWrapper(host, android.support.v7.appcompat.R.style.Theme_AppCompat_Light));
        // Attaching the toolbar gives it layout params, which the style test reads after the
        // wrapper sizes them.
        host.setContentView(toolbar);
    }

    @Test
    public void drivesToolbarAndSendsNavigationClickAsHome() {
        toolbar.setTitle("Edit");
        toolbar.setNavigationIcon(icon);
        // With false the wrapper keeps the toolbar's existing title and icon and fills in a
        // default content description.
        ToolbarWidgetWrapper wrapper = new ToolbarWidgetWrapper(toolbar, false);
        assertEquals("Edit", toolbar.getTitle());
        assertSame(icon, toolbar.getNavigationIcon());
        assertEquals("Navigate up", toolbar.getNavigationContentDescription());

        wrapper.setWindowCallback(host);
        // The wrapper turns the click into an item with id android.R.id.home carrying the toolbar
        // title.
        navigationButton().performClick();
        assertEquals(android.R.id.home, host.selected.getItemId());
        assertEquals("Edit", host.selected.getTitle());
    }

    @Test
    public void titleIsKeptWhileHiddenAndOnlyChangedFlagsAct() {
        ToolbarWidgetWrapper wrapper = new ToolbarWidgetWrapper(toolbar, false);
        // The title shows at once, so a new wrapper without style starts with SHOW_TITLE set.
        wrapper.setWindowTitle("Window");
        assertEquals("Window", toolbar.getTitle());

        // Dropping SHOW_TITLE clears title and subtitle from the toolbar; later ones are held, and
        // the window title set after does not replace "Mine".
        wrapper.setDisplayOptions(DISPLAY_SHOW_HOME | DISPLAY_USE_LOGO);
        wrapper.setTitle("Mine");
        wrapper.setSubtitle("Sub");
        wrapper.setWindowTitle("Ignored");
        assertNull(toolbar.getTitle());
        assertNull(toolbar.getSubtitle());

        // Only SHOW_TITLE changes, so a logo put straight on the toolbar is left alone.
        toolbar.setLogo(logo);
        wrapper.setDisplayOptions(DEFAULTS);
        assertEquals("Mine", toolbar.getTitle());
        assertEquals("Sub", toolbar.getSubtitle());
        assertSame(logo, toolbar.getLogo());
    }

    @Test
    public void logoNeedsShowHomeAndUseLogoPicksLogoOverDefault() {
        ToolbarWidgetWrapper wrapper = new ToolbarWidgetWrapper(toolbar, false);
        // With no logo of its own, the default logo is shown, so the starting options include
        // SHOW_HOME and USE_LOGO.
        wrapper.setDefaultLogo(icon);
        assertSame(icon, toolbar.getLogo());
        // A set logo wins over the default.
        wrapper.setLogo(logo);
        assertSame(logo, toolbar.getLogo());
        // Without USE_LOGO the default comes back; without SHOW_HOME no logo is shown at all.
        wrapper.setDisplayOptions(DISPLAY_SHOW_TITLE | DISPLAY_SHOW_HOME);
        assertSame(icon, toolbar.getLogo());
        wrapper.setDisplayOptions(DISPLAY_SHOW_TITLE | DISPLAY_USE_LOGO);
        assertNull(toolbar.getLogo());
    }

    @Test
    public void homeAsUpTogglesNavigationIconWithUpIndicatorFallback() {
        toolbar.setNavigationIcon(icon);
        ToolbarWidgetWrapper wrapper = new ToolbarWidgetWrapper(toolbar, false);
        // An icon set through the wrapper wins over the up indicator.
        wrapper.setNavigationIcon(logo);
        assertSame(logo, toolbar.getNavigationIcon());
        // The toolbar's own icon became the up indicator.
        wrapper.setNavigationIcon(null);
        assertSame(icon, toolbar.getNavigationIcon());
        // Clearing HOME_AS_UP removes the navigation icon; setting it again restores the up
        // indicator, since the wrapper's own icon is null.
        wrapper.setDisplayOptions(DEFAULTS);
        assertNull(toolbar.getNavigationIcon());
        wrapper.setDisplayOptions(DEFAULTS | DISPLAY_HOME_AS_UP);
        assertSame(icon, toolbar.getNavigationIcon());
    }

    @Test
    public void customViewIsOnToolbarExactlyWhileShowCustomIsSet() {
        ToolbarWidgetWrapper wrapper = new ToolbarWidgetWrapper(toolbar, false);
        View custom = new View(toolbar.getContext());
        // The view is only held until SHOW_CUSTOM is set.
        wrapper.setCustomView(custom);
        assertNull(custom.getParent());
        wrapper.setDisplayOptions(DEFAULTS | DISPLAY_SHOW_CUSTOM);
        assertSame(toolbar, custom.getParent());
        // SHOW_CUSTOM stays while other flags change: adding the view again would throw.
        wrapper.setDisplayOptions(DISPLAY_SHOW_TITLE | DISPLAY_SHOW_CUSTOM);
        // Clearing SHOW_CUSTOM detaches the view again.
        wrapper.setDisplayOptions(DISPLAY_SHOW_TITLE);
        assertNull(custom.getParent());
    }

    @Test
    public void styleReadsThemeActionBarStyle() {
        toolbar.setTitle("Edit");
        // With true the wrapper applies the theme's action bar style, taking its display options,
        // height and insets.
        ToolbarWidgetWrapper wrapper = new ToolbarWidgetWrapper(toolbar, true);
        // Widget.AppCompat.ActionBar: displayOptions showTitle, height ?actionBarSize (56dp),
        // content insets 16dp; mdpi, so dp are pixels.
        assertEquals("Edit", toolbar.getTitle());
        assertNull(toolbar.getLogo());
        assertNull(toolbar.getNavigationIcon());
        assertEquals(56, toolbar.getLayoutParams().height);
        assertEquals(16, toolbar.getContentInsetStart());
        assertEquals(16, toolbar.getContentInsetEnd());
        // The theme's homeAsUpIndicator stands in for the missing navigation icon.
        wrapper.setDisplayOptions(DISPLAY_SHOW_TITLE | DISPLAY_HOME_AS_UP);
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals("Navigate up", toolbar.getNavigationContentDescription());
    }

    /**
     * The navigation button is the toolbar's first ImageButton child once an icon is set; the test
     * fails if there is none.
     */
    private View navigationButton() {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }
}
