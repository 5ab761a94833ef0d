/*
 * Declares the shared details_opening analytics event and tags it with the parameter source=result
 * when the class is initialised.
 */
package app.search2;

import app.events.FunctionDescriptor2;
import app.network.Utils2;

public final class DetailsOpeningEvent extends FunctionDescriptor2 {

    public static final DetailsOpeningEvent DETAILS_OPENING = new DetailsOpeningEvent("details_opening");

    static {
        // Static blocks run in textual order, so DETAILS_OPENING already exists here and receives
        // the parameter once, at class initialisation.
        Utils2.putParameter("source", "result", DETAILS_OPENING.getParameters());
    }

    public DetailsOpeningEvent(String name) {
        super(name);
    }
}
