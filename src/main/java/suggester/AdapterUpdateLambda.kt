/*
 * Wraps a RecyclerView as a one-argument function that pushes a received list into its
 * SuggesterAdapter.
 */
package suggester

import androidx.recyclerview.widget.RecyclerView
import app.suggester2.SuggesterItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class AdapterUpdateLambda(
        private val recyclerView: RecyclerView,
        private val branch: Int,
): Lambda<Unit>(1), Function1<List<*>, Unit> {

    override fun invoke(items: List<*>) {
        when (branch) {
            // Both branches cast the same way, so the adapter must be a SuggesterAdapter whatever
            // the branch value, or the cast throws.
            0 -> (recyclerView.adapter as SuggesterAdapter).setItems(items as List<SuggesterItem>)
            else -> (recyclerView.adapter as SuggesterAdapter).setItems(items as List<SuggesterItem>)
        }
    }
}
