/*
 * Provides one shared passenger_traveler descriptor whose user_action parameter is adult.
 */
package app.search2;

import app.events.FunctionDescriptor2;
import app.network.Utils2;

public final class AdultTravelerAction extends FunctionDescriptor2 {
    /**
     * The baby and children actions use this same name, and only the user_action value tells them
     * apart.
     */
    public static final AdultTravelerAction ADULT = new AdultTravelerAction("passenger_traveler");

    static {
        Utils2.putParameter("user_action", "adult", ADULT.getParameters());
    }

    public AdultTravelerAction(String str) {
        super(str);
    }
}
