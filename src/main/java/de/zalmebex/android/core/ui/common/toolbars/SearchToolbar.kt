/*
 * A toolbar that inflates toolbar_search into itself and wires query and focus listeners onto its
 * SearchView. It then applies each observed StatusEvent: a non-null title, the visibility flag and
 * a non-null query.
 */
package de.zalmebex.android.core.ui.common.toolbars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.status.StatusEvent as SearchBarData
import app.ui.listeners.FocusChangeListener
import de.zalmebex.android.core.ui.R
import library.version.MultiHolder

internal class SearchToolbar(context: Context, val attrs: AttributeSet?) :
    Toolbar(context, attrs, 0),
    Observer<Any?> {

    companion object {
        private const val DEFAULT_VISIBILITY = View.VISIBLE
    }

    val defStyleAttr: Int = 0

    @JvmField val searchView: SearchView
    var queryListener: ((String) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.toolbar_search, this)

        searchView = findViewById(R.id.searchView)

        searchView.setOnQueryTextListener(MultiHolder(this, 29))
        searchView.setOnQueryTextFocusChangeListener(FocusChangeListener(this, 2))
    }

    /**
     * Null data or any other type makes the cast throw; a null title or query leaves the current
     * value in place.
     */
    override fun onChanged(data: Any?) {
        val searchData = data as SearchBarData
        searchData.title?.let {
            findViewById<Toolbar>(R.id.searchToolbar).title = it
        }

        searchView.visibility = if (searchData.visible) VISIBLE else View.GONE
        searchData.query?.let {
            // Passing true submits the query, so the query listener set in init is notified as if
            // the user had submitted it.
            searchView.setQuery(it, true)
        }
    }
}
