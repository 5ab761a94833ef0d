/*
 * Observes PriceMatrixViewData and lays it out as a price grid in a RecyclerView, building a fresh
 * adapter and layout manager on every update. Without a return date the grid has five columns: a
 * header row of five outbound dates, then the price cells. With a return date it has six columns:
 * a corner cell, five return-date headers, and an outbound date that opens each following row.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.flight.results.DateCellData
import app.flight.results.OriginCellData
import app.flight.results.PriceMatrixAdapter
import app.flight.results.PriceMatrixDayAdapter
import app.flight.results.PriceMatrixViewData
import callback.Callback2 as PriceHolder
import de.zalmebex.android.flight.R

class PriceMatrixLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    Observer<PriceMatrixViewData> {

    private val recyclerView: RecyclerView

    @JvmField var dataHolder: PriceHolder? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.constraint_price_matrix, this)
        recyclerView = view.findViewById(R.id.priceMatrixRecyclerView)
    }

    override fun onChanged(items: PriceMatrixViewData) {
        val cells = items.data
        val outboundDate = items.outboundDate
        val returnDate = items.returnDate

        if (returnDate == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 5)
            val adapter = PriceMatrixDayAdapter(this, context)
            recyclerView.adapter = adapter
            val adapterData = adapter.items
            adapterData.clear()
            // The header row holds the outbound date plus 0 to 4 days, with no return date, in
            // cell type 2.
            for (i in 0 until 5) {
                adapterData.add(
                    DateCellData(
                        outboundDate.plusDays(i),
                        null,
                        2
                    )
                )
            }

            adapterData.addAll(cells)
            adapter.notifyDataSetChanged()
        } else {
            recyclerView.layoutManager = GridLayoutManager(context, 6)
            val adapter = PriceMatrixAdapter(this, context)
            recyclerView.adapter = adapter
            val adapterData = adapter.items
            adapterData.clear()
            // A corner cell holds both trip dates and is followed by the return-date headers in
            // cell type 1.
            adapterData.add(OriginCellData(outboundDate, returnDate))
            for (i in 0 until 5) {
                adapterData.add(
                    DateCellData(
                        null,
                        returnDate.plusDays(i),
                        1
                    )
                )
            }

            adapterData.addAll(cells)
            // each row of the six-column grid starts with its outbound date cell
            for (i in 0 until 5) {
                // Indices 6, 12, 18, 24 and 30 line up because earlier inserts shift later cells:
                // once o0 sits at index 6, row two is o0 plus five cells, so index 12 opens row
                // three. This needs at least 20 cells, five per row, so that index 30 stays within
                // the list.
                adapterData.add(
                    i * 6 + 6,
                    DateCellData(outboundDate.plusDays(i), null, 2)
                )
            }
            adapter.notifyDataSetChanged()
        }
    }
}
