package app.flight.results;

import android.view.View;
import android.widget.TextView;

/**
 * Both views are found under the item root. A non-TextView at either id throws ClassCastException.
 */
public final class TwoTextViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView first;
    public final TextView second;

    public TwoTextViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(2131297519);
        this.first = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(2131297518);
        this.second = (TextView) viewFindViewById2;
    }
}
