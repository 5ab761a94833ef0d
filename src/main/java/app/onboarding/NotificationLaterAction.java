/*
 * Onboarding analytics event for postponing notifications. The shared SOURCE instance is tagged
 * with user_action=notification_later at class load.
 */
package app.onboarding;

import app.events.FunctionDescriptor2;

import app.network.Utils2;

public final class NotificationLaterAction extends FunctionDescriptor2 {
    public static final NotificationLaterAction SOURCE = new NotificationLaterAction("onboarding");
    
    static {
        Utils2.putParameter("user_action", "notification_later", SOURCE.getParameters());
    }
    
    public NotificationLaterAction(final String action) {
        super(action);
    }
}
