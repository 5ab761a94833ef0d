/*
 * Lays out a round-trip price matrix as one flat list of 36 items for a grid of six columns. The
 * list holds an empty corner, five return-date headers across the top, then five rows that each
 * start with an outbound-date cell followed by five price cells. The constructor fixes this order
 * from a 5x5 cell array, and getItemViewType maps positions back to cell kinds. onBindViewHolder
 * colours cells from the current selection, and a tap on a price moves the selection and both
 * highlighted date positions, then redraws the grid.
 */
package de.zalmebex.android.flight.views.adapters;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.models.PriceMatrixCell;
import de.zalmebex.android.flight.models.PriceMatrixCellSelector;
import de.zalmebex.android.flight.models.PriceMatrixItem;
import de.zalmebex.android.flight.models.PriceMatrixItemDate;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.reise.models.Site;

import java.text.NumberFormat;
import java.util.ArrayList;


public class PriceMatrixAdapter extends RecyclerView.Adapter<PriceMatrixAdapter.PriceMatrixViewHolder> implements PriceMatrixCellSelector {
    /**
     * View types returned by getItemViewType; only the origin type gets the empty-cell layout.
     */
    private static final int PRICE_MATRIX_PRICE_CELL = 0;
    private static final int PRICE_MATRIX_DATE_CELL = 1;
    private static final int PRICE_MATRIX_ORIGIN_CELL = 2;

    private final NumberFormat currencyFormatter;
    private final ArrayList<PriceMatrixItem> items;

    private final int textColorDateCell;
    private final int textColorDateCellSelected;
    private final int textColorPriceCell;
    private final int textColorPriceCellActiveSearch;
    private final int textColorPriceCellSearchedResult;
    private final int backgroundColorPriceCell;
    private final Drawable backgroundPriceCellSelected;
    private final Drawable backgroundPriceCellActiveSearch;

    /**
     * Compared by equals in onBindViewHolder. It starts as the centre cell cells[2][2], which sits
     * at position 21.
     */
    private PriceMatrixCell selectedCell;
    /**
     * These hold the positions of the date cells to highlight. outDatePosition is the header above
     * the selected column (1 to 5) and retDatePosition is the leading cell of its row (6, 12, 18,
     * 24 or 30). The initial 3 and 18 match position 21.
     */
    private int outDatePosition;
    private int retDatePosition;

    public PriceMatrixCell getSelectedCell() {
        return selectedCell;
    }

    /**
     * cells must be at least 5x5, indexed [outbound][return], or the loops below throw
     * ArrayIndexOutOfBoundsException.
     */
    public PriceMatrixAdapter(
            PriceMatrixCell[][] cells,
            int textColorDateCell,
            int textColorDateCellSelected,
            int textColorPriceCell,
            int textColorPriceCellActiveSearch,
            int textColorPriceCellSearchedResult,
            int backgroundColorPriceCell,
            Drawable backgroundPriceCellSelected,
            Drawable backgroundPriceCellActiveSearch
    ) {
        this.textColorDateCell = textColorDateCell;
        this.textColorDateCellSelected = textColorDateCellSelected;
        this.textColorPriceCell = textColorPriceCell;
        this.textColorPriceCellActiveSearch = textColorPriceCellActiveSearch;
        this.textColorPriceCellSearchedResult = textColorPriceCellSearchedResult;
        this.backgroundColorPriceCell = backgroundColorPriceCell;
        this.backgroundPriceCellSelected = backgroundPriceCellSelected;
        this.backgroundPriceCellActiveSearch = backgroundPriceCellActiveSearch;

        selectedCell = cells[2][2];
        outDatePosition = 3;
        retDatePosition = 18;

        currencyFormatter = Util.getCurrencyFormatter(Site.fromDefaultLocale().getCurrency());
        items = new ArrayList<>();

        // Position 0 is the corner, a date item with no date, which gets the empty layout.
        items.add(new PriceMatrixItemDate(null));

        for (int retDate = 0; retDate < 5; retDate++) {
            items.add(new PriceMatrixItemDate(cells[0][retDate].getReturnDate()));
        }

        for (int outDate = 0; outDate < 5; outDate++) {
            // Each row adds its date cell before its five prices, so cells[o][r] lands at 7 + 6*o
            // + r, e.g. cells[2][2] at 21.
            items.add(new PriceMatrixItemDate(cells[outDate][0].getOutboundDate()));

            for (int retDate = 0; retDate < 5; retDate++) {
                items.add(cells[outDate][retDate]);
            }
        }
    }


