package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;

/**
 * Hands a click on the toolbar's navigation button to the wrapper's window callback as the home
 * menu item (android.R.id.home), titled with the wrapper's title.
 */
public class NavigationClickListener implements View.OnClickListener {

	final ToolbarWidgetWrapper wrapper;

	public NavigationClickListener(ToolbarWidgetWrapper wrapper) {
		super();
		this.wrapper = wrapper;
	}

	@Override
	public void onClick(View v) {
		if (wrapper.windowCallback != null) {
			MenuItem home = new PopupMenu(v.getContext(), v).getMenu()
					.add(0, android.R.id.home, 0, wrapper.title);
			wrapper.windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, home);
		}
	}

}
