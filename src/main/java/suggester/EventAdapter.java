package suggester;

import android.view.View;

/**
 * Inherits the five text fields of AirportRowViewHolder and adds nothing.
 */
public final class EventAdapter extends AirportRowViewHolder {
    public EventAdapter(View itemView) {
        super(itemView);
    }
}
