/*
 * Binds a ProgressBar to observed ProgressData, copying its visibility and progress on each
 * change; any other value makes the cast throw.
 */
package de.zalmebex.android.core.ui.common.progressbars

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.progress.ProgressData

class Progressbar(context: Context, attrs: AttributeSet) :
    ProgressBar(context, attrs), Observer<Any> {

    override fun onChanged(data: Any) {
        val progressData = data as ProgressData

        visibility = progressData.visibility
        setProgress(progressData.progress)
    }
}
