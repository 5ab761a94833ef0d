/*
 * Navigation arguments for the suggester screen, kept in a map under the keys
 * selectedAirportField, launchedFromHotelPackage, startIata and arrivalIata. fromBundle fills
 * every key, falling back to a default when the bundle lacks one. The typed getters, equals,
 * hashCode and toString all read that map.
 */
package suggester;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class SuggesterFragmentArgs implements NavArgs {
    /**
     * Only fromBundle fills this map. On an instance from the plain constructor, the two primitive
     * getters unbox null and throw NullPointerException, and so do equals, hashCode and toString,
     * which call them.
     */
    public final HashMap values = new HashMap();

    public static SuggesterFragmentArgs fromBundle(Bundle bundle) {
        SuggesterFragmentArgs suggesterFragmentArgs = new SuggesterFragmentArgs();
        // The class loader is set before any read, so values in the bundle unparcel with this
        // app's classes.
        bundle.setClassLoader(SuggesterFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("selectedAirportField")) {
            suggesterFragmentArgs.values.put("selectedAirportField", Integer.valueOf(bundle.getInt("selectedAirportField")));
        } else {
            // Missing keys get their defaults: 0 for the field, false for the flag, and null for
            // both codes. A code key that is present with a null value also stays null.
            suggesterFragmentArgs.values.put("selectedAirportField", Integer.valueOf(0));
        }
        if (bundle.containsKey("launchedFromHotelPackage")) {
            suggesterFragmentArgs.values.put("launchedFromHotelPackage", Boolean.valueOf(bundle.getBoolean("launchedFromHotelPackage")));
        } else {
            suggesterFragmentArgs.values.put("launchedFromHotelPackage", Boolean.FALSE);
        }
        if (bundle.containsKey("startIata")) {
            suggesterFragmentArgs.values.put("startIata", bundle.getString("startIata"));
        } else {
            suggesterFragmentArgs.values.put("startIata", null);
        }
        if (bundle.containsKey("arrivalIata")) {
            suggesterFragmentArgs.values.put("arrivalIata", bundle.getString("arrivalIata"));
        } else {
            suggesterFragmentArgs.values.put("arrivalIata", null);
        }
        return suggesterFragmentArgs;
    }

    public final String getArrivalIata() {
        return (String) this.values.get("arrivalIata");
    }

    public final boolean getLaunchedFromHotelPackage() {
        return ((Boolean) this.values.get("launchedFromHotelPackage")).booleanValue();
    }

    public final int getSelectedAirportField() {
        return ((Integer) this.values.get("selectedAirportField")).intValue();
    }

    public final String getStartIata() {
        return (String) this.values.get("startIata");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (object != null) {
            if (getClass() != object.getClass())
                return false;
            // For maps built by fromBundle, every key is present on both sides, so these checks
            // pass and equality rests on the four values. The codes are compared null-safely, and
            // two nulls count as equal.
            if (this.values.containsKey("selectedAirportField") != ((SuggesterFragmentArgs) object).values.containsKey("selectedAirportField"))
                return false;
            if (getSelectedAirportField() != ((SuggesterFragmentArgs) object).getSelectedAirportField())
                return false;
            if (this.values.containsKey("launchedFromHotelPackage") != ((SuggesterFragmentArgs) object).values.containsKey("launchedFromHotelPackage"))
                return false;
            if (getLaunchedFromHotelPackage() != ((SuggesterFragmentArgs) object).getLaunchedFromHotelPackage())
                return false;
            if (this.values.containsKey("startIata") != ((SuggesterFragmentArgs) object).values.containsKey("startIata"))
                return false;
            if (getStartIata() != null ? !getStartIata().equals(((SuggesterFragmentArgs) object).getStartIata()) : ((SuggesterFragmentArgs) object).getStartIata() != null)
                return false;
            if (this.values.containsKey("arrivalIata") != ((SuggesterFragmentArgs) object).values.containsKey("arrivalIata"))
                return false;
            return (getArrivalIata() != null) ? getArrivalIata().equals(((SuggesterFragmentArgs) object).getArrivalIata()) : ((SuggesterFragmentArgs) object).getArrivalIata() == null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field. For field 2, flag
        // true and both codes null: (2 + 31) * 31 = 1023, then (1 + 1023) * 31 = 31744, then 31744
        // * 31 = 984064, plus 0.
        int i = (getSelectedAirportField() + 31) * 31;
        return (((getLaunchedFromHotelPackage() ? 1 : 0) + i) * 31 + (getStartIata() != null ? getStartIata().hashCode() : 0)) * 31
                + (getArrivalIata() != null ? getArrivalIata().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SuggesterFragmentArgs{selectedAirportField=" + getSelectedAirportField() + ", launchedFromHotelPackage=" + getLaunchedFromHotelPackage() + ", startIata=" + getStartIata() + ", arrivalIata=" + getArrivalIata() + "}";
    }
}
