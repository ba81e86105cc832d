package unnamed;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

/**
 * Draws an expense type's monthly bars into the chart of its expanded row; the cockpit's year
 * pages implement it for their adapters.
 */
public interface BarChartListener {
    void updateChart(BarChart barChart, ArrayList<BarEntry> barEntries);
}
