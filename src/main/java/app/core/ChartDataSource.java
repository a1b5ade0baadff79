/*
 * Supplies chart data together with a list of integer points.
 */
package app.core;

import java.util.List;

public interface ChartDataSource extends SlotTable {
    ChartData getChartData();

    List<Integer> getPoints();
}
