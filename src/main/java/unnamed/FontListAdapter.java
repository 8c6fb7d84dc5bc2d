/*
 * Lists font files from the assets folder fontfile, and each row previews the word TEXT in that
 * font. getView reuses recycled rows through a FontViewHolder kept in the view's tag. It loads the
 * Typeface from assets on every call and colours the row from AppState.textColors at the same
 * position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltavia.smith.apps.BoysPhotoEditor.R;

import java.util.ArrayList;

public class FontListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<String> fontFiles;
    /**
     * Overwritten by every getView call, so it holds only the typeface of the row drawn last.
     */
    Typeface previewTypeface;

    public FontListAdapter(Context context, ArrayList<String> files) {
        this.context = context;
        this.fontFiles = files;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return fontFiles.size();
    }

    public String getFontFile(int position) {
        return fontFiles.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getFontFile(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new FontViewHolder();
            convertView = inflater.inflate(R.layout.font_item, null);
            viewHolder.fontPreview = (TextView) convertView.findViewById(R.id.text_font);
            convertView.setTag(viewHolder);
        }

        // Example: the file a.ttf loads the asset fontfile/a.ttf. This runs for recycled rows too,
        // not only new ones.
        previewTypeface = Typeface.createFromAsset(context.getAssets(),
                "fontfile/" + fontFiles.get(position));

        viewHolder = (FontViewHolder) convertView.getTag();
        viewHolder.fontPreview.setText("TEXT");    
        // Positions index AppState.textColors directly, so that array needs an entry for every
        // font in the list.
        viewHolder.fontPreview.setTextColor(AppState.textColors[position]);

            
        viewHolder.fontPreview.setTypeface(previewTypeface);

        return convertView;
    }

    class FontViewHolder {
        TextView fontPreview;
    }
}
