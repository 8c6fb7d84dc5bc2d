package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltavia.smith.apps.BoysPhotoEditor.Image_Activity;
import com.veltavia.smith.apps.BoysPhotoEditor.Save_Images_ShowActivity;

public class SavedImageClickListener implements AdapterView.OnItemClickListener {

	final Save_Images_ShowActivity.LoadImagesTask handler;
	
	
	public SavedImageClickListener(Save_Images_ShowActivity.LoadImagesTask handler) {
		super();
		this.handler = handler;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent i = new Intent(handler.activity.getApplicationContext(),
				Image_Activity.class);
		// The new adapter only looks up the path at position. The chosen path is passed through a
		// static field, not the intent.
		GalleryImageAdapter adapter = new GalleryImageAdapter(
				handler.activity.getApplicationContext(),
				handler.activity.getImagePaths());
		Save_Images_ShowActivity.selectedImagePath = adapter.getPath(position);

		handler.activity.startActivity(i);
		// This screen finishes once the image screen is started.
		handler.activity.finish();
	}

}
