/*
 * Chart data made of a list of bubble values. update and finish pass the animation call to every
 * segment in list order. setSegments swaps in a new list, substituting an empty one for null. The
 * interpolator, looping, paused, steps and scale fields are only read here through getters.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.BubbleValue;
import java.util.ArrayList;
import java.util.List;

public class SegmentedTimeline extends AbstractChartData {
    public List<BubbleValue> segments;

    public Interpolator interpolator = new LinearInterpolator();

    public boolean looping = false;
    public boolean paused = false;

    public int steps = 6;

    // default is 1.0
    public float scale = 1;

    public SegmentedTimeline() {
        segments = new ArrayList<BubbleValue>();
    }

    @Override
    public void update(float elapsedUnitTime) {
        // Passes the elapsed value unchanged to every segment.
        for (BubbleValue bv : segments) {
            bv.update(elapsedUnitTime);
        }
    }

    @Override
    public void finish() {
        for (BubbleValue bv : segments) {
            bv.finish();
        }
    }

    public SegmentedTimeline setSegments(List<BubbleValue> segments) {
        // Null becomes a new empty list, so update and finish can loop without a null check; any
        // other list is stored as given.
        this.segments = segments == null ? new ArrayList<BubbleValue>() : segments;
        return this;
    }

    /**
     * Creates a timeline with five segments.
     *
     * @return the new timeline
     */
    public static SegmentedTimeline createDefault() {
        SegmentedTimeline line = new SegmentedTimeline();
        List<BubbleValue> vals = new ArrayList<>(4);
        vals.add(new BubbleValue(0, 20, 15000));
        vals.add(new BubbleValue(3, 22, 20000));
        vals.add(new BubbleValue(5, 25, 5000));
        vals.add(new BubbleValue(7, 30, 30000));
        vals.add(new BubbleValue(11, 22, 10));
        line.setSegments(vals);
        return line;
    }

    public float getScale() {
        return scale;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public int getSteps() {
        return steps;
    }

    public List<BubbleValue> getSegments() {
        return segments;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isPaused() {
        return paused;
    }
}
