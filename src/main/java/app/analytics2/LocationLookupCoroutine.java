/*
 * Carries the suspended state of CampaignTracker.trackDeepLink. On resume, it records the result,
 * sets the top bit of label and re-enters trackDeepLink with null for both arguments and itself as
 * the continuation. The L$ fields are typed slots for a tracker, a Context and a
 * RemoteTrackingData.
 */
package app.analytics2;

import android.content.Context;

import app.tracking4.CampaignTracker;

public final class LocationLookupCoroutine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CampaignTracker L$0;
    public Context L$1;
    public RemoteTrackingData L$2;
    public Object result;
    public int label;
    public final CampaignTracker this$0;

    public LocationLookupCoroutine(CampaignTracker campaignTracker, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = campaignTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.trackDeepLink(null, null, this);
    }
}
