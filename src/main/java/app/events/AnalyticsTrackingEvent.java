package app.events;

/**
 * An event given as category, action, label and value. Label and value may be set before the
 * event is tracked again.
 */
public class AnalyticsTrackingEvent extends Resettable {
    public final String category;
    public final String action;
    public String label;
    public int value;

    public AnalyticsTrackingEvent(String category, String action, String label, int value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    public void reset() {
        this.value = 0;
    }
}
