/*
 * Binds a price grid of CellData items to a RecyclerView. Positions are read as rows of six: 0 is
 * a corner item, 1 to 5 are return-date headers, 6, 12, 18, 24 and 30 are outbound-date headers,
 * and every other position is a price cell. A click on a priced cell goes to
 * PriceMatrixClickListener, which stores the clicked column and row in weekStartIndex and
 * selectedIndex and the cell in selectedItem, then rebinds everything. bindDateCell then bolds the
 * two matching headers, and onBindViewHolder draws the selected cell with its own background.
 */
package app.flight.results;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bookmark.HeaderViewHolder;

import androidx.core.content.ContextCompat;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.views.PriceMatrixLayout;

import java.util.ArrayList;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;


import kotlin.jvm.internal.Intrinsics;

public final class PriceMatrixAdapter extends RecyclerView.Adapter {
    public final Drawable accentBackground;
    public final int accentColor;
    public final int availableTextColor;
    public final int cellType;
    public final Context context;
    public final Drawable defaultBackground;
    public final int defaultTextColor;
    public final DateTimeFormatter dateFormatter;
    public final int headerType;
    /**
     * Filled from outside; its size alone sets the item count, and every position is cast to
     * CellData on bind.
     */
    public final ArrayList items;
    public final PriceMatrixLayout matrixLayout;
    public final int rowType;
    /**
     * Position of the outbound-date header to bold; a click sets it to the clicked position minus
     * its column, so 27 gives 24.
     */
    public int selectedIndex;
    public final Drawable selectedBackground;
    /**
     * Null until the first click, so no cell is drawn as selected before then.
     */
    public CellData selectedItem;
    public final int unavailableTextColor;
    /**
     * Position of the return-date header to bold, set on click to the clicked position % 6, so 27
     * gives 3. The defaults 3 and 18 meet at position 21.
     */
    public int weekStartIndex;
    public final int highlightTextColor;

    public PriceMatrixAdapter(PriceMatrixLayout matrixLayout, Context context) {
        this.matrixLayout = matrixLayout;
        this.context = context;
        this.headerType = 1;
        this.rowType = 2;
        this.cellType = 3;
        this.defaultTextColor = ContextCompat.getColor(context, R.color.default_text_color);
        this.highlightTextColor = ContextCompat.getColor(context, R.color.selected_text_color);
        this.availableTextColor = ContextCompat.getColor(context, R.color.available_text_color);
        this.accentColor = ContextCompat.getColor(context, R.color.accent_text_color);
        this.unavailableTextColor = ContextCompat.getColor(context, R.color.muted_text_color);
        this.defaultBackground = ContextCompat.getDrawable(context, R.color.accent_text_color);
        this.accentBackground = ContextCompat.getDrawable(context, R.drawable.selected_background);
        this.selectedBackground = ContextCompat.getDrawable(context, R.drawable.accent_background);
        this.dateFormatter = DateTimeFormat.forPattern(context.getString(R.string.date_formatter));
        this.items = new ArrayList();
        this.weekStartIndex = 3;
        this.selectedIndex = 18;
    }

