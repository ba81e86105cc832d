package com.torvirel.meconnect.selfdeclaration;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A filled self-declaration: its status on a band in the colour that the service gave it (green when
 * no answer raises a concern), then each answer (the "data" extra) under its field name.
 */
public class ViewFilledSelfDeclaration extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_view_self_declaration);
        TextView statusView = findViewById(R.id.txt_declaration_status);
        statusView.setText(getString(R.string.self_declaration) + ": " + getIntent().getStringExtra("status"));
        statusView.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("color")));

        List<Map<String, String>> rows = new ArrayList<>();
        for (Map.Entry<String, String> answer : new TreeMap<>((HashMap<String, String>) getIntent().getSerializableExtra("data")).entrySet()) {
            Map<String, String> row = new HashMap<>();
            row.put("name", answer.getKey());
            row.put("value", answer.getValue());
            rows.add(row);
        }
        ((ListView) findViewById(R.id.declaration_list)).setAdapter(new SimpleAdapter(this, rows, R.layout.item_details,
                new String[]{"name", "value"}, new int[]{R.id.nameView, R.id.valueView}));
    }
}
