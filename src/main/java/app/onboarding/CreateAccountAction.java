/*
 * Analytics event for onboarding. Its shared SOURCE carries user_action=create_account, which the
 * static block adds after SOURCE has been built.
 */
package app.onboarding;

import app.events.FunctionDescriptor2;

import app.network.Utils2;

public final class CreateAccountAction extends FunctionDescriptor2 {
    public static final CreateAccountAction SOURCE = new CreateAccountAction("onboarding");
    
    static {
        Utils2.putParameter("user_action", "create_account", SOURCE.getParameters());
    }
    
    public CreateAccountAction(final String action) {
        super(action);
    }
}
