/*
 * Opens the store page for one grid cell. On click it builds an ACTION_VIEW intent from the
 * storeLinks entry at the stored position and starts it through the owning adapter's context.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class AppLinkClickListener implements View.OnClickListener {
    final AppGridAdapter owner;
    final int position;

    AppLinkClickListener(AppGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent storeIntent;

        try {
            storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppGridAdapter.storeLinks[position]));
            owner.context.startActivity(storeIntent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(owner.context, "Please Install Google Play Store!", Toast.LENGTH_LONG).show();
        }
    }
}
