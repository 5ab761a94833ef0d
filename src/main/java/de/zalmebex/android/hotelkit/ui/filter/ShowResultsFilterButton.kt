/*
 * A compound view that inflates an extended floating action button and a loading view into itself.
 * It observes an Int result count and writes it into the button label through a format string.
 * Clicks are forwarded to onShowResultsListener. Disabling it swaps the button text for the
 * loading view with an animated layout transition.
 */
package de.zalmebex.android.hotelkit.ui.filter

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import util.hide
import util.show
import de.zalmebex.android.flight.R
import mb.ShowResultsListener

class ShowResultsFilterButton(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), Observer<Int> {

    private val showResultsButton: ExtendedFloatingActionButton
    private val loadingView: View
    var onShowResultsListener: ShowResultsListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.show_results_filter_button, this).apply {
            showResultsButton = findViewById(R.id.button_filter_show_results)
            // If no listener is set, a click does nothing.
            showResultsButton.setOnClickListener { onShowResultsListener?.showResults() }
            loadingView = findViewById(R.id.button_filter_show_results_loading)
        }
    }

    override fun onChanged(t: Int) {
        showResultsButton.text =
            context.getString(R.string.show_results_filter_button, t.toInt())
    }

    override fun setEnabled(enabled: Boolean) {
        // This animates the layout changes made below, such as the loading view showing or hiding.
        TransitionManager.beginDelayedTransition(this)

        with(showResultsButton) {
            this.isEnabled = enabled
        }
        with(loadingView) {
            if (enabled) {
                hide()
            } else {
                // Clears the stale count while loading is shown; the text returns on the next
                // onChanged call.
                showResultsButton.text = ""
                show()
            }
        }
    }

}
