/*
 * Opens the full-image screen for a tapped saved image, passing the chosen path through a static
 * field of the saved-images activity rather than through the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltavia.smith.apps.BoysPhotoEditor.Image_Activity;
import com.veltavia.smith.apps.BoysPhotoEditor.Save_Images_ShowActivity;

public class SavedImageClickListener implements AdapterView.OnItemClickListener {

	final Save_Images_ShowActivity.LoadImagesTask task;
	
	
	public SavedImageClickListener(Save_Images_ShowActivity.LoadImagesTask task) {
		super();
		this.task = task;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent i = new Intent(task.activity.getApplicationContext(),
				Image_Activity.class);
		// A fresh adapter over the activity's current path list resolves the position, so the path
		// comes from getImagePaths at tap time.
		GalleryImageAdapter adapter = new GalleryImageAdapter(
				task.activity.getApplicationContext(),
				task.activity.getImagePaths());
		Save_Images_ShowActivity.selectedImagePath = adapter.getPath(position);

		task.activity.startActivity(i);
		task.activity.finish();
	}

}
