/*
 * A Runnable that scrolls a RecyclerView back to its first item when run, after checking that the
 * stored view is not null.
 */
package suggester;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopRunnable implements Runnable {
    /**
     * Kind 0 and any other value take the same path: the same check and then the same scroll.
     */
    public final int kind;
    public final RecyclerView suggestions;

    public ScrollToTopRunnable(RecyclerView recyclerView, int i) {
        this.kind = i;
        this.suggestions = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView;
        switch (this.kind) {
            case 0:
                recyclerView = this.suggestions;
                Intrinsics.checkNotNullParameter(recyclerView, "$suggestions");
                break;
            default:
                recyclerView = this.suggestions;
                Intrinsics.checkNotNullParameter(recyclerView, "$suggestions");
                break;
        }
        // Position 0 is the first adapter item; scrollToPosition jumps there without a smooth
        // animation.
        recyclerView.scrollToPosition(0);
    }
}
