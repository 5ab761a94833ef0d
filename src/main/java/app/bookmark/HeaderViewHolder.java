package app.bookmark;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Minimal ViewHolder used for section header rows.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Only holds the inflated header view. The adapter binds nothing to it.
     */
    public HeaderViewHolder(View view) {
        super(view);
    }
}
