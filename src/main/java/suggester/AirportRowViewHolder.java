/*
 * Caches five TextViews of an item layout in final fields for the view holder subclasses.
 */
package suggester;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;
import de.zalmebex.android.flight.R;

public abstract class AirportRowViewHolder extends ViewHolder {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView quaternaryText;
    public final TextView quinaryText;

    /**
     * Each view is looked up once here so that binding code can reuse the fields. A layout without
     * one of the five ids leaves that field null, and an id on a view that is not a TextView makes
     * the cast throw.
     */
    public AirportRowViewHolder(View itemView) {
        super(itemView);
        primaryText = (TextView) itemView.findViewById(R.id.primary_text);
        secondaryText = (TextView) itemView.findViewById(R.id.secondary_text);
        tertiaryText = (TextView) itemView.findViewById(R.id.tertiary_text);
        quaternaryText = (TextView) itemView.findViewById(R.id.quaternary_text);
        quinaryText = (TextView) itemView.findViewById(R.id.quinary_text);
    }
}
