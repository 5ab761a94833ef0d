/*
 * Maps each SortOrder to a view id. The class is also an Integer list whose lookups reject
 * non-Integer arguments instead of passing them on to ArrayList.
 */
package app.search2;

import constraints.SortOrder;

import de.zalmebex.android.flight.R;
import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class FlightsOrderResources extends ArrayList<Integer> {
    // Maps each flights order to its view id.
    public static int resourceIdFor(final SortOrder flightsOrder) {
        Intrinsics.checkNotNullParameter((Object)flightsOrder, "flightsOrder");
        int i;
        // Chooses by ordinal for ordinals 0 through 6. Any other ordinal throws
        // NoWhenBranchMatchedException, and a null order fails the check above.
        switch (flightsOrder.ordinal()) {
            case 0:
                i = R.id.flights_order_resources_3;
                break;
            case 1:
                i = R.id.flights_order_resources_2;
                break;
            case 2:
                i = R.id.flights_order_resources;
                break;
            case 3:
                i = R.id.flights_order_resources_5;
                break;
            case 4:
                i = R.id.flights_order_resources_4;
                break;
            case 5:
                i = R.id.flights_order_resources_7;
                break;
            case 6:
                i = R.id.flights_order_resources_6;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    @Override
    public boolean contains(final Object o) {
        // Non-Integer arguments, null included, return false without searching the list.
        return o instanceof Integer && super.contains((Object)(Integer)o);
    }
    
    @Override
    public int indexOf(final Object o) {
        int indexOf;
        if (o instanceof Integer) {
            indexOf = super.indexOf((Object)(Integer)o);
        }
        else {
            // Gives -1, the ArrayList not-found value, for any non-Integer argument.
            indexOf = -1;
        }
        return indexOf;
    }
    
    @Override
    public int lastIndexOf(final Object o) {
        int lastIndexOf;
        if (o instanceof Integer) {
            lastIndexOf = super.lastIndexOf((Object)(Integer)o);
        }
        else {
            lastIndexOf = -1;
        }
        return lastIndexOf;
    }
    
    @Override
    public boolean remove(final Object o) {
        // Unlike contains, null is passed through here, so remove(null) removes the first stored
        // null if there is one.
        return (o == null || o instanceof Integer) && super.remove(o);
    }
}
