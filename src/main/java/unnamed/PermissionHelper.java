package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class PermissionHelper {

	/**
	 * Asks for those of the permissions that are not granted yet; the answer reaches the
	 * activity's onRequestPermissionsResult with requestCode. Asks nothing when all are granted.
	 */
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		ArrayList<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (!missing.isEmpty()) {
			activity.requestPermissions(missing.toArray(new String[0]), requestCode);
		}
	}

}
