/*
 * Onboarding analytics event for the notification step's next button. SOURCE gets
 * user_action=notification_next when the class loads.
 */
package app.onboarding;

import app.events.FunctionDescriptor2;

import app.network.Utils2;

public final class NotificationNextAction extends FunctionDescriptor2 {
    public static final NotificationNextAction SOURCE = new NotificationNextAction("onboarding");
    
    static {
        Utils2.putParameter("user_action", "notification_next", SOURCE.getParameters());
    }
    
    public NotificationNextAction(final String action) {
        super(action);
    }
}
