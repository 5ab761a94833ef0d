/*
 * Bundles the content of one result list: a route string, a date string, an optional deal entry,
 * the offer entries and an optional ad entry. Equality and the hash cover all five fields in that
 * order.
 */
package app.flight.results;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FlightOfferViewDataList {

    public final AddUpViewData addUpViewData;
    public final DealsViewData dealViewData;
    /**
     * AddUpViewData also extends AbstractFlightOfferViewData, so this list can hold ad entries as
     * well as offers.
     */
    public final List<? extends AbstractFlightOfferViewData> flightOfferViewDataList;
    public final String routes;
    public final String dates;

    public FlightOfferViewDataList(String routes, String dates, DealsViewData dealViewData, List<? extends AbstractFlightOfferViewData> flightOfferViewDataList, AddUpViewData addUpViewData) {
        // Only routes is checked for null when the object is built, while dates and the offer list
        // are also dereferenced in equals and hashCode.
        Intrinsics.checkNotNullParameter(routes, "routes");
        this.routes = routes;
        this.dates = dates;
        this.dealViewData = dealViewData;
        this.flightOfferViewDataList = flightOfferViewDataList;
        this.addUpViewData = addUpViewData;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlightOfferViewDataList)) {
            return false;
        }
        FlightOfferViewDataList object = (FlightOfferViewDataList) other;
        if (!Intrinsics.areEqual(routes, object.routes)) {
            return false;
        }
        // dates is called on directly, so it must be non-null whenever equals runs.
        if (!dates.equals(object.dates)) {
            return false;
        }
        if (!Intrinsics.areEqual(dealViewData, object.dealViewData)) {
            return false;
        }
        // List equality compares elements in order, so the same offers in a different order make
        // two lists unequal.
        if (!flightOfferViewDataList.equals(object.flightOfferViewDataList)) {
            return false;
        }
        if (!Intrinsics.areEqual(addUpViewData, object.addUpViewData)) {
            return false;
        }
        return true;
    }

    /**
     * dealViewData and addUpViewData may be null and then add 0. routes, dates and the offer list
     * must be non-null.
     */
    public int hashCode() {
        int result = routes.hashCode();
        result = result * 31 + dates.hashCode();
        DealsViewData obj = dealViewData;
        int nullHash1 = obj != null ? obj.hashCode() : 0;
        result = result * 31 + nullHash1;
        result = result * 31 + flightOfferViewDataList.hashCode();
        Object obj2 = addUpViewData;
        int nullHash2 = obj2 != null ? obj2.hashCode() : 0;
        result = result * 31 + nullHash2;
        return result;
    }

    public String toString() {
        return "FlightOfferViewDataList(routes=" + routes + ", dates=" + dates + ", dealViewData=" + dealViewData + ", flightOfferViewDataList=" + flightOfferViewDataList + ", addUpViewData=" + addUpViewData + ")";
    }
}
