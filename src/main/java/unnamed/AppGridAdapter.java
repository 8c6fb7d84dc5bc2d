/*
 * Fills a grid with one cell for each entry of labels, showing that label and the icon resource at
 * the same index, and makes each cell open a store page when tapped. getView inflates a new
 * grid_item view on every call, fills it through an AppViewHolder and attaches an
 * AppLinkClickListener that carries the cell's position. That listener later reads storeLinks and
 * context from this adapter. labels, iconResIds and storeLinks are all indexed by the same
 * position, so a position must be in range for all three.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavia.smith.apps.BoysPhotoEditor.Gridview;
import com.veltavia.smith.apps.BoysPhotoEditor.R;

public class AppGridAdapter extends BaseAdapter {
    String[] labels;
    int[] iconResIds;

    Context context;
    /**
     * Static, so all instances share it, and each new adapter's constructor replaces it.
     */
    private static LayoutInflater inflater = null;

    /**
     * Indexed by grid position when a cell is clicked; it holds eight entries.
     */
    public static String[] storeLinks = {
        "https://play.google.com/store/apps/details?id=com.example.apps.app1",
        "https://play.google.com/store/apps/details?id=com.example.apps.app2",
        "https://play.google.com/store/apps/details?id=com.example.apps.app3",
        "https://play.google.com/store/apps/details?id=com.example.apps.app4",
        "https://play.google.com/store/apps/details?id=com.example.apps.app5",
        "https://play.google.com/store/apps/details?id=com.example.apps.app6",
        "https://play.google.com/store/apps/details?id=com.example.apps.app7",
        "https://play.google.com/store/apps/details?id=com.example.apps.app8",
    };

    public AppGridAdapter(Gridview activity, String[] labels, int[] iconResIds) {
        this.labels = labels;
        context = activity;
        this.iconResIds = iconResIds;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The cell count comes from labels alone.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppViewHolder viewHolder = new AppViewHolder();

        convertView = inflater.inflate(R.layout.grid_item, null);
        viewHolder.label = (TextView) convertView.findViewById(R.id.textView1);
        viewHolder.icon = (ImageView) convertView.findViewById(R.id.imageView1);

        viewHolder.label.setText(labels[position]);
        viewHolder.icon.setImageResource(iconResIds[position]);

        convertView.setOnClickListener(new AppLinkClickListener(this, position));

        return convertView;
    }

    public class AppViewHolder {
        TextView label;
        ImageView icon;
    }
}
