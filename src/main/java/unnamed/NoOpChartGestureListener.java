package unnamed;

public class NoOpChartGestureListener implements ChartGestureListener {
    @Override
    public void onEvent(int first, int second, CharSpan span) {}

    @Override
    public void onReset() {}
}
