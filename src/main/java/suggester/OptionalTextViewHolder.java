package suggester;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

/**
 * Wraps one TextView field that starts out null; nothing shown here assigns it.
 */
public final class OptionalTextViewHolder extends ViewHolder {
    public TextView textView;

    public OptionalTextViewHolder(View itemView) {
        super(itemView);
    }
}
