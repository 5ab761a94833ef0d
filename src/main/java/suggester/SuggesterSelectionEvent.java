package suggester;

import G4.FunctionDescriptor2;

import x0.Utils2;

public final class SuggesterSelectionEvent extends FunctionDescriptor2 {
    public static final SuggesterSelectionEvent INSTANCE = new SuggesterSelectionEvent("suggester_suggestion");

    static {
        // Runs once at class load, after INSTANCE exists. user_action separates it from
        // last_route.
        Utils2.addParameter("user_action", "search_suggestion", INSTANCE.getParameters());
    }

    public SuggesterSelectionEvent(String name) {
        super(name);
    }
}
