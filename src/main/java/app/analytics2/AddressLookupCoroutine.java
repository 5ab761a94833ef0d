/*
 * Carries the suspended state of AnalyticsBuilder.collectDeviceInfo. On resume, invokeSuspend
 * stores the incoming result, sets the top bit of label and calls collectDeviceInfo again with
 * itself as the continuation.
 */
package app.analytics2;

public final class AddressLookupCoroutine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AnalyticsBuilder L$0;
    public AnalyticsBuilder L$1;
    public StringBuilder L$2;
    public Object result;
    public int label;
    public final AnalyticsBuilder this$0;

    public AddressLookupCoroutine(AnalyticsBuilder analyticsBuilder, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = analyticsBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectDeviceInfo(this);
    }
}
