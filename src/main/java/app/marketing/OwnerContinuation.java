/*
 * Carries AppController.initMarketingCloud's suspended state between resumptions. invokeSuspend
 * stores the resumed value in result, sets the top bit of label and re-enters initMarketingCloud
 * with this continuation and a null string.
 */
package app.marketing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {

    public AppController owner;
    public String tag;

    public Object result;

    public int label;

    public final AppController outer;

    public OwnerContinuation(AppController appController, ContinuationImpl continuation) {

        super(continuation);
        this.outer = appController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppController.initMarketingCloud(this.outer, (String)null, this);
    }
}
