/*
 * Pairs a value with an int type code and returns it from get, cast to the class that code names.
 * Codes 0 to 6 pick the six content models and Filter2, while 7 and any other code treat the value
 * as a String. A value that does not match its code fails only when get is called. The String and
 * Filter2 constructors fix the code to 7 and 6 and reject null.
 */
package app.ui.chart;

import app.locale.ValueProvider;
import app.filter.Filter2;
import kotlin.jvm.internal.Intrinsics;

import de.zalmebex.android.flight.ui.content.models.BestAirline;
import de.zalmebex.android.flight.ui.content.models.BestConnection;
import de.zalmebex.android.flight.ui.content.models.DaysBeforeFlight;
import de.zalmebex.android.flight.ui.content.models.DirectOr1Stop;
import de.zalmebex.android.flight.ui.content.models.PriceMonth;
import de.zalmebex.android.flight.ui.content.models.PriceWeekday;

public final class ContentItem implements ValueProvider {
    public final Object value;
    public final int type;

    public ContentItem(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return (DaysBeforeFlight) this.value;
            case 1:
                return (PriceMonth) this.value;
            case 2:
                return (PriceWeekday) this.value;
            case 3:
                return (BestAirline) this.value;
            case 4:
                return (DirectOr1Stop) this.value;
            case 5:
                return (BestConnection) this.value;
            case 6:
                return (Filter2) this.value;
            // For example, code 9 holding an Integer throws ClassCastException here, because every
            // unknown code falls through to the String cast.
            default:
                return (java.lang.String) this.value;
        }
    }

    public ContentItem(java.lang.String str) {
        this.type = 7;
        Intrinsics.checkNotNullParameter(str, "title");
        this.value = str;
    }

    public ContentItem(Filter2 filter2) {
        this.type = 6;
        Intrinsics.checkNotNullParameter(filter2, "filter");
        this.value = filter2;
    }
}
