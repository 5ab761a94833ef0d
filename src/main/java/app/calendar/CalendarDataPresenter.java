/*
 * Passes airport filter data, a selected airport item and three flags on to a view callback. With
 * the first flag false they go through untouched; with it true, the departure and arrival items
 * are scanned and any disabled one replaces the flags with false, false, true. Either constructor
 * stores its function in the one view field.
 */
package app.calendar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.flight.results.FilterListAirportViewData;
import app.flight.results.FilterListViewItem;
import app.flight.results.FilterListViewItemAirport;

import java.util.Iterator;

public final class CalendarDataPresenter {
    /**
     * Held as a Lambda so both constructors can share it; dispatchData always invokes it as a
     * five-argument function.
     */
    public final Lambda view;

    public CalendarDataPresenter(Function1 function1) {
        this.view = (Lambda) function1;
    }

    public void dispatchData(FilterListAirportViewData filterListAirportViewData, FilterListViewItemAirport filterListViewItemAirport, boolean z, boolean z2, boolean z3) {
        Intrinsics.checkNotNullParameter(filterListAirportViewData, "data");
        Lambda lambda = this.view;
        if (!z) {
            ((Function5) lambda).invoke(filterListAirportViewData, filterListViewItemAirport, z, z2, z3);
            return;
        }
        // With the first flag set, the flags are only passed on when every airport item is enabled.
        boolean allDeparturesEnabled = true;
        boolean allArrivalsEnabled = true;
        Iterator it2 = filterListAirportViewData.departureIataItems.iterator();
        while (it2.hasNext()) {
            if (!((FilterListViewItem) it2.next()).enabled) {
                allDeparturesEnabled = false;
            }
        }
        Iterator it3 = filterListAirportViewData.arrivalIataItems.iterator();
        while (it3.hasNext()) {
            if (!((FilterListViewItem) it3.next()).enabled) {
                allArrivalsEnabled = false;
            }
        }
        // Example: z true and one disabled departure item gives false, false, true; all items
        // enabled gives true, z2, z3.
        if (!allDeparturesEnabled || !allArrivalsEnabled) {
            ((Function5) lambda).invoke(filterListAirportViewData, filterListViewItemAirport, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE);
        } else {
            ((Function5) lambda).invoke(filterListAirportViewData, filterListViewItemAirport, z, z2, z3);
        }
    }

    public CalendarDataPresenter(Function5 function5) {
        this.view = (Lambda) function5;
    }
}
