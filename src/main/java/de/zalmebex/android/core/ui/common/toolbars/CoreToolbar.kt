/*
 * A Toolbar that inflates toolbar_main into itself. For each observed DiagramRowData, it copies a
 * non-null title onto the view with id toolbar; a null title keeps the previous one, and any other
 * data type makes the cast throw.
 */
package de.zalmebex.android.core.ui.common.toolbars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ui.fragment.DiagramRowData as ToolbarState
import de.zalmebex.android.core.ui.R

internal class CoreToolbar(context: Context, val attrs: AttributeSet?) :
    Toolbar(context, attrs, 0),
    Observer<Any> {

    val defStyleAttr: Int = 0
    
    init {
        LayoutInflater.from(context).inflate(R.layout.toolbar_main, this)
    }

    override fun onChanged(data: Any) {
        val toolbarState = data as ToolbarState
        toolbarState.title?.let {
            findViewById<Toolbar>(R.id.toolbar).title = it
        }
    }
}
