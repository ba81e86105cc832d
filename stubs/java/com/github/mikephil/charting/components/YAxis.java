// Stand-in for MPAndroidChart (not served): a small working replacement with the members the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;

    public YAxisLabelPosition getLabelPosition() {
        return labelPosition;
    }

    public void setPosition(YAxisLabelPosition position) {
        labelPosition = position;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    /** The room above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
