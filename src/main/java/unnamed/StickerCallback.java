/*
 * Reacts to one sticker's events in the sticker activity: removal drops it from the list and the
 * frame, selection moves edit mode to it, and bringing it to front reorders the list.
 */
package unnamed;

import com.veltavia.smith.apps.BoysPhotoEditor.MyStickerActivity;

public class StickerCallback implements Sticker.StickerEventListener {
	final MyStickerActivity activity;
	final Sticker sticker;

	public StickerCallback(MyStickerActivity _activity, Sticker _sticker) {
		super();
		activity = _activity;
		sticker = _sticker;
	}

	@Override
	public void onRemove() {
		MyStickerActivity.getStickers(activity).remove(sticker);
		activity.frameLayout.removeView(sticker);
	}

	@Override
	public void onSelect(Sticker s) {
		MyStickerActivity.getCurrentSticker(activity).setInEdit(false);
		MyStickerActivity.setCurrentSticker(activity, s);
		MyStickerActivity.getCurrentSticker(activity).setInEdit(true);
	}

	@Override
	public void bringToFront(Sticker s) {
		// Moves the sticker to the end of the list unless it is already last; with three stickers
		// and s at index 0, it is removed and re-appended at index 2.
		int index = MyStickerActivity.getStickers(activity).indexOf(s);
		if (index != MyStickerActivity.getStickers(activity).size() - 1) {
			Sticker sticker = MyStickerActivity.getStickers(activity).remove(index);
			MyStickerActivity.getStickers(activity).add(MyStickerActivity.getStickers(activity).size(), sticker);
		}
	}
}
