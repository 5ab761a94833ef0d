package app.events;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Sends event tokens to Adjust; a ValueToken also carries its revenue.
 */
public final class AdjustAnalyticsTracker {

    public final void track(Token token) {
        AdjustEvent event = new AdjustEvent(token.text);
        if (token instanceof ValueToken) {
            ValueToken valueToken = (ValueToken) token;
            event.setRevenue(valueToken.amount, valueToken.currency);
        }
        Adjust.trackEvent(event);
    }
}
