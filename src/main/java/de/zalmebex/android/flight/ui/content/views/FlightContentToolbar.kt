/*
 * A Toolbar that, once registered as an Observer, sets its title from each
 * FlightContentToolbarViewData it receives.
 */
package de.zalmebex.android.flight.ui.content.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import de.zalmebex.android.flight.ui.content.models.FlightContentToolbarViewData

class FlightContentToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : Toolbar(context, attrs),
    Observer<FlightContentToolbarViewData> {
    override fun onChanged(data: FlightContentToolbarViewData) {
        title = data.title
    }
}
