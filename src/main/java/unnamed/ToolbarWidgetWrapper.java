/*
 * Keeps the title, subtitle, logo, navigation icon, navigation description and custom view of a
 * Toolbar as its own state. It pushes each one to the widget only when the displayOpts bits allow
 * it, and turning a bit on later replays the stored value. The constructor either applies the
 * ActionBar style attributes through the setters or derives default bits from the toolbar as it
 * stands. It then routes navigation clicks to a NavigationClickListener.
 */
package unnamed;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.appcompat.R;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Wraps a Toolbar widget and drives its title, logo, navigation button and
 * custom view from a set of display option flags.
 */
public class ToolbarWidgetWrapper implements ToolbarDecor {
    Toolbar toolbar;

    /**
     * Bitmask of ActionBar.DISPLAY_* flags. It starts at 0, so setters called before the first
     * setDisplayOptions only store their values.
     */
    private int displayOpts;
    private View customView;
    CharSequence title;
    private CharSequence subtitle;
    private Drawable logo;
    private Drawable navIcon;
    private Drawable defaultLogo;
    private CharSequence navigationDescription;
    private int navigationDescId = 0;

    /**
     * True once an explicit title exists, whether from the toolbar at construction or from
     * setTitle; setWindowTitle then leaves the title alone.
     */
    private boolean titleSet;

    Window.Callback windowCallback;
    boolean menuPrepared;

    private Drawable homeAsUpIndicator;
    private int defaultNavRes = 0;

    public ToolbarWidgetWrapper(Toolbar toolbar, boolean style) {
        this(toolbar, style, R.string.abc_action_bar_up_description, R.drawable.abc_ic_ab_back_material);
    }

