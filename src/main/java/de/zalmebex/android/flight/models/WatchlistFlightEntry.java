/*
 * Adapts a stored Flight and a result id for the search history adapter. Most getters just return
 * the wrapped flight's Single for the same data. The price is instead read from the offer-screen
 * rows for the result id and formatted in the currency of the default locale's site. The result id
 * and details array are returned exactly as given to the constructor.
 */
package de.zalmebex.android.flight.models;

import android.content.Context;

import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.flight.views.adapters.SearchHistoryAdapterFlightResult;
import de.zalmebex.android.reise.models.Site;

import io.reactivex.Single;

import java.text.NumberFormat;

public class WatchlistFlightEntry implements SearchHistoryAdapterFlightResult {
    private final Flight flight;
    private final long resultId;
    /**
     * Stored and returned as the same array reference passed in, with no copy made.
     */
    private final String[] details;


    public WatchlistFlightEntry(Flight flight, long resultId, String[] details) {
       this.flight=flight;
       this.resultId=resultId;
       this.details=details;
    }


    @Override
    public Single<Long> getFlightIdSingle(Context context) {
        return flight.getFlightIdSingle(context);
    }


    public Single<Boolean> isOnewayFlightSingle(Context context) {
        return flight.isOnewayFlightSingle(context);
    }

    public Single<String> getOutboundDepartureIata(Context context) {
        return flight.getOutboundDepartureIata(context);
    }

    public Single<String> getOutboundArrivalIata(Context context) {
        return flight.getOutboundArrivalIata(context);
    }

    public Single<String> getReturnDepartureIata(Context context) {
        return flight.getReturnDepartureIata(context);
    }

    public Single<String> getReturnArrivalIata(Context context) {
        return flight.getReturnArrivalIata(context);
    }

    public Single<String> getComfortClassSingle(Context context) {
        return flight.getComfortClassSingle(context);
    }

    public Single<String> getOutboundDepartureDateSingle(Context context) {
        return flight.getOutboundDepartureDateSingle(context);
    }

    public Single<String> getReturnDepartureDateSingle(Context context) {
        return flight.getReturnDepartureDateSingle(context);
    }

    public Single<String> getTravellersSingle(Context context) {
        return flight.getTravellersSingle(context);
    }

    @Override
    public Single<String> getBookmarkDateSingle(Context context) {
        return flight.getBookmarkDateSingle(context);
    }

    public Single<String> getTinyIdSingle(Context context) {
        return flight.getTinyIdSingle(context);
    }


    @Override
    public Single<String> getPriceSingle(Context context) {
        // The formatter is built once, when the Single is created, from the default locale at that
        // moment.
        final NumberFormat formatter =Util.getCurrencyFormatter(Site.fromDefaultLocale().getCurrency());
        // Only the first row is used, and its element 3 is parsed and rounded up: "129.01" becomes
        // 130.0 before formatting. With no row, first("") emits an empty string. A non-numeric
        // value makes the Single fail.
        return Database.selectOfferScreenOffers(context, resultId).take(1).map((resultDetails) -> {
            return Math.ceil(Double.valueOf(resultDetails[3]));
        }).map((price) -> {
            return formatter.format(price);
        }).first("");
    }

    public Single<Long> getResultIdSingle(Context context) {
        return Single.just(resultId);
    }

    public Single<String[]> getResultDetailsSingle(Context context) {
        return Single.just(details);
    }
}
