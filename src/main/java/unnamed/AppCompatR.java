package unnamed;

import com.veltavia.smith.apps.BoysPhotoEditor.R;

/**
 * The resource IDs that ToolbarWidgetWrapper reads under their support library names. The string,
 * drawable and ActionBar styleable come from the app's own resources (res/values/toolbar.xml),
 * whose styleable is made of the framework's attributes; actionBarStyle is the framework's.
 */
public final class AppCompatR {

    private AppCompatR() {
    }

    public static final class string {
        public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;

        private string() {
        }
    }

    public static final class drawable {
        public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;

        private drawable() {
        }
    }

    public static final class attr {
        public static final int actionBarStyle = android.R.attr.actionBarStyle;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] ActionBar = R.styleable.ActionBar;
        public static final int ActionBar_title = R.styleable.ActionBar_android_title;
        public static final int ActionBar_subtitle = R.styleable.ActionBar_android_subtitle;
        public static final int ActionBar_logo = R.styleable.ActionBar_android_logo;
        public static final int ActionBar_icon = R.styleable.ActionBar_android_icon;
        public static final int ActionBar_homeAsUpIndicator = R.styleable.ActionBar_android_homeAsUpIndicator;
        public static final int ActionBar_displayOptions = R.styleable.ActionBar_android_displayOptions;
        public static final int ActionBar_customNavigationLayout = R.styleable.ActionBar_android_customNavigationLayout;
        public static final int ActionBar_height = R.styleable.ActionBar_android_height;
        public static final int ActionBar_contentInsetStart = R.styleable.ActionBar_android_contentInsetStart;
        public static final int ActionBar_contentInsetEnd = R.styleable.ActionBar_android_contentInsetEnd;
        public static final int ActionBar_titleTextStyle = R.styleable.ActionBar_android_titleTextStyle;
        public static final int ActionBar_subtitleTextStyle = R.styleable.ActionBar_android_subtitleTextStyle;
        public static final int ActionBar_popupTheme = R.styleable.ActionBar_android_popupTheme;

        private styleable() {
        }
    }
}
