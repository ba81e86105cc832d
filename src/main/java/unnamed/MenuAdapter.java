/*
 * items is the shown list and allItems the full list; both start as the same list, and the filter
 * replaces only items. Each bind sets the menu check box and rebuilds the sub-entry boxes from
 * scratch. Their clicks write the checked state into the pojos and then rebind the row, so the
 * other boxes redraw from the pojos. A sub-entry finds its menu in allItems by its parent
 * position, which keeps this working while the list is filtered.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.tractor.pojo.TractorMenuPojo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The comparison parameters to choose: a check box per top-level menu with a check box per sub-entry
 * below it. Checking a menu checks or clears all its sub-entries; a sub-entry checks its menu while
 * any of the menu's sub-entries is checked. The filter keeps the menus whose name, or a sub-entry's
 * name, contains the query.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> implements Filterable {

    public interface FilterCallback {
        void filterMenu(String text);
    }

    public final Context context;
    public final ArrayList<TractorMenuPojo> allItems;
    public ArrayList<TractorMenuPojo> items;
    public final FilterCallback callback;

    public MenuAdapter(Context context, ArrayList<TractorMenuPojo> items, FilterCallback callback) {
        this.context = context;
        this.allItems = items;
        this.items = items;
        this.callback = callback;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox menuName;
        public LinearLayout subMenus;

        public ViewHolder(View itemView) {
            super(itemView);
            menuName = itemView.findViewById(R.id.tractor_menu_name);
            subMenus = itemView.findViewById(R.id.tractor_sub_menus);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tractor_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TractorMenuPojo menu = items.get(position);
        holder.menuName.setText(menu.getName());
        holder.menuName.setChecked(menu.isChecked());
        // Checking a menu with three sub-entries sets all three checked, and unchecking it clears
        // all three. notifyItemChanged then rebinds the row so the sub-entry boxes are redrawn
        // from the pojos.
        holder.menuName.setOnClickListener(v -> {
            menu.setChecked(holder.menuName.isChecked());
            for (TractorMenuPojo.TractorSubMenuPojo sub : menu.getList())
                sub.setChecked(menu.isChecked());
            notifyItemChanged(holder.getAdapterPosition());
        });
        // A recycled holder still has the boxes from its previous bind, so they are removed first;
        // otherwise sub-entries would pile up.
        holder.subMenus.removeAllViews();
        for (TractorMenuPojo.TractorSubMenuPojo sub : menu.getList()) {
            CheckBox box = (CheckBox) LayoutInflater.from(context).inflate(R.layout.tractor_sub_menu_item, holder.subMenus, false);
            box.setText(sub.getName());
            box.setChecked(sub.isChecked());
            box.setOnClickListener(v -> {
                sub.setChecked(box.isChecked());
                // getParentposition indexes allItems, not items, so the right menu is found even
                // when the filter has shortened or reordered the shown list.
                TractorMenuPojo parent = allItems.get(sub.getParentposition());
                // The menu is checked while any of its sub-entries is. For example, clearing the
                // last checked one of three leaves any false and unchecks the menu.
                boolean any = false;
                for (TractorMenuPojo.TractorSubMenuPojo other : parent.getList())
                    any |= other.isChecked();
                parent.setChecked(any);
                notifyItemChanged(holder.getAdapterPosition());
            });
            holder.subMenus.addView(box);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching ignores case under the default locale. An empty query is contained in
                // every name, so it brings back all menus.
                String query = constraint.toString().toLowerCase(Locale.getDefault());
                ArrayList<TractorMenuPojo> found = new ArrayList<>();
                for (TractorMenuPojo menu : allItems) {
                    boolean match = menu.getName().toLowerCase(Locale.getDefault()).contains(query);
                    for (TractorMenuPojo.TractorSubMenuPojo sub : menu.getList())
                        match |= sub.getName().toLowerCase(Locale.getDefault()).contains(query);
                    if (match)
                        found.add(menu);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only items is replaced; allItems keeps the full set for later queries.
                items = (ArrayList<TractorMenuPojo>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
