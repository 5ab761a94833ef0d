/*
 * Callback pair that reports whether loading into an ItemViewHolder succeeded or failed.
 */
package loading;

import recycler.ItemViewHolder;

public interface LoadCallback {
    void onFailed(ItemViewHolder itemViewHolder);

    void onLoaded(ItemViewHolder itemViewHolder);
}
