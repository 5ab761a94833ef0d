/*
 * Gives SearchFormView the German form layout, and adds nothing else; @JvmOverloads creates the
 * two-argument constructor that XML inflation calls, with defStyleAttr set to 0.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import de.zalmebex.android.flight.R
import searchform.SearchFormView

class SearchFormGerman @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : SearchFormView(
    context,
    attributeSet,
    R.layout.flight_searchform_form_de,
    defStyleAttr
)
