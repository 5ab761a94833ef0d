/*
 * Adds nothing to AirportRowViewHolder; it inherits the five looked-up text fields.
 */
package suggester;

import android.view.View;

public final class AirportAdapter extends AirportRowViewHolder {
    public AirportAdapter(View itemView) {
        super(itemView);
    }
}
