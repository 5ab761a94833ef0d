package app.search.labels;

import app.comfort.ComfortClass;
import app.events.AnalyticsParam;
import app.events.FunctionDescriptor2;

import java.util.Locale;

/**
 * A named analytics event with its parameters. The two-string form adds the action as its
 * user_action parameter.
 */
public class AnalyticsEvent extends FunctionDescriptor2 {

    public AnalyticsEvent(String name) {
        super(name);
    }

    public AnalyticsEvent(String name, String action) {
        super(name);
        getParameters().add(new AnalyticsParam("user_action", action));
    }

    /**
     * A cabin class chosen on the passenger screen, e.g. BUSINESS gives user_action
     * travel_class_business.
     */
    public AnalyticsEvent(ComfortClass comfortClass) {
        this("passenger_traveler", "travel_class_" + comfortClass.name().toLowerCase(Locale.US));
    }
}
