package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.progress.ProgressData as SearchProgress

/**
 * Custom progress bar which displays the visibility and progress
 * of the flight result search.
 */
class Progressbar @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ProgressBar(context, attrs), Observer<Any?> {

    override fun onChanged(t: Any?) {
        // Any value but a non-null SearchProgress makes this cast throw.
        val r = t as SearchProgress
        // set visibility
        visibility = r.visibility
        progress = r.progress
    }
}
