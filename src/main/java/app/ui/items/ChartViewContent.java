/*
 * Holds a ChartViewData together with a kind number and returns the data from get. Every branch of
 * the switch returns the same data, so the kind does not change the result.
 */
package app.ui.items;

import app.locale.ValueProvider;

import de.zalmebex.android.flight.ui.content.models.ChartViewData;

public final class ChartViewContent implements ValueProvider {
    public final ChartViewData data;
    public final int kind;

    public ChartViewContent(ChartViewData chartViewData, int i) {
        kind = i;
        data = chartViewData;

    }

    @Override // app.locale.ValueProvider
    public final Object get() {
        switch (kind) {
            case 0:
                return data;
            case 1:
                return data;
            default:
                return data;
        }
    }
}
