/*
 * Opens DetailActivity for the bookmark row that was tapped, then shows the interstitial if it has
 * loaded. Only kind 1 is handled.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinix.medical.disease.condition.dictionary.DetailActivity;
import com.drarinix.medical.disease.condition.dictionary.ListActivity;

/**
 * Case 1 is the bookmark list's: target is the ListActivity.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (kind == 1) {
            ListActivity activity = (ListActivity) target;
            Intent intent = new Intent(activity, DetailActivity.class);
            // The visible items are the filtered bookmark ids, so the row's id minus one is the
            // repository index; for example, position 1 of the bookmarks [2, 4] sends index 3.
            intent.putExtra("index", ((Integer) activity.bookmarkAdapter.items.get(i)) - 1);
            // The list's current mode is passed along as the extra named code.
            intent.putExtra("code", activity.mode);
            activity.startActivity(intent);
            // The null check covers clicks made before the SDK callback has created the
            // interstitial.
            if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                activity.interstitialAd.showAd(activity);
            }
        }
    }
}
