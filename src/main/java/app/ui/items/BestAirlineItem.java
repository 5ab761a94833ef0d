/*
 * Wraps one BestAirline as a chart item. The identity, title, drawable and type getters return
 * fixed values or fields of the wrapped data. getSettings turns the data's airline list into
 * display rows and returns them in a ListContent of kind 0.
 */
package app.ui.items;

import app.locale.ValueProvider;

import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.chart.PopularAirlinesViewData;

import app.network.Utils2;

import chart.ChartItemType;

import base.ChartItem;

import app.logging.Logger2;

import de.zalmebex.android.flight.ui.content.models.Airline;
import de.zalmebex.android.flight.ui.content.models.BestAirline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BestAirlineItem extends ChartItem {

    public final BestAirline data;



    public BestAirlineItem(BestAirline data, Context context) {
        // A null data throws here before the field is set, so every getter can read data without a
        // null check.
        Intrinsics.checkNotNullParameter(data, "data");

        this.data = data;
    }

    @Override // base.ChartItem
    public final String getInstanceId() {
        return data.getText();
    }

    @Override // base.ChartItem
    public final int getCodeVersion() {
        return R.drawable.code_version;
    }

    @Override // base.ChartItem
    public final String getDefaultName() {
        return data.getTitle();
    }

    @Override // base.ChartItem
    public final ChartItemType getExecutor() {
        return ChartItemType.BEST_AIRLINE;
    }

    @Override // base.ChartItem
    public final ValueProvider getSettings() {
        // Builds one PopularAirlinesViewData per airline, in the order getAirlines returns them;
        // an empty airline list gives an empty ListContent.
        ArrayList arrayList2 = new ArrayList();
        List arrayList = data.getAirlines();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Airline airlineItem = (Airline) it.next();
            String airlineCode = airlineItem.getAirlineCode();
            // A null airline code throws here, before the icon address is built from it.
            Intrinsics.checkNotNullParameter(airlineCode, "airlineCode");
            // The icon address is a fixed base path followed by the airline code and ".png", and
            // it is logged before use.
            String str = "https://c.example/bilder/fluglinie/icons/64x64/" + airlineCode + ".png";
            Logger2.log(Utils2.concatStrings("PICASSO getAirlineImageURL=", str));

            PopularAirlinesViewData viewDataItem = new PopularAirlinesViewData(str, airlineItem.getAirlineName(), airlineItem.getPercent());

            arrayList2.add(viewDataItem);
        }

        return new ListContent(0, arrayList2);
    }
}
