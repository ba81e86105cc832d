package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.torvirel.meconnect.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A dialog that lists text entries under a title, with a search box that narrows the list and a
 * close button. Picking a row reports the entry and its index in the given list, then closes the
 * dialog unless multi-select is on. When a map is given, each row also shows the entry's mapped
 * value (a city's airport code, a cost centre's name), and the search matches it too.
 */
public class SelectionDialog extends AppCompatDialog {
    public final List<String> items;
    public final Map<String, String> values;
    public final String title;
    public final String closeTitle;
    /** Row texts on screen, and for each the index of its entry in items. */
    public final ArrayList<String> rows = new ArrayList<>();
    public final ArrayList<Integer> rowIndexes = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public ItemSelectListener listener;
    public boolean searchEnabled = true;
    public boolean closeEnabled = true;
    public boolean showKeyboard = true;
    public boolean multiSelect = false;

    public SelectionDialog(Context context, List<String> items, String title, String closeTitle) {
        this(context, items, null, title, closeTitle);
    }

    public SelectionDialog(Context context, List<String> items, Map<String, String> values, String title, String closeTitle) {
        super(context);
        this.items = items;
        this.values = values;
        this.title = title;
        this.closeTitle = closeTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selection);
        ((TextView) findViewById(R.id.selection_title)).setText(title);

        EditText search = findViewById(R.id.selection_search);
        search.setVisibility(searchEnabled ? View.VISIBLE : View.GONE);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        getWindow().setSoftInputMode(searchEnabled && showKeyboard
                ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Button close = findViewById(R.id.selection_close);
        close.setText(closeTitle);
        close.setVisibility(closeEnabled ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView list = findViewById(R.id.selection_list);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = rowIndexes.get(position);
                listener.onItemSelected(items.get(index), index);
                if (!multiSelect) {
                    dismiss();
                }
            }
        });
        filter(search.getText().toString());
    }

    /**
     * Shows the rows whose text contains the query, ignoring case and the query's outer spaces; an
     * empty query shows every entry.
     */
    public void filter(String query) {
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        rows.clear();
        rowIndexes.clear();
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            String value = values == null ? null : values.get(item);
            String row = value == null || value.isEmpty() ? item : item + " - " + value;
            if (row.toLowerCase(Locale.ROOT).contains(wanted)) {
                rows.add(row);
                rowIndexes.add(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void setOnItemSelectedListener(ItemSelectListener listener) {
        setItemSelectListener(listener);
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        setItemSelectListener(listener);
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    public void setSearchable(boolean searchable) {
        setSearchEnabled(searchable);
    }

    public void setFilterable(boolean filterable) {
        setSearchEnabled(filterable);
    }

    public void setCloseEnabled(boolean closeEnabled) {
        this.closeEnabled = closeEnabled;
    }

    public void setShowCloseButton(boolean show) {
        setCloseEnabled(show);
    }

    public void setShowCancel(boolean show) {
        setCloseEnabled(show);
    }

    public void setCancellable(boolean cancellable) {
        setCancelable(cancellable);
    }

    /**
     * Whether the keyboard opens with the dialog, ready for the search box.
     */
    public void setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
    }

    /**
     * With multi-select on, the dialog stays open after a pick, so several entries can be reported.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void showDialog() {
        show();
    }
}
