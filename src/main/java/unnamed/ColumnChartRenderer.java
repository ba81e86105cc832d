/*
 * Turns ColumnChartData into rectangles on a Canvas and maps a touch back to a column and
 * subcolumn. drawStackedColumns and drawSideBySideColumns lay out each subcolumn of one column in
 * the shared columnRect. A mode argument then decides whether they draw that rect, test the stored
 * touch point against it, or redraw it highlighted. The chart-wide draw, touch and highlight
 * methods only loop over the columns, or pick the selected one, and call those two routines. A
 * data change caches the fill ratio and base value, recomputes maxViewport and resets the current
 * viewport to it.
 */
package unnamed;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.provider.ColumnChartDataProvider;
import lecho.lib.hellocharts.renderer.AbstractChartRenderer;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.Chart;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import lecho.lib.hellocharts.model.Viewport;

/**
 * Renderer for column charts, stacked or side by side. It also computes the maximum viewport from the column values.
 */
public class ColumnChartRenderer extends AbstractChartRenderer {

    /**
     * Its colour is set by the layout loops just before each subcolumn, so drawColumn and the
     * highlight paint with whatever colour was set last.
     */
    public Paint paint = new Paint();
    /**
     * Scratch rect reused for every subcolumn: setColumnRect fills it, then drawColumn,
     * selectColumnIfTouched and drawColumnLabel read it, so it must be filled before any of them
     * runs.
     */
    public RectF columnRect = new RectF();
    /**
     * Written by selectStackedColumnAt and selectSideBySideColumnAt before the mode 1 passes that
     * test columnRect against it.
     */
    public PointF touchPoint = new PointF();
    /**
     * One dp in pixels, used both as the gap between side-by-side subcolumns and as the trim at
     * the base end of each rect.
     */
    public int subcolumnSpacing;
    /**
     * Data bounds in chart units, rebuilt by calculateDataViewport and handed to the computator as
     * the maximum viewport.
     */
    public Viewport maxViewport = new Viewport();
    public ColumnChartDataProvider chartDataProvider;

    /**
     * Holds the data's fill ratio, a fraction of one x unit, not pixels; computeColumnWidth
     * converts it for the current zoom.
     */
    public float columnWidth;
    /**
     * Value columns grow from; values at or above it grow up, smaller values grow down, in layout,
     * labels and viewport bounds alike.
     */
    public float baseValue;
    /**
     * Four dp in pixels, added to each side of a highlighted subcolumn.
     */
    public int touchTolerance;

