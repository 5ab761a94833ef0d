/*
 * Holds the suspension state of PriceDataProvider.collectServicePrices and keeps the provider to
 * resume into. The range, request and price set fields are not written in this class.
 */
package app.search2;

import price.preview.ChartRequest;

import android.util.Range;

import java.util.LinkedHashSet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectServicePricesContinuation extends ContinuationImpl {
    public LinkedHashSet extraPrices;
    public final PriceDataProvider provider;
    public LinkedHashSet prices;
    public Object result;
    public Range range;
    public ChartRequest request;
    public int state;

    public CollectServicePricesContinuation(PriceDataProvider priceDataProvider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = priceDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumption by setting the top bit of state, then re-enters the static method
        // with null arguments and this object.
        this.state |= Integer.MIN_VALUE;
        return PriceDataProvider.collectServicePrices(this.provider, null, null, this);
    }
}
