/*
 * Pushes term-search results into the list's adapter, which must be a SuggesterAdapter when
 * results arrive, or the cast throws.
 */
package de.zalmebex.android.flight.ui.suggester

import androidx.recyclerview.widget.RecyclerView
import app.flight.client.core.ui.suggester.SuggesterAdapter

class TermCompletion(private val list: RecyclerView) : (List<*>) -> Unit {
    override fun invoke(results: List<*>) {
        (list.adapter as SuggesterAdapter).update(results)
    }
}
