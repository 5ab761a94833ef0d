/*
 * Onboarding analytics event. The static block gives the shared SOURCE instance user_action=login
 * once SOURCE exists.
 */
package app.onboarding;

import app.events.FunctionDescriptor2;

import app.network.Utils2;

public final class LoginAction extends FunctionDescriptor2 {
    public static final LoginAction SOURCE = new LoginAction("onboarding");
    
    static {
        Utils2.putParameter("user_action", "login", SOURCE.getParameters());
    }
    
    public LoginAction(final String action) {
        super(action);
    }
}
