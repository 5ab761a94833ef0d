/*
 * Keeps an adapter's item list inside a MultiPurposeHandler and replaces it through setNewList,
 * which runs in a fixed order. It first gives negative identifiers to items that lack one,
 * optionally clears the filter and rejects any cached extension. It then sums the item counts of
 * earlier sibling adapters to find where this adapter starts, swaps in the new items and reports
 * update, insert or remove ranges to the registry stored as the handler's target. The offset
 * depends on position being set to this adapter's index among the registry's children.
 */
package adapter

import app.callbacks2.Defaults
import app.callbacks2.ViewItemRegistry
import library.version.MultiHolder
import interception.DefaultConfig
import items.Identifiable
import app.network.Utils2
import app.consent.MultiPurposeHandler
import java.util.concurrent.atomic.AtomicLong

public class EntityAdapter {

    public var extensionManager: ViewItemRegistry? = null

    public var position: Int = -1 // Order among the registry's adapters, -1 if unset

    /**
     * Since enabled is always true here, this is always the size of the held list.
     */
    public val itemCount: Int
        get() = if (enabled) (listHolder.data as List<*>).size else 0

    /**
     * The list starts as an empty ArrayList, and setNewList casts it to MutableList, so data must
     * stay a mutable list.
     */
    public val listHolder: MultiPurposeHandler = MultiPurposeHandler(9).apply { data = ArrayList<Any?>() }
    public val defaultConfig: DefaultConfig = DefaultConfig.DEFAULT
    public val enabled: Boolean = true
    public val idDistributor: MultiHolder = Defaults.EMPTY_CALLBACK as MultiHolder
    public val autoGenerateIds: Boolean = true // Should set identifiers for items that have none

    public val filter: ItemFilter = ItemFilter(this)

    public fun setNewList(list: List<*>, resetFilter: Boolean) {
        if (autoGenerateIds) {
            with(idDistributor) {
                list.forEach {
                    it as Identifiable
                    if (it.identifier == -1L)
                        // Each call lowers the shared counter by one, so generated identifiers
                        // keep falling and never repeat within that counter.
                        it.identifier = (payload as AtomicLong).decrementAndGet()
                }
            }
        }

        // The filter is reset only when a constraint is active, and it is reset by filtering with
        // a null constraint.
        if (resetFilter && filter.constraint != null) {
            filter.performFiltering(null)
        }

        // Any registered extension is an error here
        extensionManager?.run {
            val iterator = extensionsCache.values.iterator()
            if (iterator.hasNext()) throw Utils2.unexpected(iterator)
        }

        // Sums the counts of the children before this adapter, capped at the child count, so
        // position 2 with counts 3 and 4 gives 7, and position -1 gives 0.
        var min = if (extensionManager != null && extensionManager!!.nestedEnabled != 0) {
            val nestedAdapters = extensionManager!!.children
            val limit = minOf(position, nestedAdapters.size)
            var m = 0
            for (i in 0 until limit) {
                m += (nestedAdapters[i] as EntityAdapter).itemCount
            }

            m
        } else 0

        // Replace the items and get remove/insert info
        val removed: Int
        val newCount: Int
        listHolder.apply {
            val items = data as MutableList<Any?>
            newCount = list.size
            removed = items.size
            // When the caller passes the held list itself, clearing it would also empty the
            // source, so the copy is skipped.
            if (list !== items) {
                if (items.isNotEmpty()) items.clear()
                items.addAll(list)
            }
        }.run {
            // Notify the registry the list belongs to
            (target as ViewItemRegistry?)?.run {
                // For 5 old and 8 new items, 5 rows are updated from min, then 3 are inserted at
                // min+5. For 5 old and 3 new, 3 are updated, then 2 are removed at min+3. For 0
                // new, all 5 are removed.
                val diff = newCount - removed

                if (diff > 0) {
                    if (removed > 0) updateRange(min, removed)

                    min += removed

                    // Inserting requires that no extension is cached, and the cache is cleared
                    // before the insert is notified.
                    val iterator = extensionsCache.values.iterator()
                    if (iterator.hasNext()) throw Utils2.unexpected(iterator)

                    clearExtensions()
                    notifier.notifyRangeInserted(min, diff)
                } else if (newCount > 0) {
                    updateRange(min, newCount)

                    if (diff < 0) {
                        min += newCount
                        removeRange(min, -diff)
                    }
                } else if (newCount == 0) {
                    removeRange(min, removed)
                } else {
                    val iterator = extensionsCache.values.iterator()
                    if (iterator.hasNext()) throw Utils2.unexpected(iterator)

                    clearExtensions()
                    removeAll()
                }
            }
        }
    }
}
