/*
 * Stand-in for the support library's Toolbar (android.support.v7.widget): the framework's
 * android.widget.Toolbar under the old name, plus the short-named setters ToolbarWidgetWrapper
 * calls for content insets and title and subtitle text appearances.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the relative content insets, start then end, in pixels. */
    public void a(int contentInsetStart, int contentInsetEnd) {
        setContentInsetsRelative(contentInsetStart, contentInsetEnd);
    }

    /** Sets the title's text appearance from a style resource. */
    public void a(Context context, int resId) {
        setTitleTextAppearance(context, resId);
    }

    /** Sets the subtitle's text appearance from a style resource. */
    public void b(Context context, int resId) {
        setSubtitleTextAppearance(context, resId);
    }
}
