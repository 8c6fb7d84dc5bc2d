/*
 * Backs a grid of images given by file paths: each cell is inflated once, with a view holder kept
 * in its tag, and on every bind the file is decoded and cropped to a square thumbnail. Items and
 * paths are the same strings, and an item's id is its position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavia.smith.apps.BoysPhotoEditor.R;

import java.util.ArrayList;

public class GalleryImageAdapter extends BaseAdapter {

    LayoutInflater inflater;

    Context context;

    /**
     * Replaced by the list given to the constructor; the adapter keeps a reference to that list,
     * so later changes to it affect getCount and getPath.
     */
    ArrayList<String> paths = new ArrayList<String>();

    final int thumbSize = 128;

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    public GalleryImageAdapter(Context context, ArrayList<String> paths) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    public String getPath(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder viewHolder = null;
        // A null convertView means there is no recycled cell, so the layout is inflated and its
        // views are cached in a holder; otherwise the cached holder is reused.
        if (convertView == null) {
            viewHolder = new GridViewHolder();
            convertView = inflater.inflate(R.layout.custom_gallery_grid, null);

            viewHolder.title = (TextView) convertView.findViewById(R.id.title);

            viewHolder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.grid_item);
            viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }

        Bitmap originalBitmap = BitmapFactory.decodeFile(paths.get(position));

        try {
            // extractThumbnail scales and center-crops to 128 by 128; an exception here is printed
            // and the cell's thumbnail is left unchanged.
            Bitmap resizedBitmap = ThumbnailUtils.extractThumbnail( originalBitmap,
            							thumbSize, thumbSize );
            
            viewHolder.thumbnail.setImageBitmap(resizedBitmap);  
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    class GridViewHolder {
        TextView title;
        ImageView thumbnail;
    }
}
