/*
 * Lays out a one-way price matrix as ten items for a grid of five columns: a row of five
 * outbound-date headers over a row of five price cells, all taken from the first row of the cell
 * array. getItemViewType tells dates from prices by position, and onBindViewHolder colours cells
 * from the current selection. A tap on a price moves the selection and the highlighted date, then
 * redraws the grid.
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


public class PriceMatrixOnewayAdapter extends RecyclerView.Adapter<PriceMatrixOnewayAdapter.PriceMatrixViewHolder> implements PriceMatrixCellSelector {
    private static final int PRICE_MATRIX_PRICE_CELL = 0;
    private static final int PRICE_MATRIX_DATE_CELL = 1;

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
     * Starts as cells[0][2], the middle price at position 7.
     */
    private PriceMatrixCell selectedCell;
    /**
     * Position of the date header above the selected price, 0 to 4. It starts at 2, the header
     * above position 7.
     */
    private int outDatePosition;

    public PriceMatrixCell getSelectedCell() {
        return selectedCell;
    }

    /**
     * Only cells[0][0] to cells[0][4] are read, so the first row needs at least five cells; any
     * other rows are ignored.
     */
    public PriceMatrixOnewayAdapter(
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

        selectedCell = cells[0][2];
        outDatePosition = 2;

        currencyFormatter = Util.getCurrencyFormatter(Site.fromDefaultLocale().getCurrency());
        items = new ArrayList<>();

        for (int outDate = 0; outDate < 5; outDate++) {
            items.add(new PriceMatrixItemDate(cells[0][outDate].getOutboundDate()));
        }

        // Prices follow in the same order, so cells[0][i] sits at position 5 + i, right below its
        // date at position i.
        for (int outDate = 0; outDate < 5; outDate++) {
            items.add(cells[0][outDate]);
        }
    }


    @Override
    public PriceMatrixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout, since this grid has no empty corner.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_component_price_matrix_cell, parent, false);
        return new PriceMatrixViewHolder(view);
    }


    @Override
    public void onBindViewHolder(PriceMatrixViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        PriceMatrixItem item = items.get(position);

        switch (viewType) {
            case PRICE_MATRIX_PRICE_CELL:
                TextView textView = (TextView) holder.itemView;

                // Position 7, the middle price, keeps the active-search style whatever is
                // selected.
                if (position == 7) {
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
                    // Position % 5 is the column and so the position of its header: tapping 9
                    // highlights date 4. Everything is redrawn because both the old and the new
                    // selection change.
                    outDatePosition = currentPosition % 5;
                    selectedCell = (PriceMatrixCell) currentItem;
                    notifyDataSetChanged();
                });

                textView.setText(item.getTextRow1(currencyFormatter));
                break;
            case PRICE_MATRIX_DATE_CELL:
                textView = (TextView) holder.itemView;

                // Only the header of the selected column is highlighted.
                if (position == outDatePosition) {
                    textView.setTextColor(textColorDateCellSelected);
                } else {
                    textView.setTextColor(textColorDateCell);
                }

                textView.setBackgroundColor(backgroundColorPriceCell);
                holder.itemView.setOnClickListener(null);
                // Both text rows of the date item are joined with an HTML line break into a
                // two-line label.
                textView.setText(Html.fromHtml(item.getTextRow1(null) + "<br/>" + item.getTextRow2(null)));
                break;
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 4 are the date headers, and every later position is a price.
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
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
