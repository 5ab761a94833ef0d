/*
 * Wraps a single HTML string as an entry of the flight offer list, with equality, hash and string
 * form based on that string alone.
 */
package app.flight.results;

import kotlin.jvm.internal.Intrinsics;

public final class AddUpViewData extends AbstractFlightOfferViewData {
    public final String html;

    public AddUpViewData(String html) {
        super();
        // The null check here means hashCode can call html.hashCode() without a null guard.
        Intrinsics.checkNotNullParameter(html, "html");
        this.html = html;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddUpViewData)) {
            return false;
        }
        AddUpViewData object = (AddUpViewData) other;
        if (!Intrinsics.areEqual(html, object.html)) {
            return false;
        }
        return true;
    }

    /**
     * Two instances with the same markup are equal and hash alike, even if they are distinct
     * objects.
     */
    public int hashCode() {
        return html.hashCode();
    }

    public String toString() {
        return "AddUpViewData(html=" + html + ")";
    }
}
