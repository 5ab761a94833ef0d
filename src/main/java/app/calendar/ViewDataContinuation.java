/*
 * Keeps the price map saved while fillPrices is suspended, with the value and label it resumes
 * with.
 */
package app.calendar;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Map;

// Suspended state of BaseChartLoader.fillPrices.
public final class ViewDataContinuation extends ContinuationImpl {
    public Map prices;
    public final BaseChartLoader owner;
    public Object result;
    public int resultLabel;

    public ViewDataContinuation(BaseChartLoader baseChartLoader, ContinuationImpl completion) {
        super(completion);
        this.owner = baseChartLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        // Re-enters fillPrices with two nulls and this object after storing the value and setting
        // the sign bit.
        return this.owner.fillPrices(null, null, this);
    }
}
