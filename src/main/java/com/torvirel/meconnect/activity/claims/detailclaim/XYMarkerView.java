package com.torvirel.meconnect.activity.claims.detailclaim;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

import unnamed.kg0;
import unnamed.og0;
import unnamed.wi0;

/**
 * Marker that shows a tapped entry as "x: <formatted x>, y: <formatted y>".
 */
@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {

    private TextView valueText;
    private kg0 xFormatter;
    private DecimalFormat yFormat;

    @Override
    public void a(Entry e, og0 highlight) {

        valueText.setText(String.format("x: %s, y: %s", xFormatter.f(e.f()), yFormat.format(e.c())));

        super.a(e, highlight);
    }

    @Override
    public wi0 getOffset() {
        // Centres the marker over the point and places it above. Example: width 120 and height 40
        // give (-60, -40); odd widths truncate.
        return (new wi0(-(getWidth() / 2), -getHeight()));
    }
}
