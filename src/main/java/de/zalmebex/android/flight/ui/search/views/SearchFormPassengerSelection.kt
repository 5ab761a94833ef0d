/*
 * A passenger picker with rows for adults, children and infants plus a confirm button, holding no
 * counts itself. Each wired button gets a PassengerClickListener with a numeric code, and the host
 * sets the public ActionRunnable fields. The three count views are public and are not written in
 * this class.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.flight.results.PassengerClickListener
import app.launcher.ActionRunnable
import de.zalmebex.android.flight.R

class SearchFormPassengerSelection(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Other code fills these count views; this class never sets their text.
     */
    val adultsCountView: TextView
    val childrenCountView: TextView
    val infantsCountView: TextView
    val confirmButton: Button
    @JvmField var adultsIncreaseListener: ActionRunnable? = null
    @JvmField var adultsDecreaseListener: ActionRunnable? = null
    @JvmField var childrenIncreaseListener: ActionRunnable? = null
    @JvmField var childrenDecreaseListener: ActionRunnable? = null
    @JvmField var infantsIncreaseListener: ActionRunnable? = null
    @JvmField var infantsDecreaseListener: ActionRunnable? = null

    init {
        // With this as the parent the layout is attached and view is this layout, so the lookups
        // below search its children.
        val view = View.inflate(context, R.layout.constraint_search_form_passenger, this)
        // Codes as PassengerClickListener reads them: 0 and 1 are adult increase and decrease, 2 and
        // 3 child increase and decrease, 4 and 5 the infants' listeners (the fragment's remove and add). The code is the
        // only per-button value passed to PassengerClickListener.
        view.findViewById<Button>(R.id.searchFormPassengerAdultDecrease).setOnClickListener(
            PassengerClickListener(this@SearchFormPassengerSelection, 1)
        )
        view.findViewById<Button>(R.id.searchFormPassengerAdultIncrease).setOnClickListener(
            PassengerClickListener(this@SearchFormPassengerSelection, 0)
        )
        adultsCountView = view.findViewById(R.id.searchFormPassengerAdultsCount)
        view.findViewById<Button>(R.id.searchFormPassengerChildDecrease).setOnClickListener(
            PassengerClickListener(this@SearchFormPassengerSelection, 3)
        )
        view.findViewById<Button>(R.id.searchFormPassengerChildIncrease).setOnClickListener(
            PassengerClickListener(this@SearchFormPassengerSelection, 2)
        )
        childrenCountView = view.findViewById(R.id.searchFormPassengerChildrenCount)

        view.findViewById<Button>(R.id.searchFormPassengerInfantDecrease).setOnClickListener(
            PassengerClickListener(this@SearchFormPassengerSelection, 4)
        )
        // The confirm button carries code 5 and is also kept as a public field.
        confirmButton = view.findViewById<Button>(R.id.searchFormPassengerOk).apply {
            setOnClickListener(
                PassengerClickListener(this@SearchFormPassengerSelection, 5)
            )
        }
        infantsCountView = view.findViewById(R.id.searchFormPassengerInfantsCount)
    }

    companion object {
        /** The view's stability flag, read by the listeners that call into it. */
        @JvmField val stable = 0
        /**
         * Holds the same value as stable, but as a const it is inlined where it is used.
         */
        const val DEFAULT_VALUE = 0
    }
}
