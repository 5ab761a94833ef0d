package suggester;

import app.events.FunctionDescriptor2;

/**
 * Event created when a user selects a suggestion.
 */
public final class SuggesterSuggestionEvent extends FunctionDescriptor2 {
    /**
     * Callers add parameters after construction, as the history events do with user_action.
     */
    public SuggesterSuggestionEvent(String name) {
        super(name);
    }
}
