/*
 * Onboarding analytics event. After SOURCE is created, its parameters receive
 * user_action=no_thanks in the static block.
 */
package app.onboarding;

import app.events.FunctionDescriptor2;

import app.network.Utils2;

public final class NoThanksAction extends FunctionDescriptor2 {
    public static final NoThanksAction SOURCE = new NoThanksAction("onboarding");
    
    static {
        Utils2.putParameter("user_action", "no_thanks", SOURCE.getParameters());
    }
    
    public NoThanksAction(final String action) {
        super(action);
    }
}
