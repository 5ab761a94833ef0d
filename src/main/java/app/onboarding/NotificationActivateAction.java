/*
 * Onboarding analytics event sent when notifications are activated. The static block puts
 * user_action=notification_activate into SOURCE's parameters.
 */
package app.onboarding;

import app.events.FunctionDescriptor2;

import app.network.Utils2;

public final class NotificationActivateAction extends FunctionDescriptor2 {
    public static final NotificationActivateAction SOURCE = new NotificationActivateAction("onboarding");
    
    static {
        Utils2.putParameter("user_action", "notification_activate", SOURCE.getParameters());
    }
    
    public NotificationActivateAction(final String action) {
        super(action);
    }
}
