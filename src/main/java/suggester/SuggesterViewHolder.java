package suggester;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

/**
 * A bare view holder that keeps only the item view it is given.
 */
public final class SuggesterViewHolder extends ViewHolder {
    public SuggesterViewHolder(View itemView) {
        super(itemView);
    }
}
