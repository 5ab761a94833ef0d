/*
 * A chart loader adding nothing to its base, built on the given chart repository.
 */
package app.calendar;

import price.preview.ChartRepository;

public final class DefaultCalendarState extends BaseChartLoader {
    public DefaultCalendarState(ChartRepository chartRepository) {
        super(chartRepository);
    }
}
