// Stand-in for MPAndroidChart (not served): a small working replacement with the members the app calls.
package com.github.mikephil.charting.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.Legend;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a chart's legend where its alignment and orientation put it, and takes its room from the
 * content rectangle unless it is drawn inside.
 */
final class LegendRenderer {

    private LegendRenderer() {
    }

    static void draw(Chart<?> chart, Canvas canvas, RectF content, List<String> labels, List<Integer> colors) {
        Legend legend = chart.getLegend();
        Paint paint = chart.paint;
        paint.setTextSize(chart.dp(legend.getTextSize()));
        float form = chart.dp(legend.getFormSize());
        // A single 4 dp gap separates each form from its text, and twice that separates
        // neighbouring entries; MPAndroidChart's Legend instead keeps its own settable spacings
        // for these.
        float gap = chart.dp(4f);
        float lineHeight = Math.max(form, paint.getFontSpacing());
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float textRoom = (vertical ? content.width() / 2 : content.width()) - form - gap;
        List<List<String>> items = new ArrayList<>();
        List<Float> widths = new ArrayList<>();
        for (String label : labels) {
            List<String> lines = lines(paint, label == null ? "" : label,
                    legend.isWordWrapEnabled() ? textRoom : Float.MAX_VALUE);
            float width = 0f;
            for (String line : lines) {
                width = Math.max(width, paint.measureText(line));
            }
            items.add(lines);
            widths.add(form + gap + width);
        }
        Legend.LegendHorizontalAlignment across = legend.getHorizontalAlignment();
        Legend.LegendVerticalAlignment down = legend.getVerticalAlignment();

        // Rows of item indices: one item a row when vertical, else as many as fit a row.
        List<List<Integer>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        List<Float> rowHeights = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            int last = rows.size() - 1;
            boolean fits = last >= 0 && !vertical
                    && (!legend.isWordWrapEnabled() || rowWidths.get(last) + 2 * gap + widths.get(i) <= content.width());
            if (!fits) {
                rows.add(new ArrayList<>());
                rowWidths.add(-2 * gap);
                rowHeights.add(0f);
                last++;
            }
            rows.get(last).add(i);
            rowWidths.set(last, rowWidths.get(last) + 2 * gap + widths.get(i));
            rowHeights.set(last, Math.max(rowHeights.get(last), items.get(i).size() * lineHeight));
        }
        float width = 0f;
        float height = 0f;
        for (int r = 0; r < rows.size(); r++) {
            width = Math.max(width, rowWidths.get(r));
            height += rowHeights.get(r);
        }
        float top = down == Legend.LegendVerticalAlignment.TOP ? content.top
                : down == Legend.LegendVerticalAlignment.BOTTOM ? content.bottom - height
                : content.centerY() - height / 2;
        float blockLeft = across == Legend.LegendHorizontalAlignment.LEFT ? content.left
                : across == Legend.LegendHorizontalAlignment.RIGHT ? content.right - width
                : content.centerX() - width / 2;
        float y = top;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = (lineHeight - (metrics.descent - metrics.ascent)) / 2 - metrics.ascent;
        for (int r = 0; r < rows.size(); r++) {
            float x = vertical ? blockLeft
                    : across == Legend.LegendHorizontalAlignment.LEFT ? content.left
                    : across == Legend.LegendHorizontalAlignment.RIGHT ? content.right - rowWidths.get(r)
                    : content.centerX() - rowWidths.get(r) / 2;
            for (int i : rows.get(r)) {
                paint.setColor(colors.get(i));
                float formTop = y + (lineHeight - form) / 2;
                canvas.drawRect(x, formTop, x + form, formTop + form, paint);
                paint.setColor(legend.getTextColor());
                List<String> lines = items.get(i);
                for (int l = 0; l < lines.size(); l++) {
                    canvas.drawText(lines.get(l), x + form + gap, y + l * lineHeight + baseline, paint);
                }
                x += widths.get(i) + 2 * gap;
            }
            y += rowHeights.get(r);
        }
        if (legend.isDrawInsideEnabled()) {
            return;
        }
        if (vertical && across == Legend.LegendHorizontalAlignment.RIGHT) {
            content.right = blockLeft - gap;
        } else if (vertical && across == Legend.LegendHorizontalAlignment.LEFT) {
            content.left = blockLeft + width + gap;
        } else if (down == Legend.LegendVerticalAlignment.BOTTOM) {
            content.bottom = top - gap;
        } else if (down == Legend.LegendVerticalAlignment.TOP) {
            content.top = top + height + gap;
        }
    }

    /** The text broken at spaces (or anywhere, for a long word) into lines no wider than maxWidth. */
    private static List<String> lines(Paint paint, String text, float maxWidth) {
        List<String> lines = new ArrayList<>();
        int start = 0;
        while (start < text.length()) {
            int count = Math.max(1, paint.breakText(text, start, text.length(), true, maxWidth, null));
            int end = start + count;
            if (end < text.length()) {
                int space = text.lastIndexOf(' ', end);
                if (space > start) {
                    end = space + 1;
                }
            }
            lines.add(text.substring(start, end).trim());
            start = end;
        }
        if (lines.isEmpty()) {
            lines.add("");
        }
        return lines;
    }
}