    public ToolbarWidgetWrapper(Toolbar toolbar, boolean style, int resNavDescId, int resDefNavRes) {
        this.toolbar = toolbar;
        title = toolbar.getTitle();
        subtitle = toolbar.getSubtitle();
        titleSet = title != null;
        navIcon = toolbar.getNavigationIcon();
        TintTypedArray attrs = TintTypedArray.obtainStyledAttributes(toolbar.getContext(), null, R.styleable.ActionBar,
                R.attr.actionBarStyle, 0);
        // In the style branch this is the fallback navigation icon; defaultDisplayOptions may
        // replace it with the toolbar's own icon.
        homeAsUpIndicator = attrs.getDrawable(R.styleable.ActionBar_homeAsUpIndicator);
        if (style) {
            final CharSequence title = attrs.getText(R.styleable.ActionBar_title);
            if (!TextUtils.isEmpty(title)) {
                // With displayOpts still 0, these setters only store the title, subtitle and logo.
                // The setDisplayOptions call below shows them once the style's bits include
                // SHOW_TITLE or SHOW_HOME.
                setTitle(title);
            }
            final CharSequence subtitle = attrs.getText(R.styleable.ActionBar_subtitle);
            if (!TextUtils.isEmpty(subtitle)) {
                setSubtitle(subtitle);
            }
            final Drawable logo = attrs.getDrawable(R.styleable.ActionBar_logo);
            if (logo != null) {
                setLogo(logo);
            }
            final Drawable icon = attrs.getDrawable(R.styleable.ActionBar_icon);
            if (icon != null) {
                setDefaultLogo(icon);
            }
            // The style's up indicator becomes navIcon only when the toolbar had no icon of its
            // own.
            if (navIcon == null && homeAsUpIndicator != null) {
                setNavigationIcon(homeAsUpIndicator);
            }
            setDisplayOptions(attrs.getInt(R.styleable.ActionBar_displayOptions, 0));
            
            final int customNavId = attrs.getResourceId(R.styleable.ActionBar_customNavigationLayout, 0);
            if (customNavId != 0) {
                // Inflated with the toolbar as parent for layout params but not attached.
                // setCustomView adds it only if SHOW_CUSTOM is already set; otherwise the next
                // call sets that bit and setDisplayOptions adds it.
                setCustomView(LayoutInflater.from(this.toolbar.getContext())
                        .inflate(customNavId, this.toolbar, false));
                setDisplayOptions(displayOpts | ActionBar.DISPLAY_SHOW_CUSTOM);
            }

            final int height = attrs.getDimensionPixelSize(R.styleable.ActionBar_height, 0);
            // A positive style height overrides the toolbar's layout height, which needs the
            // toolbar to already have layout params.
            if (height > 0) {
                final ViewGroup.LayoutParams lp = this.toolbar.getLayoutParams();
                lp.height = height;
                this.toolbar.setLayoutParams(lp);
            }

            final int contentInsetStart = attrs.getDimensionPixelOffset(R.styleable.ActionBar_contentInsetStart, -1);
            final int contentInsetEnd = attrs.getDimensionPixelOffset(R.styleable.ActionBar_contentInsetEnd, -1);
            // -1 marks an unset inset, and an unset side becomes 0 when the other is set: start 16
            // with end unset gives (16, 0).
            if (contentInsetStart >= 0 || contentInsetEnd >= 0) {
                this.toolbar.setContentInsetsRelative(Math.max(contentInsetStart, 0), Math.max(contentInsetEnd, 0));
            }

            final int titleTextStyle = attrs.getResourceId(R.styleable.ActionBar_titleTextStyle, 0);
            if (titleTextStyle != 0) {
                this.toolbar.setTitleTextAppearance(this.toolbar.getContext(), titleTextStyle);
            }

            final int subtitleTextStyle = attrs.getResourceId(R.styleable.ActionBar_subtitleTextStyle, 0);
            if (subtitleTextStyle != 0) {
                this.toolbar.setSubtitleTextAppearance(this.toolbar.getContext(), subtitleTextStyle);
            }

            // Apply the popup theme from the style, if one is set
            final int popupTheme = attrs.getResourceId(R.styleable.ActionBar_popupTheme, 0);
            if (popupTheme != 0) {
                this.toolbar.setPopupTheme(popupTheme);
            }
        } else {
            // Assigned directly rather than through setDisplayOptions, so nothing is pushed to the
            // toolbar here.
            this.displayOpts = defaultDisplayOptions();
        }
        // Released after the last read; the typed array must not be used after this.
        attrs.recycle();

        // Runs after the style is applied, so a description the toolbar already has is kept; the
        // field is then read back from the toolbar.
        setNavigationDescriptionId(resNavDescId);
        navigationDescription = this.toolbar.getNavigationContentDescription();

        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    /**
     * Stores the resource ID of the default content description for the
     * navigation button and applies it when the toolbar has none yet.
     *
     * @param resId Resource ID of a content description string to set
     */
    public void setNavigationDescriptionId(int resId) {
        // Repeating the current id does nothing. Because the field starts at 0, a first call with
        // 0 is also a no-op.
        if (resId != navigationDescId) {
            navigationDescId = resId;
            // A description is filled in only when the toolbar has none, so one set elsewhere
            // survives.
            if (TextUtils.isEmpty(this.toolbar.getNavigationContentDescription())) {
                setNavigationDescriptionFromRes(navigationDescId);
            }
        }
    }

    private int defaultDisplayOptions() {
        int opts = ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_USE_LOGO;

        // A toolbar that already shows a navigation icon gets HOME_AS_UP, and that icon becomes
        // the up-indicator fallback.
        if (this.toolbar.getNavigationIcon() != null) {
            opts |= ActionBar.DISPLAY_HOME_AS_UP;
            this.homeAsUpIndicator = this.toolbar.getNavigationIcon();
        }

        return opts;
    }

    public Context getContext() {
        return toolbar.getContext();
    }

    @Override
    public void setWindowCallback(Window.Callback cb) {
        windowCallback = cb;
    }

    @Override
    public void setWindowTitle(CharSequence title) {
        if (!titleSet) {
            setTitleInternal(title);
        }
    }

    @Override
    public CharSequence getTitle() {
        return toolbar.getTitle();
    }

    public void setTitle(CharSequence title) {
        titleSet = true;
        setTitleInternal(title);
    }

    private void setTitleInternal(CharSequence title) {
        this.title = title;

        // Hidden titles are still stored, and setDisplayOptions pushes them when SHOW_TITLE turns
        // on.
        if ((displayOpts & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
            toolbar.setTitle(title);
        }
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;

        // The subtitle follows the same SHOW_TITLE bit as the title.
        if ((displayOpts & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
            this.toolbar.setSubtitle(subtitle);
        }
    }

    @Override
    public void setDefaultLogo(int resId) {
        // Resource id 0 clears the default logo instead of loading a drawable.
        setDefaultLogo(resId != 0 ? AppCompatResources.getDrawable(getContext(), resId) :
                null);
    }

    @Override
    public void setDefaultLogo(Drawable d) {
        defaultLogo = d;
        updateLogo();
    }

    @Override
    public void setLogo(int resId) {
        setLogo(resId != 0 ? AppCompatResources.getDrawable(getContext(), resId) :
                null);
    }

    public void setLogo(Drawable d) {
        logo = d;
        updateLogo();
    }

    private void updateLogo() {
        Drawable d = null;
        // With SHOW_HOME off there is no logo. With USE_LOGO on, the explicit logo wins and
        // defaultLogo is its fallback; without USE_LOGO, only defaultLogo is used.
        if ((displayOpts & ActionBar.DISPLAY_SHOW_HOME) != 0) {
            if ((displayOpts & ActionBar.DISPLAY_USE_LOGO) != 0) {
                d = logo != null ? logo : defaultLogo;
            } else {
                d = defaultLogo;
            }
        }
        this.toolbar.setLogo(d);
    }

    public void setDisplayOptions(int newOpts) {
        final int oldOpts = displayOpts;
        // Example: going from SHOW_TITLE|SHOW_HOME to SHOW_HOME|HOME_AS_UP gives changed =
        // SHOW_TITLE|HOME_AS_UP. The navigation icon and description update, and the title and
        // subtitle are cleared on the toolbar but kept here; the logo is untouched.
        final int changed = oldOpts ^ newOpts;
        displayOpts = newOpts;
        if (changed != 0) {
            if ((changed & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
                // The description is refreshed only when up turns on. The icon is refreshed either
                // way, so turning up off removes it.
                if ((newOpts & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
                    updateNavigationDescription();
                }
                updateNavigationIcon();
            }

            if ((changed & ActionBar.DISPLAY_USE_LOGO) != 0 ||
                    (changed & ActionBar.DISPLAY_SHOW_HOME) != 0) {
                updateLogo();
            }

            if ((changed & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                if ((newOpts & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                    this.toolbar.setTitle(title);
                    this.toolbar.setSubtitle(subtitle);
                } else {
                    this.toolbar.setTitle(null);
                    this.toolbar.setSubtitle(null);
                }
            }

            // With no custom view stored, a change to SHOW_CUSTOM does nothing on the toolbar.
            if ((changed & ActionBar.DISPLAY_SHOW_CUSTOM) != 0 && customView != null) {
                if ((newOpts & ActionBar.DISPLAY_SHOW_CUSTOM) != 0) {
                    this.toolbar.addView(customView);
                } else {
                    this.toolbar.removeView(customView);
                }
            }
        }
    }

    public void setCustomView(View view) {
        // The old view is removed only if it is currently shown, and the new one is added only
        // under the same bit.
        if (customView != null && (displayOpts & ActionBar.DISPLAY_SHOW_CUSTOM) != 0) {
            this.toolbar.removeView(customView);
        }
        customView = view;
        if (customView != null && (displayOpts & ActionBar.DISPLAY_SHOW_CUSTOM) != 0) {
            this.toolbar.addView(customView);
        }
    }

    public void setNavigationIcon(Drawable icon) {
        navIcon = icon;
        updateNavigationIcon();
    }

    private void updateNavigationIcon() {
        if ((displayOpts & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
            // navIcon takes priority over homeAsUpIndicator; if both are null, the toolbar has no
            // icon.
            this.toolbar.setNavigationIcon(navIcon != null ? navIcon : homeAsUpIndicator);
        } else {
            this.toolbar.setNavigationIcon(null);
        }
    }

    public void setNavigationDescription(CharSequence description) {
        navigationDescription = description;
        updateNavigationDescription();
    }

    public void setNavigationDescriptionFromRes(int resId) {
        // Resource id 0 stands for no description.
        setNavigationDescription(resId == 0 ? null : getContext().getString(resId));
    }

    private void updateNavigationDescription() {
        if ((displayOpts & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
            // An empty stored description falls back to the string resource held in
            // navigationDescId.
            if (TextUtils.isEmpty(navigationDescription)) {
                this.toolbar.setNavigationContentDescription(navigationDescId);
            } else {
                this.toolbar.setNavigationContentDescription(navigationDescription);
            }
        }
    }

}
