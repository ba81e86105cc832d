package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SampleChartData extends BaseAnimator {
    public List<ChartLine> lines = new ArrayList<>();

    public float baseValue = 0;
    /**
     * Creates sample data holding a single {@link ChartLine}.
     *
     * @return sampled {@link SampleChartData}
     */
    public static SampleChartData createSample() {

        // A fixed sample of four entries forming one line.
        List<CharSpan> values = new ArrayList<>(4);
        values.add(new CharSpan(0, 2));
        values.add(new CharSpan(1, 4));
        values.add(new CharSpan(2, 3));
        values.add(new CharSpan(3, 4));
        ChartLine line = new ChartLine(values);
        List<ChartLine> list = new ArrayList<>(1);
        list.add(line);
        return new SampleChartData().setLines(list);
    }


    @Override
    public void setProgress(float progress) {
        // The progress is passed to every line. An empty list does nothing.
        for (ChartLine line : lines) {
            line.update(progress);
        }

    }

    @Override
    public void finishAnimation() {
        for (ChartLine line : lines) {
            line.finish();
        }
    }

    public float getBaseValue() {
        return baseValue;
    }

    public List<ChartLine> getLines() {
        return this.lines;
    }

    public SampleChartData setLines(List<ChartLine> lines) {
        // A null is replaced by an empty list, so the animation methods never see null. Any other
        // list is stored as given. Returns this so calls can be chained.
        if (null == lines) {
            this.lines = new ArrayList<>();
        } else {
            this.lines = lines;
        }
        return this;
    }
}
