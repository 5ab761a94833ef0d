/*
 * Holds one shared message list that gets the sign-up click event, then its event token, when the
 * class loads.
 */
package app.account;

import app.events.AnalyticsTrackingEvent;
import app.events.MessageList;
import app.events.Token;

public final class SignUpTracking extends MessageList {

    public static final SignUpTracking INSTANCE = new SignUpTracking();

    static {
        INSTANCE.addMessage(new AnalyticsTrackingEvent("My_Shopnest", "Sign_up", "Click_Sign_up", 0));
        INSTANCE.addMessage(new Token("YOUR_SIGN_UP_EVENT_TOKEN"));
    }
}
