/*
 * Row holder for a layout with two text views, first and second, each found by id once when the
 * holder is created so binding can reuse them.
 */
package app.flight.results;

import android.view.View;
import android.widget.TextView;
import de.zalmebex.android.flight.R;

public final class TwoTextViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView first;
    public final TextView second;

    public TwoTextViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.first);
        this.first = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.second);
        this.second = (TextView) viewFindViewById2;
    }
}
