/*
 * Holds one shared message list that gets the sign-in click event, then its event token, when the
 * class loads.
 */
package app.account;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.events.Token;

public final class SignInTracking extends MessageList {

    public static final SignInTracking INSTANCE = new SignInTracking();

    static {
        INSTANCE.addMessage(new AnalyticsTrackingEvent("My_Shopnest", "Sign_in", "Click_Sign_in", 0));
        INSTANCE.addMessage(new Token("YOUR_SIGN_IN_EVENT_TOKEN"));
    }
}
