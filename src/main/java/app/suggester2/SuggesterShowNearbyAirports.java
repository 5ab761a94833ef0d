/*
 * Stateless suggester entry whose label id is a string resource; all instances are equal to each
 * other and share one hash.
 */
package app.suggester2;

import de.zalmebex.android.flight.R;

public final class SuggesterShowNearbyAirports extends SuggesterItem {

    @Override
    public final int getLabelResId() {
        return R.string.label_res_id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SuggesterShowNearbyAirports) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(R.string.label_res_id);
    }

    /**
     * Prints a literal number rather than reading the resource field.
     */
    @Override
    public final String toString() {
        return "SuggesterShowNearbyAirports(label=2131886522)";
    }
}
