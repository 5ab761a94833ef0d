/*
 * Provides one shared passenger_traveler descriptor whose user_action parameter is children, set
 * once when the class initializes.
 */
package app.search2;

import app.events.FunctionDescriptor2;
import app.network.Utils2;

public final class ChildrenTravelerAction extends FunctionDescriptor2 {
    public static final ChildrenTravelerAction CHILDREN = new ChildrenTravelerAction("passenger_traveler");

    static {
        // CHILDREN is already assigned, because static initializers run in text order.
        Utils2.putParameter("user_action", "children", CHILDREN.getParameters());
    }

    public ChildrenTravelerAction(String str) {
        super(str);
    }
}
