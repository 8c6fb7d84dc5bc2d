/*
 * Turns a tap in the sticker category list into a category name on the sticker activity, then
 * opens GridActivity for a result so the user can pick from that category.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltavia.smith.apps.BoysPhotoEditor.GridActivity;
import com.veltavia.smith.apps.BoysPhotoEditor.MyStickerActivity;

public class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final MyStickerActivity activity;
	
	
	public CategoryItemClickListener(MyStickerActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	@SuppressLint("NewApi")
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 to 7 map to fixed category names, so position 5 sets "goggles"; any other
		// position keeps the previous category but still opens the grid.
		switch (position) {
		case 0:
			activity.category = "font";
			break;

		case 1:
			activity.category = "cap";
			break;

		case 2:
			activity.category = "punjabi";
			break;

		case 3:
			activity.category = "rajsthani";
			break;

		case 4:
			activity.category = "wedding";
			break;

		case 5:
			activity.category = "goggles";
			break;

		case 6:
			activity.category = "mustache";
			break;

		case 7:
			activity.category = "hair";
			break;

		default:
			break;
		}
		Intent intent = new Intent(activity.getApplicationContext(),
				GridActivity.class);
		// GridActivity gets the raw position as "pos". Its result returns to the activity under
		// its stickerRequestCode.
		intent.putExtra("pos", position);
		activity.startActivityForResult(intent, activity.stickerRequestCode);
	}

}
