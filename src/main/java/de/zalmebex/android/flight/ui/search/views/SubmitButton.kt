/*
 * Wraps an extended floating action button whose label shows a count pushed through onChanged.
 * Clicks go to a ClickDispatcher created with code 22, and setSubmitState stores a supplied action
 * wrapped in an ActionRunnable as submitState.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.ui.click.ClickDispatcher
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import filter.adapter.ActionRunnable
import de.zalmebex.android.flight.R

/**
 * Class responsible for presenting submit button.
 */
class SubmitButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Observer<Any?> {

    var submitState: ActionRunnable? = null
    val submitButton: ExtendedFloatingActionButton

    init {
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.search_form_submit, this)
        submitButton = rootView.findViewById(R.id.button_search)
        submitButton.setOnClickListener(ClickDispatcher(this, 22))
    }

    /**
     * The action that a click runs, wrapped as this button's ActionRunnable.
     */
    fun setSubmitState(action: Function0<*>) {
        submitState = ActionRunnable(action, 2)
    }

    /**
     * Text set here is replaced by the next onChanged call, and vice versa.
     */
    fun setText(text: String) {
        submitButton.text = text
    }

    override fun onChanged(data: Any?) {
        // A null or non-Int value fails this cast. For example, 3 becomes the
        // search_form_search_button string formatted with 3.
        val items: Int = data as Int
        val text: String = context.getString(de.zalmebex.android.flight.R.string.search_form_search_button, items)
        submitButton.text = text
    }

}