    /**
     * Writes a weekday name and the formatted date into a two-text holder. Both texts are bold in
     * the highlight color when the position is the stored row or column header; otherwise font and
     * color are reset, which a recycled holder needs.
     */
    public final void bindDateCell(TwoTextViewHolder twoTextViewHolder, LocalDateTime localDateTime, int i) {
        Integer numValueOf = localDateTime != null ? Integer.valueOf(localDateTime.getDayOfWeek()) : null;
        Context context = this.context;
        TextView textView = twoTextViewHolder.first;
        // weekday name; Joda counts Monday as 1, Sunday and a missing date share the last string
        textView.setText((numValueOf != null && numValueOf.intValue() == 1) ? context.getString(R.string.price_matrix_day_adapter_2) : (numValueOf != null && numValueOf.intValue() == 2) ? context.getString(R.string.price_matrix_day_adapter_6) : (numValueOf != null && numValueOf.intValue() == 3) ? context.getString(R.string.price_matrix_day_adapter_7) : (numValueOf != null && numValueOf.intValue() == 4) ? context.getString(R.string.price_matrix_day_adapter_5) : (numValueOf != null && numValueOf.intValue() == 5) ? context.getString(R.string.price_matrix_day_adapter) : (numValueOf != null && numValueOf.intValue() == 6) ? context.getString(R.string.price_matrix_day_adapter_3) : context.getString(R.string.price_matrix_day_adapter_4));
        String strPrint = this.dateFormatter.print(localDateTime);
        TextView textView2 = twoTextViewHolder.second;
        textView2.setText(strPrint);
        if (i == this.weekStartIndex || i == this.selectedIndex) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(this.highlightTextColor);
            textView2.setTypeface(Typeface.DEFAULT_BOLD);
            textView2.setTextColor(this.highlightTextColor);
            return;
        }
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(this.defaultTextColor);
        textView2.setTypeface(Typeface.DEFAULT);
        textView2.setTextColor(this.defaultTextColor);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 gives type 0, 1 to 5 give rowType, the five listed multiples of 6 give
        // headerType, and everything else gives cellType; so 13 is a cell and 18 a header.
        // Positions past 30 are all cells.
        return i == 0 ? 0 : 1 <= i && i < 6 ? this.rowType : (i == 6 || i == 12 || i == 18 || i == 24 || i == 30) ? this.headerType : this.cellType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int i) {
        int i2;
        CellData cellData = (CellData) this.items.get(i);
        int itemViewType = getItemViewType(i);
        int i3 = this.cellType;
        if (itemViewType == i3) {
            OneTextViewHolder oneTextViewHolder = (OneTextViewHolder) itemViewHolder;
            View view = oneTextViewHolder.itemView;
            TextView textView = oneTextViewHolder.text;
            // Position 21 is always drawn with the accent color and background, whatever is
            // selected; it is where the default column 3 and row 18 meet.
            if (i == 21) {
                textView.setTextColor(this.accentColor);
                view.setBackground(this.accentBackground);
            } else if (Intrinsics.areEqual(this.selectedItem, cellData)) {
                // Reached only when selectedItem equals this cell under Intrinsics.areEqual, which
                // tolerates a null selectedItem; only the background differs from an unselected
                // cell.
                if (cellData.isEstimatedPrice()) {
                    i2 = this.availableTextColor;
                } else {
                    i2 = this.unavailableTextColor;
                }
                textView.setTextColor(i2);
                view.setBackground(this.selectedBackground);
            } else {
                int i4 = this.availableTextColor;
                if (!cellData.isEstimatedPrice()) {
                    i4 = this.unavailableTextColor;
                }
                textView.setTextColor(i4);
                view.setBackground(this.defaultBackground);
            }
            // Every branch sets or clears the click listener, because recycled holders keep the
            // previous one; a cell without a price shows a dash and cannot be clicked.
            if (cellData.getPrice() != null) {
                textView.setText(cellData.getPrice());
                // Kind 0 makes the listener update this adapter's selection.
                view.setOnClickListener(new PriceMatrixClickListener(this, i, cellData, this.matrixLayout, 0));
                return;
            } else {
                textView.setText("-");
                view.setOnClickListener(null);
                return;
            }
        }
        // Outbound-date headers show the cell's outbound date and return-date headers its return
        // date; type 0 is not bound here.
        if (itemViewType == this.headerType) {
            TwoTextViewHolder twoTextViewHolder = (TwoTextViewHolder) itemViewHolder;
            bindDateCell(twoTextViewHolder, cellData.getOutDate(), i);
            twoTextViewHolder.itemView.setOnClickListener(null);
        } else if (itemViewType == this.rowType) {
            TwoTextViewHolder twoTextViewHolder2 = (TwoTextViewHolder) itemViewHolder;
            bindDateCell(twoTextViewHolder2, cellData.getRetDate(), i);
            twoTextViewHolder2.itemView.setOnClickListener(null);
        }
    }

    /**
     * Price cells get a one-text holder, both header types a two-text holder, and type 0 a
     * HeaderViewHolder; views are inflated without attaching, since RecyclerView attaches them.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        if (i == this.cellType) {
            View viewInflate = layoutInflaterFrom.inflate(R.layout.price_matrix_day_adapter_2, parent, false);
            Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
            return new OneTextViewHolder(viewInflate);
        }
        if (i == this.headerType || i == this.rowType) {
            View viewInflate2 = layoutInflaterFrom.inflate(R.layout.price_matrix_day_adapter, parent, false);
            Intrinsics.checkNotNullExpressionValue(viewInflate2, "inflate(...)");
            return new TwoTextViewHolder(viewInflate2);
        }
        View viewInflate3 = layoutInflaterFrom.inflate(R.layout.price_matrix_adapter, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate3, "inflate(...)");
        return new HeaderViewHolder(viewInflate3);
    }
}
