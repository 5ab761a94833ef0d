/*
 * Models an airline alliance with an id, a display name and a selection flag, and orders alliances
 * by a fixed rank that is derived from the name rather than from the id.
 */
package de.zalmebex.android.flight.models;

import androidx.annotation.NonNull;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;

import lombok.Data;

@Data
public class Alliance implements Comparable<Alliance> {

    public static final int STAR_ALLIANCE_ID = 1;
    public static final int ONEWORLD_ID      = 2;
    public static final int SKYTEAM_ID       = 3;
    public static final int NONE_ID          = 4;

    private static final String STAR_ALLIANCE = "Star Alliance";
    private static final String ONEWORLD      = "oneworld";
    private static final String SKYTEAM       = "SkyTeam";

    /**
     * Shared instance with a null name, so its display name is the localized fallback and it ranks
     * last.
     */
    public static final Alliance NONE = new Alliance();

    private long    id;
    private String  name;
    private boolean selected;

    /**
     * Only the getter falls back to the localized string; the field itself stays null.
     */
    public String getName() {
        if (this.name == null) {
            return FlightApplication.get().getString(R.string.all_alliances_undefined);
        }
        return this.name;
    }

    @Override
    public int compareTo(@NonNull final Alliance other) {
        // Ranks run from 1 to 4, so the difference cannot overflow; e.g. SkyTeam against oneworld
        // gives 3 - 2 = 1, placing SkyTeam after.
        return ordinal(this) - ordinal(other);
    }

    private static int ordinal(final Alliance alliance) {
        // Reads the raw field, not getName(), so an unnamed alliance ranks last; names must match
        // exactly, including case.
        if (alliance.name == null) {
            return NONE_ID;
        }
        switch (alliance.name) {
            case STAR_ALLIANCE:
                return STAR_ALLIANCE_ID;
            case ONEWORLD:
                return ONEWORLD_ID;
            case SKYTEAM:
                return SKYTEAM_ID;
            default:
                return NONE_ID;
        }
    }
}