    @Override
    public PriceMatrixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == PRICE_MATRIX_ORIGIN_CELL) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_component_price_matrix_empty_cell, parent, false);
            return new PriceMatrixViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_component_price_matrix_cell, parent, false);
            return new PriceMatrixViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(PriceMatrixViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        PriceMatrixItem item = items.get(position);

        switch (viewType) {
            case PRICE_MATRIX_PRICE_CELL:
                TextView textView = (TextView) holder.itemView;

                // Position 21, the centre cell, keeps the active-search style even when another
                // cell is selected.
                if (position == 21) {
                    textView.setTextColor(textColorPriceCellActiveSearch);
                    holder.itemView.setBackground(backgroundPriceCellActiveSearch);
                } else if (selectedCell.equals(item)) {
                    if (item.isRealSearchResult()) {
                        textView.setTextColor(textColorPriceCellSearchedResult);
                    } else {
                        textView.setTextColor(textColorPriceCell);
                    }
                    holder.itemView.setBackground(backgroundPriceCellSelected);
                } else {
                    if (item.isRealSearchResult()) {
                        textView.setTextColor(textColorPriceCellSearchedResult);
                    } else {
                        textView.setTextColor(textColorPriceCell);
                    }
                    // setBackgroundColor replaces any drawable a recycled holder got from the two
                    // branches above.
                    holder.itemView.setBackgroundColor(backgroundColorPriceCell);
                }

                final int currentPosition = position;
                final PriceMatrixItem currentItem = item;
                holder.itemView.setOnClickListener(view -> {
                    // Position % 6 is the column, which equals the header's position above it, and
                    // subtracting it gives the row start: tapping 27 gives 3 and 24. Everything is
                    // redrawn because the old and new selection and both dates change colour.
                    outDatePosition = currentPosition % 6;
                    retDatePosition = currentPosition - outDatePosition;
                    selectedCell = (PriceMatrixCell) currentItem;
                    notifyDataSetChanged();
                });

                textView.setText(item.getTextRow1(currencyFormatter));
                break;
            case PRICE_MATRIX_DATE_CELL:
                textView = (TextView) holder.itemView;

                // A date cell is highlighted when it is the selected column's header or the
                // selected row's leading cell.
                if (position == outDatePosition || position == retDatePosition) {
                    textView.setTextColor(textColorDateCellSelected);
                } else {
                    textView.setTextColor(textColorDateCell);
                }

                textView.setBackgroundColor(backgroundColorPriceCell);
                holder.itemView.setOnClickListener(null);
                // Both text rows of the date item are joined with an HTML line break into a
                // two-line label, with null where price cells pass the formatter.
                textView.setText(Html.fromHtml(item.getTextRow1(null) + "<br/>" + item.getTextRow2(null)));
                break;
            // The corner needs no binding.
            case PRICE_MATRIX_ORIGIN_CELL:
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // These positions are fixed by the 36-item layout. 0 is the corner, 1 to 5 are the header
        // row, and multiples of 6 from 6 to 30 are the leading date cells of each row; every other
        // position is a price.
        switch (position) {
            case 0:
                return PRICE_MATRIX_ORIGIN_CELL;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 12:
            case 18:
            case 24:
            case 30:
                return PRICE_MATRIX_DATE_CELL;
            default:
                return PRICE_MATRIX_PRICE_CELL;
        }
    }

    static final class PriceMatrixViewHolder extends RecyclerView.ViewHolder {
        PriceMatrixViewHolder(View itemView) {
            super(itemView);
        }
    }
}
