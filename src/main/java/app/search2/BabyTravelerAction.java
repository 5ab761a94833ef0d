/*
 * Provides one shared passenger_traveler descriptor whose user_action parameter is baby, set once
 * when the class initializes.
 */
package app.search2;

import app.events.FunctionDescriptor2;
import app.network.Utils2;

public final class BabyTravelerAction extends FunctionDescriptor2 {
    public static final BabyTravelerAction BABY = new BabyTravelerAction("passenger_traveler");

    static {
        // Static initializers run in text order, so BABY is already assigned here.
        Utils2.putParameter("user_action", "baby", BABY.getParameters());
    }

    public BabyTravelerAction(String str) {
        super(str);
    }
}
