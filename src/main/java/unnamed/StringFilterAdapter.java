/*
 * Adapts a list of strings for a list view and offers two ways to narrow it. filter edits
 * visibleItems in place, while the Filter from getFilter builds a new list and then swaps it in.
 * allItems is a separate copy taken at construction, so it keeps every original string after
 * visibleItems shrinks. getView shows each visible string and, when drawableMap holds a non-empty
 * value for it, a plus icon on the right.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import com.torvirel.meconnect.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class StringFilterAdapter<S> extends ArrayAdapter implements Filterable {
    public ArrayList<String> allItems;
    public Context context;
    public HashMap<String, String> drawableMap;
    public LayoutInflater inflater;
    public List<String> visibleItems;

    public static class ItemViewHolder {
        public TextView labelView;
    }

    public StringFilterAdapter(Activity activity, int i, ArrayList<String> arrayList) {
        super(activity, i, arrayList);
        // visibleItems is the caller's own list, the same object handed to the superclass, so
        // filter clears and refills that list.
        this.visibleItems = arrayList;
        this.allItems = new ArrayList<>();
        // Copying into allItems before any filtering is what lets an empty query bring every item
        // back.
        this.allItems.addAll(arrayList);
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public StringFilterAdapter(Activity activity, int i, ArrayList<String> arrayList, HashMap<String, String> hashMap) {
        super(activity, i, arrayList);
        this.visibleItems = arrayList;
        this.allItems = new ArrayList<>();
        this.allItems.addAll(arrayList);
        // Only this constructor sets drawableMap. With the other one it stays null, and getView
        // then never shows an icon.
        this.drawableMap = hashMap;
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    // Refills the visible items in place with those containing the query.
    public void filter(String query) {
        // The query and each item are lowered with the default locale, so matching ignores case.
        // For example, the query "Ab" keeps both "cab" and "ABC".
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        this.visibleItems.clear();
        if (lowerQuery.length() == 0) {
            this.visibleItems.addAll(this.allItems);
        } else {
            for (String item : this.allItems) {
                if (item.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                    this.visibleItems.add(item);
                }
            }
        }
        // This makes the view read getCount and getView again for the new contents.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts read visibleItems rather than the superclass, so the count still follows the list
        // after publishResults swaps it.
        return this.visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.visibleItems.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public Filter.FilterResults performFiltering(CharSequence constraint) {
                // Filter runs this on a worker thread. The method only reads allItems and returns
                // its result through FilterResults rather than touching visibleItems.
                String charSequence = constraint.toString();
                StringFilterAdapter stringFilterAdapter = StringFilterAdapter.this;
                List arrayList = new ArrayList();
                // An empty query takes a copy of allItems.
                if (charSequence.isEmpty()) {
                    arrayList = new ArrayList(StringFilterAdapter.this.allItems);
                } else {
                    Iterator it = StringFilterAdapter.this.allItems.iterator();
                    while (it.hasNext()) {
                        String item = (String) it.next();
                        // This is the same case-insensitive substring test as filter, but the
                        // matches go into a fresh list.
                        if (item.toLowerCase().contains(charSequence.toLowerCase())) {
                            arrayList.add(item);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = arrayList;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Filter calls this on the UI thread. After the swap, visibleItems is no longer
                // the constructor's list, so a later call to filter clears and refills this new
                // list instead.
                StringFilterAdapter.this.visibleItems = (List) results.values;
                StringFilterAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        if (convertView == null) {
            // Inflation happens only when no recycled view is given. Storing the holder as the tag
            // lets reused rows skip findViewById.
            convertView = this.inflater.inflate(R.layout.item_view_adapter, parent, false);
            itemViewHolder = new ItemViewHolder();
            itemViewHolder.labelView = (TextView) convertView.findViewById(R.id.itemLabel);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }
        itemViewHolder.labelView.setText(this.visibleItems.get(position));
        HashMap<String, String> hashMap = this.drawableMap;
        // The icon shows only when drawableMap exists, has the item as a key and maps it to a
        // non-empty string. The string's content is otherwise unused. Every other case clears the
        // drawables, so a recycled row does not keep an old icon.
        if (hashMap == null || !hashMap.containsKey(this.visibleItems.get(position)) || TextUtils.isEmpty(this.drawableMap.get(this.visibleItems.get(position)))) {
            itemViewHolder.labelView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        } else {
            itemViewHolder.labelView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this.context, R.drawable.ic_plus_icon), (Drawable) null);
        }
        return convertView;
    }
}
