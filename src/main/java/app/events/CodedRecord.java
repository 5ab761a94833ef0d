/*
 * Adds a code string to a tracking event; reset sets code to null and the inherited value to 0.
 */
package app.events;

public abstract class CodedRecord extends AnalyticsTrackingEvent {
    public String code;

    public final void reset() {
        this.code = null;
        this.value = 0;
    }

    public CodedRecord(String str, String str2, String str3, int i) {
        super(str, str2, str3, i);
    }
}
