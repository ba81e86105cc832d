/*
 * Chart marker that shows the highlighted entry as "x: label, y: value" and floats centred above
 * the touched point.
 */
package com.torvirel.meconnect.activity.claims.detailclaim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.torvirel.meconnect.R;

import java.text.DecimalFormat;

@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {

    private TextView valueText;
    private ValueFormatter xFormatter;
    /**
     * The pattern "###.0" keeps exactly one decimal and drops a leading zero, so 1234.56 shows as
     * 1234.6 and 0.5 as .5.
     */
    private DecimalFormat yFormat;

    public XYMarkerView(Context context, ValueFormatter xFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xFormatter = xFormatter;
        valueText = findViewById(R.id.tvContent);
        yFormat = new DecimalFormat("###.0");
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The text is set before super.refreshContent, so the marker is measured with its new
        // content.
        valueText.setText(String.format("x: %s, y: %s", xFormatter.getFormattedValue(e.getX()), yFormat.format(e.getY())));

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so the marker sits centred
        // above the point.
        return (new MPPointF(-(getWidth() / 2), -getHeight()));
    }
}
