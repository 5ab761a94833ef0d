/*
 * Handles a click on a priced cell in either price matrix adapter. It stores the cell as the
 * adapter's selection and derives which date headers to highlight from the clicked position. When
 * the cell has an outbound date and the layout has a dataHolder, it passes the estimated flag and
 * dates to that holder's callback. The adapter is rebound with notifyDataSetChanged in every case,
 * so the selection shows even when no callback runs.
 */
package app.flight.results;

import android.view.View;

import app.nav.PriceMatrixUpdateLambda;

import de.zalmebex.android.flight.ui.search.views.PriceMatrixLayout;

import org.joda.time.LocalDateTime;

import callback.Callback2;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PriceMatrixClickListener implements View.OnClickListener {
    // 0: click in a PriceMatrixAdapter, otherwise in a PriceMatrixDayAdapter
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final CellData cellData;
    public final PriceMatrixLayout layout;

    public PriceMatrixClickListener(RecyclerView.Adapter recyclerAdapter, int i, CellData cellData, PriceMatrixLayout priceMatrixLayout, int i2) {
        this.kind = i2;
        this.adapter = recyclerAdapter;
        this.position = i;
        this.cellData = cellData;
        this.layout = priceMatrixLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PriceMatrixAdapter matrixAdapter = (PriceMatrixAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(matrixAdapter, "this$0");
                CellData data = this.cellData;
                PriceMatrixLayout matrixLayout = this.layout;
                Intrinsics.checkNotNullParameter(matrixLayout, "this$1");
                int iMode = this.position;
                // In rows of six, 27 % 6 = 3 picks the return-date column and 27 - 3 = 24 the
                // outbound-date row header.
                matrixAdapter.weekStartIndex = iMode % 6;
                matrixAdapter.selectedIndex = iMode - matrixAdapter.weekStartIndex;
                matrixAdapter.selectedItem = data;
                LocalDateTime outDate = data.getOutDate();
                if (outDate != null) {
                    Callback2 priceHolder = matrixLayout.dataHolder;
                    if (priceHolder != null) {
                        Boolean estimated = Boolean.valueOf(data.isEstimatedPrice());
                        LocalDateTime retDate = data.getRetDate();
                        ((PriceMatrixUpdateLambda) priceHolder.callback).invoke(estimated, outDate, retDate);
                    }
                }
                // A full rebind is needed, since the highlighted headers and the previous
                // selection may be anywhere in the grid.
                matrixAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                PriceMatrixDayAdapter dayAdapter = (PriceMatrixDayAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(dayAdapter, "this$0");
                CellData data = this.cellData;
                PriceMatrixLayout matrixLayout = this.layout;
                Intrinsics.checkNotNullParameter(matrixLayout, "this$1");
                // Price cells start at position 5, so a click on 7 gives 7 % 5 = 2, the third date
                // header.
                dayAdapter.highlightIndex = this.position % 5;
                dayAdapter.selectedItem = data;
                LocalDateTime outDate = data.getOutDate();
                if (outDate != null) {
                    Callback2 priceHolder = matrixLayout.dataHolder;
                    // The day view passes null as the return date.
                    if (priceHolder != null) {
                        ((PriceMatrixUpdateLambda) priceHolder.callback).invoke(Boolean.valueOf(data.isEstimatedPrice()), outDate, null);
                    }
                }
                dayAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
