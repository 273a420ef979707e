/*
 * Shows diseases or disease ids in a ListView as one-line name rows, and filters them by a
 * case-insensitive substring of the name. The filter always scans allItems, so each query starts
 * from the full list rather than the last result. It publishes into items, which getCount, getItem
 * and getView then read.
 */
package diseases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Type 1 holds Disease objects; type 0 holds disease ids, shown by the name of the disease at id - 1.
 * items is what is shown: the list given (so that its changes show), or the part the filter keeps.
 */
public final class DiseaseAdapter extends BaseAdapter implements Filterable {
    public final Context context;
    public final int type;
    public final List<?> allItems;
    public List<?> items;

    public DiseaseAdapter(Context context, int type, List<?> items) {
        this.context = context;
        this.type = type;
        this.allItems = items;
        this.items = items;
    }

    public String nameOf(Object item) {
        // For type 0, id 3 maps to diseases.get(2); this depends on the repository holding the
        // diseases in id order starting at 1.
        Disease disease = type == 0 ? DiseaseRepository.instance.diseases.get((Integer) item - 1) : (Disease) item;
        return disease.name;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row position, so the same disease gets a different id when filtering
        // moves its row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1's root view is a TextView, which is what the cast below relies on; a
        // recycled row is reused as it is.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) row).setText(nameOf(items.get(position)));
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                FilterResults results = new FilterResults();
                // Lower-casing with Locale.ROOT keeps matching independent of the device language,
                // so the query "ecZ" matches "Eczema".
                String part = text.toString().toLowerCase(Locale.ROOT);
                List<Object> kept = new ArrayList<>();
                for (Object item : allItems) {
                    if (nameOf(item).toLowerCase(Locale.ROOT).contains(part)) {
                        kept.add(item);
                    }
                }
                // An empty query gives back allItems itself, so the adapter once more shows the
                // source list and its later changes.
                results.values = part.isEmpty() ? allItems : kept;
                return results;
            }

            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                // publishResults runs on the main thread, where items is swapped before the
                // ListView is told to redraw.
                items = (List<?>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