    public ColumnChartRenderer(Context context, Chart chart,
                               ColumnChartDataProvider chartDataProvider) {
        super(context, chart);
        this.chartDataProvider = chartDataProvider;
        this.subcolumnSpacing = ChartUtils.dp2px(density, 1);
        this.touchTolerance = ChartUtils.dp2px(density, 4);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    /**
     * Relies on the caller having set both columnRect and the paint colour. Labels appear here
     * only for columns with labels on every value; labels shown only for the selected value come
     * from highlightSelectedColumn.
     */
    public final void drawColumn(Canvas canvas, Column column, SubcolumnValue columnValue, boolean stacked) {
        canvas.drawRect(columnRect, paint);

        if (column.hasLabels()) {
            drawColumnLabel(canvas, column, columnValue, stacked, labelOffset);
        }
    }

    /**
     * Re-lays out only the column at selectedValue's first index, in mode 2, over the normal
     * drawing, so draw must call it after drawStackedChart.
     */
    public final void highlightStackedColumns(Canvas canvas) {
        final ColumnChartData data = chartDataProvider.getColumnChartData();

        final float columnWidth = computeColumnWidth();
        final Column column = data.getColumns().get(selectedValue.getFirstIndex());

        drawStackedColumns(canvas, column, columnWidth, selectedValue.getFirstIndex(), 2);
    }

    public final void highlightSideBySideColumns(Canvas canvas) {
        final ColumnChartData data = chartDataProvider.getColumnChartData();
        final float columnWidth = computeColumnWidth();
        final Column column = data.getColumns().get(selectedValue.getFirstIndex());

        drawSideBySideColumns(canvas, column, columnWidth, selectedValue.getFirstIndex(), 2);
    }

    public final void highlightSelectedColumn(Canvas canvas, Column column, SubcolumnValue columnValue, int subcolumnIndex,
                                         boolean stacked) {
        // Only the subcolumn whose index equals selectedValue's second index is repainted; the
        // rest of the column keeps its normal look.
        if (selectedValue.getSecondIndex() == subcolumnIndex) {
            paint.setColor(columnValue.getDarkenColor());

            // Widen the highlight by the touch tolerance on both sides
            canvas.drawRect(columnRect.left - touchTolerance, columnRect.top, columnRect.right + touchTolerance,
                    columnRect.bottom, paint);

            if (column.hasLabels() || column.hasLabelsOnlyForSelected()) {
                drawColumnLabel(canvas, column, columnValue, stacked, labelOffset);
            }
        }
    }

    /**
     * Processes a stacked column in the given mode (0 draws, 1 checks the touch point, 2 highlights).
     */
    public final void drawStackedColumns(Canvas canvas, Column column, float columnWidth, int columnPosition, int mode) {
        float rawX = computator.computeRawX(columnPosition);
        float rawY;
        // Values at or above the base value stack upwards from top, the others stack downwards from bottom.
        float top = baseValue;
        float bottom = top;
        int valueIndex = 0;
        // Halved so the rect spans rawX plus or minus half the width, centred on the column's x
        // position.
        columnWidth /= 2;
        for (SubcolumnValue columnValue : column.getValues()) {
            paint.setColor(columnValue.getColor());
            // Start the subcolumn where the previous one on the same side ended
            float subcolumnBase;
            // Example with base 0 and values 3, -2, 4: the first spans 0 to 3 (top becomes 3), the
            // second 0 to -2 (bottom becomes -2), the third 3 to 7.
            if (columnValue.getValue() >= baseValue) {
                subcolumnBase = top;
                top += columnValue.getValue();
            } else {
                subcolumnBase = bottom;
                bottom += columnValue.getValue();
            }

            // Both ends are converted to pixels; setColumnRect sorts out which end is the top on
            // screen.
            rawY = computator.computeRawY(subcolumnBase);
            float topRawY = computator.computeRawY(subcolumnBase + columnValue.getValue());
            setColumnRect(columnValue, rawX - columnWidth, rawX + columnWidth, rawY, topRawY);

            switch (mode) {
                case 0:
                    drawColumn(canvas, column, columnValue, true);
                    break;
                case 1:
                    // The canvas is null in this mode, and the branch only tests the rect, never
                    // drawing.
                    selectColumnIfTouched(columnPosition, valueIndex);

                    break;
                case 2:
                    highlightSelectedColumn(canvas, column, columnValue, valueIndex, true);
                    break;
                default:
                    throw new IllegalStateException("Cannot process column in mode: " + mode);
            }

            valueIndex += 1;
        }

    }

    /**
     * Processes a side-by-side column in the given mode (0 draws, 1 checks the touch point, 2 highlights).
     */
    public final void drawSideBySideColumns(Canvas canvas, Column column, float columnWidth, int columnPosition, int mode) {
        float rawX = computator.computeRawX(columnPosition);
        int columnColor;
        // Splits the column width among subcolumns after removing the gaps, e.g. 100 px, three
        // values and a 2 px gap give (100 - 4) / 3 = 32 px each.
        float subcolumnWidth = (columnWidth - subcolumnSpacing * (column.getValues().size() - 1)) / column.getValues().size();
        // With many values in a narrow column the share can drop below one pixel or go negative,
        // so it is clamped to 1 px.
        if (subcolumnWidth < 1) {
            subcolumnWidth = 1;
        }
        int valueIndex = 0;
        columnWidth /= 2;

        // Every subcolumn in side-by-side mode starts from the same base line.
        final float baseRawY = computator.computeRawY(baseValue);
        float subcolumnStartX = rawX - columnWidth;
        for (SubcolumnValue columnValue : column.getValues()) {
            columnColor = columnValue.getColor();
            paint.setColor(columnColor);

            // After the 1 px clamp the subcolumns can need more room than the column has. For
            // example, a 4 px column with ten values and 1 px gaps steps 2 px per subcolumn and
            // stops after three.
            if (subcolumnStartX > rawX + columnWidth) {
                // Stop at subcolumns that start beyond the column's width.
                break;
            }

            // The top comes straight from each value, so each subcolumn runs from the base value
            // to its own value, not stacked on its neighbours.
            setColumnRect(columnValue, subcolumnStartX, subcolumnStartX + subcolumnWidth, baseRawY,
                    computator.computeRawY(columnValue.getValue()));

            switch (mode) {
                case 0:
                    drawColumn(canvas, column, columnValue, false);
                    break;
                case 1:
                    // Check touch for each subcolumn
                    selectColumnIfTouched(columnPosition, valueIndex);
                    break;
                case 2:
                    highlightSelectedColumn(canvas, column, columnValue, valueIndex, false);
                    break;
                default:
                    throw new IllegalStateException("Cannot process column in mode: " + mode);
            }

            // Advance past this subcolumn and one gap.
            subcolumnStartX += subcolumnSpacing + subcolumnWidth;
            valueIndex += 1;
        }
    }

    @Override
    public boolean checkTouch(float x, float y) {
        // Cleared first, so a touch that hits nothing leaves no selection. If several rects
        // contain the point, the last one tested wins, since each match overwrites the selection.
        selectedValue.clear();
        final ColumnChartData data = chartDataProvider.getColumnChartData();
        if (data.isStacked()) {
            selectStackedColumnAt(x, y);
        } else {
            selectSideBySideColumnAt(x, y);
        }

        return isTouched();
    }

    @Override
    public void onChartViewportChanged() {
        // When the inherited flag is off, the viewport is left to whoever set it and maxViewport
        // is not refreshed.
        if (isViewportCalculationEnabled) {
            calculateDataViewport();
            computator.setMaxViewport(maxViewport);
            // Resets the current viewport to the full data extent, dropping any zoom or scroll.
            computator.setCurrentViewport(computator.getMaximumViewport());
        }
    }

    @Override
    public void drawUnclipped(Canvas canvas) {
    }

    @Override
    public void draw(Canvas canvas) {
        final ColumnChartData data = chartDataProvider.getColumnChartData();

        // The chart is drawn first and the highlight afterwards, so the selected subcolumn lies on
        // top.
        if (data.isStacked()) {
            drawStackedChart(canvas);

            if (isTouched()) {
                highlightStackedColumns(canvas);
            }
        } else {
            drawSideBySideChart(canvas);

            if (isTouched()) {
                highlightSideBySideColumns(canvas);
            }
        }
    }

    @Override
    public void onChartSizeChanged() {
    }

    @Override
    public void onChartDataChanged() {
        super.onChartDataChanged();

        final ColumnChartData data = chartDataProvider.getColumnChartData();
        // Both caches must be set before onChartViewportChanged, because calculateDataViewport and
        // the layout code read baseValue.
        columnWidth = data.getFillRatio();
        baseValue = data.getBaseValue();
        onChartViewportChanged();
    }

    public final float computeColumnWidth() {
        // Converts the fill ratio to pixels for the current zoom, e.g. 0.75 × 600 px of content ÷
        // 6 visible units = 75 px.
        final float rawColumnWidth = (columnWidth * computator.getContentRectMinusAllMargins().width()
                / computator.getVisibleViewport().width());

        // Keep columns at least 2 pixels wide
        return (rawColumnWidth < 2) ? 2 : rawColumnWidth;
    }

    public final void calculateDataViewport() {
        final ColumnChartData data = chartDataProvider.getColumnChartData();
        // Column i is centred on x = i with half a unit of margin, e.g. four columns span -0.5 to
        // 3.5. The y range starts collapsed onto baseValue, so the result always includes the
        // base.
        maxViewport.set(-0.5f, baseValue, data.getColumns().size() - 0.5f, baseValue);

        if (data.isStacked()) {
            calculateStackedViewport(data);
        } else {
            calculateSideBySideViewport(data);
        }
    }

    public final void calculateStackedViewport(ColumnChartData data) {
        // Stacked bounds use each column's positive sum and negative sum, e.g. values 3, -2, 4
        // over base 0 give top 7 and bottom -2.
        for (Column column : data.getColumns()) {
            float top = baseValue;
            float bottom = baseValue;

            for (SubcolumnValue columnValue : column.getValues()) {
                if (columnValue.getValue() >= baseValue) {
                    top += columnValue.getValue();
                } else {
                    bottom += columnValue.getValue();
                }
            }

            if (top > maxViewport.top) {
                maxViewport.top = top;
            }

            if (bottom < maxViewport.bottom) {
                maxViewport.bottom = bottom;
            }
        }
    }

    public final void calculateSideBySideViewport(ColumnChartData data) {
        for (Column column : data.getColumns()) {
            for (SubcolumnValue columnValue : column.getValues()) {
                // Side by side, only single values count, so the bounds are the largest value at
                // or above the base and the smallest below it.
                if (columnValue.getValue() >= baseValue && columnValue.getValue() > maxViewport.top) {
                    maxViewport.top = columnValue.getValue();
                }

                if (columnValue.getValue() < baseValue && columnValue.getValue() < maxViewport.bottom) {
                    maxViewport.bottom = columnValue.getValue();
                }
            }
        }
    }

    /**
     * Fills the cached column rect. The rect is shortened by the subcolumn spacing at its base end.
     */
    public final void setColumnRect(SubcolumnValue columnValue, float left, float right, float bottom, float top) {
        columnRect.left = left;
        columnRect.right = right;

        // Screen y grows downward, so for values at or above the base the base end is the larger y
        // and spacing is subtracted there. For smaller values it is added to the upper, base-side
        // edge.
        if (columnValue.getValue() >= baseValue) {
            columnRect.top = top;
            columnRect.bottom = bottom - subcolumnSpacing;
        } else {
            columnRect.bottom = top;
            columnRect.top = bottom + subcolumnSpacing;
        }
    }

    public final void selectColumnIfTouched(int columnIndex, int subcolumnIndex) {
        // Only the rect is tested, with no touch tolerance, so a touch must land inside the drawn
        // subcolumn.
        if (columnRect.contains(touchPoint.x, touchPoint.y)) {
            selectedValue.set(columnIndex, subcolumnIndex, SelectedValue.SelectedValueType.COLUMN);
        }
    }

    public final void selectStackedColumnAt(float x, float y) {
        touchPoint.x = x;
        touchPoint.y = y;

        int columnPosition = 0;
        final ColumnChartData data = chartDataProvider.getColumnChartData();
        final float columnWidth = computeColumnWidth();

        for (Column column : data.getColumns()) {
            // No canvas is needed, because mode 1 only compares rects with touchPoint.
            drawStackedColumns(null, column, columnWidth, columnPosition, 1);
            columnPosition += 1;
        }
    }

    public final void selectSideBySideColumnAt(float x, float y) {
        touchPoint.x = x;
        touchPoint.y = y;

        int columnPosition = 0;
        final ColumnChartData data = chartDataProvider.getColumnChartData();
        final float columnWidth = computeColumnWidth();

        for (Column column : data.getColumns()) {
            drawSideBySideColumns(null, column, columnWidth, columnPosition, 1);
            columnPosition += 1;
        }
    }

    public final void drawStackedChart(Canvas canvas) {
        int columnPosition = 0;
        final ColumnChartData data = chartDataProvider.getColumnChartData();
        final float columnWidth = computeColumnWidth();

        for (Column column : data.getColumns()) {
            drawStackedColumns(canvas, column, columnWidth, columnPosition, 0);
            columnPosition += 1;
        }
    }

    public final void drawSideBySideChart(Canvas canvas) {
        int columnPosition = 0;
        final ColumnChartData data = chartDataProvider.getColumnChartData();
        final float columnWidth = computeColumnWidth();

        for (Column column : data.getColumns()) {
            drawSideBySideColumns(canvas, column, columnWidth, columnPosition, 0);
            columnPosition += 1;
        }
    }

    /**
     * Draw label for column.
     */
    public final void drawColumnLabel(Canvas canvas, Column column, SubcolumnValue columnValue, boolean stacked,
                                 float labelOffset) {

        // The formatter writes the text at the end of labelBuffer and returns its length, so the
        // text starts at length - numChars.
        final int numChars = column.getFormatter().formatChartValue(labelBuffer, columnValue);
        if (numChars == 0) {
            // No need to draw empty label
            return;
        }

        float labelWidth = labelPaint.measureText(labelBuffer, labelBuffer.length - numChars, numChars);
        int labelHeight = Math.abs(fontMetrics.ascent);
        // The background is centred on the column and padded by labelMargin on each side of the
        // text.
        float left = columnRect.centerX() - labelWidth / 2 - labelMargin;
        float right = columnRect.centerX() + labelWidth / 2 + labelMargin;
        float top = 0;
        float bottom = 0;

        // A stacked label is drawn only if the text height plus both margins fits inside the
        // subcolumn, e.g. a 20 px font with 4 px margins needs a rect over 28 px tall.
        if (stacked && labelHeight < columnRect.height() - labelMargin * 2) {
            // For stacked columns the label fits inside the column, so draw it there...
            if (columnValue.getValue() >= baseValue) {
                // for bigger than baseValue, draw label inside column's rect, at the top
                top = columnRect.top;
                bottom = columnRect.top + labelHeight + labelMargin * 2;

            } else {
                // ...and for less than baseValue, draw inside, at the bottom
                top = columnRect.bottom - labelHeight - labelMargin * 2;
                bottom = columnRect.bottom;
            }
        } else if (!stacked) {
            // For SideBySide columns:
            if (columnValue.getValue() >= baseValue) {
                // for bigger than baseValue, draw label above column's rectangle
                top = columnRect.top - labelOffset - labelHeight - labelMargin * 2;
                // A label above the column that would cross the content area's top edge is moved
                // just inside the column's top.
                if (top < computator.getContentRectMinusAllMargins().top) {
                    // Label out of the chart top edge, draw it inside the column.
                    top = columnRect.top + labelOffset;
                    bottom = columnRect.top + labelOffset + labelHeight + labelMargin * 2;
                } else {
                    bottom = columnRect.top - labelOffset;
                }

            } else {
                // ...and for less than baseValue, draw below columns' rect
                top = columnRect.bottom + labelOffset;
                bottom = columnRect.bottom + labelOffset + labelHeight + labelMargin * 2;
                // Likewise, a label below a negative column that would pass the content bottom is
                // moved inside, against the column's lower end.
                if (bottom > computator.getContentRectMinusAllMargins().bottom) {
                    // Label out of the chart bottom edge, draw it inside the column.
                    top = columnRect.bottom - labelOffset - labelHeight - labelMargin * 2;
                    bottom = columnRect.bottom - labelOffset;
                }
            }
        } else {
            // Stacked label doesn't fit inside the column, so it won't be drawn
            return;
        }

        // The label is drawn in the value's darker colour.
        labelBackgroundRect.set(left, top, right, bottom);
        drawLabelTextAndBackground(canvas, labelBuffer, labelBuffer.length - numChars, numChars,
                columnValue.getDarkenColor());
    }

}
