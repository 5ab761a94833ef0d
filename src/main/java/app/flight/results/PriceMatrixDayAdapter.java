/*
 * Binds a strip of CellData items to a RecyclerView: positions 0 to 4 are date headers showing
 * each item's outbound date, and every later position is a price cell. Despite its name,
 * headerType marks the price cells and type 0 the date headers. Clicking a priced cell runs
 * PriceMatrixClickListener kind 1, which stores the cell in selectedItem, sets highlightIndex to
 * the clicked position % 5 and rebinds. The date header at that index is then bolded and the cell
 * gets the selected background.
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

import androidx.core.content.ContextCompat;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.views.PriceMatrixLayout;

import java.util.ArrayList;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;


import kotlin.jvm.internal.Intrinsics;

public final class PriceMatrixDayAdapter extends RecyclerView.Adapter {
    public final int accentTextColor;
    public final int availableTextColor;
    public final int defaultTextColor;
    public final DateTimeFormatter dateFormatter;
    public final int emptyBackgroundColor;
    /**
     * Date-header position to bold, 0 to 4; the default 2 matches position 7, the cell that is
     * always accented.
     */
    public int highlightIndex;
    /**
     * Filled from outside; each entry is cast to CellData on bind.
     */
    public final ArrayList items;
    public final PriceMatrixLayout matrixLayout;
    public final int mutedTextColor;
    public final Drawable selectedBackground;
    /**
     * Null until a click; compared with equals, so an equal CellData also counts as selected.
     */
    public CellData selectedItem;
    public final int headerType = 1;
    public final Drawable accentBackground;
    public final int selectedTextColor;
    public final Context context;

    /**
     * Colors and drawables are resolved once from the context here; emptyBackgroundColor reads the
     * same color resource as accentTextColor.
     */
    public PriceMatrixDayAdapter(PriceMatrixLayout matrixLayout, Context context) {
        this.matrixLayout = matrixLayout;
        this.context = context;
        this.defaultTextColor = ContextCompat.getColor(context, R.color.default_text_color);
        this.selectedTextColor = ContextCompat.getColor(context, R.color.selected_text_color);
        this.availableTextColor = ContextCompat.getColor(context, R.color.available_text_color);
        this.accentTextColor = ContextCompat.getColor(context, R.color.accent_text_color);
        this.mutedTextColor = ContextCompat.getColor(context, R.color.muted_text_color);
        this.emptyBackgroundColor = ContextCompat.getColor(context, R.color.accent_text_color);
        this.selectedBackground = ContextCompat.getDrawable(context, R.drawable.selected_background);
        this.accentBackground = ContextCompat.getDrawable(context, R.drawable.accent_background);
        this.dateFormatter = DateTimeFormat.forPattern(context.getString(R.string.date_formatter));
        this.items = new ArrayList();
        this.highlightIndex = 2;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Positions 0 to 4 give type 0, the date header; any position from 5 up gives headerType,
        // the price cell.
        return (i < 0 || i >= 5) ? this.headerType : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int i) {
        int i2;
        // Items are read by position; an entry that is not a CellData throws ClassCastException
        // here.
        CellData cellData = (CellData) this.items.get(i);
        int itemViewType = getItemViewType(i);
        if (itemViewType == this.headerType) {
            OneTextViewHolder oneTextViewHolder = (OneTextViewHolder) itemViewHolder;
            TextView textView = oneTextViewHolder.text;
            View view = oneTextViewHolder.itemView;
            // Position 7 is always drawn with accent text and the selected background, regardless
            // of the current selection.
            if (i == 7) {
                textView.setTextColor(this.accentTextColor);
                view.setBackground(this.selectedBackground);
            } else if (Intrinsics.areEqual(this.selectedItem, cellData)) {
                // A selected cell keeps the same estimated or muted text color and changes only
                // its background.
                if (cellData.isEstimatedPrice()) {
                    i2 = this.availableTextColor;
                } else {
                    i2 = this.mutedTextColor;
                }
                textView.setTextColor(i2);
                view.setBackground(this.accentBackground);
            } else {
                if (cellData.isEstimatedPrice()) {
                    i2 = this.availableTextColor;
                } else {
                    i2 = this.mutedTextColor;
                }
                textView.setTextColor(i2);
                // The drawable is cleared first so setBackgroundColor does not act on a selected
                // or accent drawable left from an earlier bind.
                view.setBackground(null);
                view.setBackgroundColor(this.emptyBackgroundColor);
            }
            // A cell without a price shows a dash and has its listener removed, because recycled
            // views keep the old one.
            if (cellData.getPrice() != null) {
                textView.setText(cellData.getPrice());
                view.setOnClickListener(new PriceMatrixClickListener(this, i, cellData, this.matrixLayout, 1));
                return;
            } else {
                textView.setText("-");
                view.setOnClickListener(null);
                return;
            }
        }
        if (itemViewType == 0) {
            TwoTextViewHolder twoTextViewHolder = (TwoTextViewHolder) itemViewHolder;
            LocalDateTime outDate = cellData.getOutDate();
            Integer numValueOf = outDate != null ? Integer.valueOf(outDate.getDayOfWeek()) : null;
            Context context = this.context;
            // weekday name; Joda counts Monday as 1, Sunday and a missing date share the last string
            String string = (numValueOf != null && numValueOf.intValue() == 1) ? context.getString(R.string.price_matrix_day_adapter_2) : (numValueOf != null && numValueOf.intValue() == 2) ? context.getString(R.string.price_matrix_day_adapter_6) : (numValueOf != null && numValueOf.intValue() == 3) ? context.getString(R.string.price_matrix_day_adapter_7) : (numValueOf != null && numValueOf.intValue() == 4) ? context.getString(R.string.price_matrix_day_adapter_5) : (numValueOf != null && numValueOf.intValue() == 5) ? context.getString(R.string.price_matrix_day_adapter) : (numValueOf != null && numValueOf.intValue() == 6) ? context.getString(R.string.price_matrix_day_adapter_3) : context.getString(R.string.price_matrix_day_adapter_4);
            TextView textView2 = twoTextViewHolder.first;
            textView2.setText(string);
            // A missing outbound date gives an empty date text, and the formatter is not called
            // with null.
            String strPrint = outDate != null ? this.dateFormatter.print(outDate) : "";
            TextView textView3 = twoTextViewHolder.second;
            textView3.setText(strPrint);
            // Only the header at highlightIndex is bold; every other header is reset, which
            // recycled views need.
            if (i == this.highlightIndex) {
                textView2.setTypeface(Typeface.DEFAULT_BOLD);
                textView2.setTextColor(this.selectedTextColor);
                textView3.setTypeface(Typeface.DEFAULT_BOLD);
                textView3.setTextColor(this.selectedTextColor);
            } else {
                textView2.setTypeface(Typeface.DEFAULT);
                textView2.setTextColor(this.defaultTextColor);
                textView3.setTypeface(Typeface.DEFAULT);
                textView3.setTextColor(this.defaultTextColor);
            }
            // Date headers are not clickable.
            twoTextViewHolder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Price cells get a one-text layout and date headers a two-text layout, inflated without
     * attaching to the parent.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        if (i == this.headerType) {
            View viewInflate = layoutInflaterFrom.inflate(R.layout.price_matrix_day_adapter_2, parent, false);
            Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
            return new OneTextViewHolder(viewInflate);
        }
        View viewInflate2 = layoutInflaterFrom.inflate(R.layout.price_matrix_day_adapter, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate2, "inflate(...)");
        return new TwoTextViewHolder(viewInflate2);
    }
}
