/*
 * Adapts either a BestConnection (kind 0) or a DirectOr1Stop (kind 1) to the chart item interface.
 * The constructor that runs fixes kind, and every getter switches on it to cast data back to the
 * matching type. For best connections, getSettings returns a list of PopularConnectionsViewData
 * rows. For direct-or-one-stop data, it returns a two-row table of durations and prices. The
 * context and format factory supply the localized time string resource and the currency format.
 */
package app.ui.items;

import app.locale.ValueProvider;

import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.chart.DiagramRowData;
import app.chart.PopularConnectionsViewData;

import app.format.FormatFactory;

import app.network.Utils2;


import chart.ChartItemType;

import base.ChartItem;


import de.zalmebex.android.flight.ui.content.models.BestConnection;
import de.zalmebex.android.flight.ui.content.models.Connection;
import de.zalmebex.android.flight.ui.content.models.DirectOr1Stop;
import de.zalmebex.android.flight.ui.content.models.StopoverAirline;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConnectionItem extends ChartItem {
    /**
     * Holds a BestConnection or a DirectOr1Stop. The casts in every getter rely on kind matching
     * the type stored here.
     */
    public final Object data;
    public final Context context;
    public final FormatFactory formatters;
    public final int kind;

    public ConnectionItem(BestConnection bestConnection, Context context, FormatFactory formatFactory) {
        kind = 0;
        // A null data throws before any field is assigned; context and the format factory are not
        // checked.
        Intrinsics.checkNotNullParameter(bestConnection, "data");
        this.context = context;
        formatters = formatFactory;

        data = bestConnection;
    }


    public ConnectionItem(DirectOr1Stop directOr1Stop, Context context, FormatFactory formatFactory) {
        kind = 1;
        Intrinsics.checkNotNullParameter(directOr1Stop, "data");
        this.context = context;
        formatters = formatFactory;

        data = directOr1Stop;
    }

    // Formats an "hours:minutes" duration, padding each part to two digits.
    public String formatDuration(String startsAt) {
        // The input must have integers on both sides of a ':'. For "7:5", hours is 7 and minutes
        // is 5, both under 10, so both go through Utils2.concatIntString with "0" before filling
        // R.string.local_time. Fewer than two parts throws IndexOutOfBoundsException, and
        // non-numeric parts throw NumberFormatException. Parts after the second are ignored.
        List parts = kotlin.text.StringsKt.split(startsAt, new String[]{":"}, false, 0);
        int hours = Integer.parseInt((String) parts.get(0));
        int minutes = Integer.parseInt((String) parts.get(1));
        String concatIntString = hours < 10 ? Utils2.concatIntString(hours, "0") : String.valueOf(hours);
        String concatIntString2 = minutes < 10 ? Utils2.concatIntString(minutes, "0") : String.valueOf(minutes);

        String string = context.getString(R.string.local_time, concatIntString, concatIntString2);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }


    @Override // base.ChartItem
    public final String getInstanceId() {
        // Only the two constructors set kind, to 0 or 1, so the default branch always means
        // DirectOr1Stop.
        switch (kind) {
            case 0:
                return ((BestConnection) data).getText();
            default:
                return ((DirectOr1Stop) data).getText();
        }
    }

    @Override // base.ChartItem
    public final int getCodeVersion() {
        switch (kind) {
            case 0:
                return R.drawable.connection_item_code_version;
            default:
                return R.drawable.connection_item_code_version_2;
        }
    }

    @Override // base.ChartItem
    public final String getDefaultName() {
        switch (kind) {
            case 0:
                return ((BestConnection) data).getTitle();
            default:
                return ((DirectOr1Stop) data).getTitle();
        }
    }

    @Override // base.ChartItem
    public final ChartItemType getExecutor() {
        switch (kind) {
            case 0:
                return ChartItemType.BEST_CONNECTION;
            default:
                return ChartItemType.DIRECTFLIGHTS;
        }
    }

    @Override // base.ChartItem
    public final ValueProvider getSettings() {
        switch (kind) {
            case 0: {
                BestConnection bestConnection = (BestConnection) data;
                List arrayList2 = bestConnection.getConnections();
                FormatFactory localTimeFormat = formatters;
                Context context = this.context;
                // The currency format is created once and reused for every connection's price.
                NumberFormat currencyFormat = FormatFactory.currencyFormat(localTimeFormat, context);
                ArrayList arrayList3 = new ArrayList();
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    Connection connection = (Connection) it2.next();
                    List stopsCodesName = connection.getStopsCodesName();
                    String concatenated = "";
                    // Stop names are joined with commas in list order, so [FRA, IST] becomes
                    // "FRA,IST". A connection with no stops keeps the empty string.
                    if (!stopsCodesName.isEmpty()) {
                        Iterator it = stopsCodesName.iterator();
                        if (!it.hasNext()) {
                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                        }
                        Object element = it.next();
                        while (it.hasNext()) {
                            element = (String) element + "," + (String) it.next();
                        }
                        concatenated = (String) element;
                    }



                    int stopsNumber = connection.getStopsNumber();
                    String duration = connection.getDuration();
                    // Same steps as formatDuration, done inline. A duration of "12:30" keeps "12"
                    // and "30" unchanged, since neither is under 10, and they fill
                    // R.string.local_time.
                    List durationParts = kotlin.text.StringsKt.split(duration, new String[]{":"}, false, 0);
                    int hours = Integer.parseInt((String) durationParts.get(0));
                    int minutes = Integer.parseInt((String) durationParts.get(1));
                    String concatIntString = hours < 10 ? Utils2.concatIntString(hours, "0") : String.valueOf(hours);
                    String concatIntString2 = minutes < 10 ? Utils2.concatIntString(minutes, "0") : String.valueOf(minutes);
                    String localTime = context.getString(R.string.local_time, concatIntString, concatIntString2);
                    Intrinsics.checkNotNullExpressionValue(localTime, "getString(...)");
                    // The integer price is boxed and formatted with the shared currency format.
                    String formattedPrice = currencyFormat.format(Integer.valueOf(connection.getPrice()));
                    Intrinsics.checkNotNullExpressionValue(formattedPrice, "format(...)");

                    // One row per connection with stop count, joined stop names, formatted
                    // duration, share percent and formatted price.
                    PopularConnectionsViewData item = new PopularConnectionsViewData(stopsNumber, concatenated, localTime, connection.getPercent(), formattedPrice);

                    arrayList3.add(item);
                }

                // The rows keep the order of getConnections and are wrapped as ListContent kind 1.
                return new ListContent(1, arrayList3);
            }
            default: {
                List durations;
                List prices;
                // Always three columns; missing stopover entries are shown as "-".
                if (((DirectOr1Stop) data).getStopoverAirlines().size() >= 3) {
                    String[] durationArray = {
                            ((DirectOr1Stop) data).getStopoverAirlines().get(0).getDuration(),
                            ((DirectOr1Stop) data).getStopoverAirlines().get(1).getDuration(),
                            ((DirectOr1Stop) data).getStopoverAirlines().get(2).getDuration()};

                    ArrayList destFlight = new ArrayList(3);

                    for (int i = 0; i < 3; i++) {
                        destFlight.add(formatDuration(durationArray[i]));
                    }
                    durations = destFlight;
                } else if (((DirectOr1Stop) data).getStopoverAirlines().size() == 2) {
                    String[] durationArray = {
                            ((DirectOr1Stop) data).getStopoverAirlines().get(0).getDuration(),
                            ((DirectOr1Stop) data).getStopoverAirlines().get(1).getDuration(),
                            null};

                    ArrayList destFlight = new ArrayList(3);

                    for (int i = 0; i < 3; i++) {
                        String duration = durationArray[i];
                        // The null slots placed in the array above are the padded columns; they
                        // become "-" instead of being parsed.
                        destFlight.add(duration != null ? formatDuration(duration) : "-");
                    }
                    durations = destFlight;
                } else if (((DirectOr1Stop) data).getStopoverAirlines().size() == 1) {
                    String[] durationArray = {
                            ((DirectOr1Stop) data).getStopoverAirlines().get(0).getDuration(),
                            null,
                            null};

                    ArrayList destFlight = new ArrayList(3);

                    for (int i = 0; i < 3; i++) {
                        String duration = durationArray[i];
                        destFlight.add(duration != null ? formatDuration(duration) : "-");
                    }
                    durations = destFlight;
                } else {
                    // With no stopover airlines, three dashes are used without calling
                    // formatDuration.
                    durations = kotlin.collections.ArraysKt.asList(new String[]{"-", "-", "-"});
                }

                // Prices follow the same column rules as durations, so column i of both rows
                // describes the same stopover airline.
                NumberFormat currencyFormat = FormatFactory.currencyFormat(formatters, context);
                if (((DirectOr1Stop) data).getStopoverAirlines().size() >= 3) {
                    Integer[] priceArray = {
                            ((DirectOr1Stop) data).getStopoverAirlines().get(0).getPrice(),
                            ((DirectOr1Stop) data).getStopoverAirlines().get(1).getPrice(),
                            ((DirectOr1Stop) data).getStopoverAirlines().get(2).getPrice()};

                    ArrayList destPrice = new ArrayList(3);

                    for (int i = 0; i < 3; i++) {
                        // With three or more entries, each of the first three prices is formatted
                        // with the currency format.
                        destPrice.add(currencyFormat.format(Integer.valueOf(priceArray[i].intValue())));
                    }
                    prices = destPrice;
                } else if (((DirectOr1Stop) data).getStopoverAirlines().size() == 2) {
                    Integer[] priceArray = {
                            ((DirectOr1Stop) data).getStopoverAirlines().get(0).getPrice(),
                            ((DirectOr1Stop) data).getStopoverAirlines().get(1).getPrice(),
                            null};

                    ArrayList destPrice = new ArrayList(3);

                    for (int i = 0; i < 3; i++) {
                        Integer price = priceArray[i];
                        // A padded null price becomes "-" instead of being passed to the
                        // formatter.
                        Object element1 = price != null ? currencyFormat.format(price) : "-";
                        destPrice.add(element1);
                    }
                    prices = destPrice;
                } else if (((DirectOr1Stop) data).getStopoverAirlines().size() == 1) {
                    Integer[] priceArray = {
                            ((DirectOr1Stop) data).getStopoverAirlines().get(0).getPrice(),
                            null,
                            null};

                    ArrayList destination4 = new ArrayList(3);

                    for (int i = 0; i < 3; i++) {
                        Integer notNull = priceArray[i];
                        Object item = notNull != null ? currencyFormat.format(notNull) : "-";
                        destination4.add(item);
                    }
                    prices = destination4;
                } else {
                    prices = kotlin.collections.ArraysKt.asList(new String[]{"-", "-", "-"});
                }

                // The top row holds the three duration columns and the bottom row the three price
                // columns; PairContent returns them in that order.
                DiagramRowData rowTop = new DiagramRowData(false, (String) durations.get(0), (String) durations.get(1), (String) durations.get(2));
                DiagramRowData rowBottom = new DiagramRowData(false, (String) prices.get(0), (String) prices.get(1), (String) prices.get(2));
                return new PairContent(rowTop, rowBottom);
            }
        }
    }
}
