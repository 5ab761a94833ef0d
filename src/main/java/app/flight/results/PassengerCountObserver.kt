/*
 * Shows passenger counts in the passenger selection form and recolours the confirm button's icon
 * to match. The category fixed at construction decides how each value is read: 0 expects an
 * AdultsCount, 1 any Number for children, and any other value an InfantsCount. A value of the
 * wrong type for the category throws ClassCastException. Adult and infant updates set the icon
 * tint to primary or light primary; child updates leave the button alone.
 */
package app.flight.results

import de.zalmebex.android.flight.R
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import de.zalmebex.android.flight.ui.search.views.SearchFormPassengerSelection

class PassengerCountObserver(
    private val searchFormPassengerSelection: SearchFormPassengerSelection,
    private val category: Int
) : Observer<Any> {

    override fun onChanged(it: Any) {
        when(category) {
            0 -> {
                (it as AdultsCount).run {
                    number.let {
                        searchFormPassengerSelection.adultsCountView.text = it.toString()
                        (searchFormPassengerSelection.confirmButton as MaterialButton).iconTint = ColorStateList.valueOf(
                            if (number >= numberInfants) {
                                ContextCompat.getColor(searchFormPassengerSelection.context, R.color.primary_color)
                            } else {
                                ContextCompat.getColor(searchFormPassengerSelection.context, R.color.light_primary_color)
                            }
                        )
                    }
                }
            }
            // The value is truncated before it is shown, so 2.0 displays as 2.
            1 ->
                searchFormPassengerSelection.childrenCountView.text = (it as Number).toInt().toString()
            else -> {
                (it as InfantsCount).run {
                    number.let {
                        searchFormPassengerSelection.infantsCountView.text = it.toString()
                        (searchFormPassengerSelection.confirmButton as MaterialButton).iconTint = ColorStateList.valueOf(
                            if (buttonActive) {
                                ContextCompat.getColor(searchFormPassengerSelection.context, R.color.primary_color)
                            } else {
                                ContextCompat.getColor(searchFormPassengerSelection.context, R.color.light_primary_color)
                            }
                        )
                    }
                }
            }
        }
    }
}
