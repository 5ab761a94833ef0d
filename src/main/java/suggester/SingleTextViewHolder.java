package suggester;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;
import de.zalmebex.android.flight.R;

/**
 * Looks up its single TextView by id once, at construction. The field is null if the layout has no
 * view with that id.
 */
public final class SingleTextViewHolder extends ViewHolder {
    public final TextView textView;

    public SingleTextViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.text_view);
    }
}
