/*
 * Concrete FlightViewHolder that adds nothing; all view lookups happen in the superclass
 * constructor.
 */
package app.watchlist;

import android.view.View;

public final class CompactFlightViewHolder extends FlightViewHolder {
    public CompactFlightViewHolder(View view) {

        super(view);
    }
}
