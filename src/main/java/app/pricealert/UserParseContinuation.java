/*
 * Suspension state for PriceAlertRepository.loadAlertsForUser, with fields for a SimpleDateFormat,
 * a User and an AlertApiClient.
 */
package app.pricealert;

import de.zalmebex.android.flight.services.pricealert.PriceAlertParser;

import java.text.SimpleDateFormat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserParseContinuation extends ContinuationImpl {
    public SimpleDateFormat dateFormat;
    public PriceAlertParser.User parser;
    public AlertApiClient request;
    public Object result;
    public int state;
    public final PriceAlertRepository store;

    public UserParseContinuation(PriceAlertRepository priceAlertRepository, ContinuationImpl continuation) {
        super(continuation);
        this.store = priceAlertRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // loadAlertsForUser is static, so the saved repository goes in as its first argument,
        // followed by two nulls and this object with the top bit of state set.
        return PriceAlertRepository.loadAlertsForUser(this.store, null, null, this);
    }
}
