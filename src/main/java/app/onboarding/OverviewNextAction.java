package app.onboarding;

import app.events.FunctionDescriptor2;

import app.network.Utils2;

public final class OverviewNextAction extends FunctionDescriptor2 {
    /**
     * Built with "onboarding". The static block adds user_action=overview_next once, at class
     * load.
     */
    public static final OverviewNextAction SOURCE = new OverviewNextAction("onboarding");
    
    static {
        Utils2.putParameter("user_action", "overview_next", SOURCE.getParameters());
    }
    
    public OverviewNextAction(final String action) {
        super(action);
    }
}
