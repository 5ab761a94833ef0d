/*
 * A LoadCallback with empty onLoaded and onFailed, so neither outcome causes any action.
 */
package app.callbacks2;

import recycler.ItemViewHolder;
import loading.LoadCallback;

public final class ViewItemCallback implements LoadCallback {

    @Override
    public final void onLoaded(ItemViewHolder item) {
    }

    @Override
    public final void onFailed(ItemViewHolder item) {
    }
}
