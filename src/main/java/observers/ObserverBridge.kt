package observers

import flight.deals.HasItemsResult
import kotlin.jvm.internal.Lambda

/**
 * The observer lambda of PririDexViewModel.observeBottomSheet (kind 6): a HasItemsResult hands its
 * flag to [callback]; the no-data states (NoArgState) pass nothing on.
 */
class ObserverBridge(val kind: Int, val callback: (Boolean) -> Unit) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(state: Any?) {
        if (state is HasItemsResult) callback(state.hasItems)
    }
}
