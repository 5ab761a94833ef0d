/*
 * Row holder for a layout with a single text view, found once by id so binding can reuse it.
 */
package app.flight.results;

import de.zalmebex.android.flight.R;
import android.view.View;
import android.widget.TextView;

public final class OneTextViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView text;

    public OneTextViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.one_text);
        this.text = (TextView) viewFindViewById;
    }
}
