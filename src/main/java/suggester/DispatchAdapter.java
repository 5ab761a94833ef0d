package suggester;

import android.view.View;

/**
 * Reuses AirportRowViewHolder as it is, so its five text fields come from that lookup.
 */
public final class DispatchAdapter extends AirportRowViewHolder {
    public DispatchAdapter(View itemView) {
        super(itemView);
    }
}
