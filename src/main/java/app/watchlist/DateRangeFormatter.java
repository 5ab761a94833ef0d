/*
 * Formats a flight's outbound date, and its return date when there is one, into display text for
 * the watchlist flights view. Each invoke reads the app locale from the view's context. It then
 * builds SimpleDateFormat instances from two pattern strings held on the adapter, so a changed
 * locale or pattern takes effect on the next call. Both variant branches run the same steps.
 */
package app.watchlist;

import android.content.Context;

import app.locale.AppUtilsKt;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.watchlist.flights.WatchlistFlightsView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DateRangeFormatter extends Lambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final WatchlistFlightsView flightsView;
    /**
     * Supplies the date patterns read on every call, through its unknownPriceText and
     * unknownTimeText fields.
     */
    public final WatchlistFlightsAdapter adapter;

    public DateRangeFormatter(WatchlistFlightsView watchlistFlightsView, WatchlistFlightsAdapter watchlistFlightsAdapter, int variant) {
        // Arity 2 matches the two dates taken by invoke.
        super(2);
        this.variant = variant;
        this.flightsView = watchlistFlightsView;
        this.adapter = watchlistFlightsAdapter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Date outDepDate = (Date) obj;
                Date retDepDate = (Date) obj2;
                // Only the outbound date must be non-null, and a null here fails at once. A null
                // return date is the one-way case handled below.
                Intrinsics.checkNotNullParameter(outDepDate, "outDepDate");
                WatchlistFlightsView flightsView = this.flightsView;
                Context context = flightsView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                Locale appLocale = AppUtilsKt.getAppLocale(context);
                // This pattern from unknownPriceText formats the return date in a range, and the
                // outbound date when it stands alone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(this.adapter.unknownPriceText, appLocale);
                // With a return date, the outbound date uses the unknownTimeText pattern, and both
                // pieces fill the two arguments of R.string.date_range_formatter, outbound first.
                // Without one, the result is just the outbound date in the unknownPriceText
                // pattern.
                if (retDepDate != null) {
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(this.adapter.unknownTimeText, appLocale);
                    String string = flightsView.getContext().getString(R.string.date_range_formatter, simpleDateFormat2.format(outDepDate), simpleDateFormat.format(retDepDate));
                    Intrinsics.checkNotNull(string);
                    return string;
                }
                String format = simpleDateFormat.format(outDepDate);
                Intrinsics.checkNotNull(format);
                return format;
            default:
                Date outDepDate2 = (Date) obj;
                Date retDepDate2 = (Date) obj2;
                Intrinsics.checkNotNullParameter(outDepDate2, "outDepDate");
                WatchlistFlightsView flightsView2 = this.flightsView;
                Context context2 = flightsView2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                Locale appLocale2 = AppUtilsKt.getAppLocale(context2);
                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat(this.adapter.unknownPriceText, appLocale2);
                if (retDepDate2 != null) {
                    SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat(this.adapter.unknownTimeText, appLocale2);
                    String string2 = flightsView2.getContext().getString(R.string.date_range_formatter, simpleDateFormat4.format(outDepDate2), simpleDateFormat3.format(retDepDate2));
                    Intrinsics.checkNotNull(string2);
                    return string2;
                }
                String format2 = simpleDateFormat3.format(outDepDate2);
                Intrinsics.checkNotNull(format2);
                return format2;
        }
    }
}
