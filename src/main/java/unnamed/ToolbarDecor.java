package unnamed;

import android.graphics.drawable.Drawable;
import android.view.Window;

/**
 * The window-facing side of a toolbar wrapper: the window callback, the window title and the
 * logos.
 */
public interface ToolbarDecor {

    void setWindowCallback(Window.Callback cb);

    void setWindowTitle(CharSequence title);

    CharSequence getTitle();

    void setDefaultLogo(int resId);

    void setDefaultLogo(Drawable d);

    void setLogo(int resId);
}
