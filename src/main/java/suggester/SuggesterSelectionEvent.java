/*
 * A singleton suggester_suggestion event whose user_action parameter is set to search_suggestion
 * during class initialisation.
 */
package suggester;

import app.events.FunctionDescriptor2;

import app.network.Utils2;

public final class SuggesterSelectionEvent extends FunctionDescriptor2 {
    public static final SuggesterSelectionEvent INSTANCE = new SuggesterSelectionEvent("suggester_suggestion");

    static {
        // Static initialisers run in textual order, so INSTANCE is already assigned when this
        // block adds its parameter.
        Utils2.putParameter("user_action", "search_suggestion", INSTANCE.getParameters());
    }

    public SuggesterSelectionEvent(String name) {
        super(name);
    }
}
