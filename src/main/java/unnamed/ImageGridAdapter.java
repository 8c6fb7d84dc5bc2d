package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.veltavia.smith.apps.BoysPhotoEditor.R;

import java.util.ArrayList;

/**
 * Shows the images of one asset folder through Universal Image Loader, reusing views with holders kept in
 * their tags.
 */
public class ImageGridAdapter extends BaseAdapter {
    String folder;
    final int imageSize = 110;

    Context context;
    ArrayList<String> imagePaths;
    LayoutInflater inflater;

    public ImageGridAdapter(Context context, ArrayList<String> imagePaths, String folder) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.folder = folder;

        // The shared ImageLoader initialization runs every time an adapter is constructed.
        ImageGridAdapter.initImageLoader(context);

        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    public String getImagePath(int position) {
        return imagePaths.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getImagePath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder viewHolder;

        // Only new rows are inflated and given a holder; recycled rows keep theirs in the tag,
        // which the line after this branch reads in both cases.
        if (convertView == null) {
            viewHolder = new ImageViewHolder();
            convertView = inflater.inflate(R.layout.frame_image_item, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.grid_item);

            convertView.setTag(viewHolder);
        }

        viewHolder = (ImageViewHolder) convertView.getTag();
        String imgUri = "assets://" + this.folder + "/" + imagePaths.get(position);
        // Loading is asynchronous, so the cell shows the stat_sys_download placeholder until the
        // image arrives.
        ImageLoader.getInstance().displayImage(imgUri, viewHolder.image);

        return convertView;
    }

    class ImageViewHolder {
        ImageView image;
    }

    public static void initImageLoader(Context context) {
        // Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
        // pixel and has no alpha. They are stretched to the target view size with EXIF orientation
        // applied, and three system drawables stand in while loading, for an empty URI and on
        // failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(android.R.drawable.stat_sys_download)
                .showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
                .showImageOnFail(android.R.drawable.stat_notify_error)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        // Loads with three threads and the LIFO queue order, keeping images in a WeakMemoryCache.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();

        // Sets up the process-wide singleton that getView relies on; the configuration keeps only
        // one decoded size per URI in memory.
        ImageLoader.getInstance().init(config);
    }
}
