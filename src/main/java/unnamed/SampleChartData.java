/*
 * Holds a list of hellocharts Lines and forwards each animation step to all of them.
 */
package unnamed;

import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import java.util.ArrayList;
import java.util.List;

public class SampleChartData extends AbstractChartData {
    public List<Line> lines = new ArrayList<>();

    public float baseValue = 0;
    /**
     * Creates sample data holding a single {@link Line}.
     *
     * @return sampled {@link SampleChartData}
     */
    public static SampleChartData createSample() {

        // Four points, x from 0 to 3 with y values 2, 4, 3 and 4, make up the one sample line.
        List<PointValue> values = new ArrayList<>(4);
        values.add(new PointValue(0, 2));
        values.add(new PointValue(1, 4));
        values.add(new PointValue(2, 3));
        values.add(new PointValue(3, 4));
        Line line = new Line(values);
        List<Line> list = new ArrayList<>(1);
        list.add(line);
        return new SampleChartData().setLines(list);
    }


    @Override
    public void update(float progress) {
        // Each line receives the same progress value, so all of them animate in step.
        for (Line line : lines) {
            line.update(progress);
        }

    }

    @Override
    public void finish() {
        for (Line line : lines) {
            line.finish();
        }
    }

    public float getBaseValue() {
        return baseValue;
    }

    public List<Line> getLines() {
        return this.lines;
    }

    public SampleChartData setLines(List<Line> lines) {
        // A null list is replaced by an empty one, so update and finish can always iterate. A
        // non-null list is kept by reference, and this object is returned for chaining, as
        // createSample does.
        if (null == lines) {
            this.lines = new ArrayList<>();
        } else {
            this.lines = lines;
        }
        return this;
    }
}
