package diseases;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarinix.medical.disease.condition.dictionary.ListActivity;

/**
 * Sends every edit of the search text to the filter of the adapter for the current mode: the
 * bookmark adapter in mode 2, and the disease adapter otherwise. Android's Filter works
 * asynchronously, so the list changes only after the filter publishes its results.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final ListActivity activity;

    public SearchTextWatcher(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        DiseaseAdapter adapter = activity.mode == 2 ? activity.bookmarkAdapter : activity.diseaseAdapter;
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
