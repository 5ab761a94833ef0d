/*
 * Holds the twelve arguments the search form screen receives, read once from a Bundle by
 * fromBundle into a name-keyed map. fromBundle fills every key, using the bundle's value when the
 * key is present and a default otherwise. The defaults are null for the seven string arguments and
 * deeplinkUri, 1 for adults, and 0 for children, infants and comfortClass. The getters cast map
 * entries back to their types, and equals, hashCode and toString walk the same twelve arguments in
 * the same order.
 */
package app.nav;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class SearchFormFragmentArgs implements NavArgs {
    /**
     * Filled only by fromBundle. An instance made with the implicit no-argument constructor starts
     * empty, and its int getters then throw NullPointerException on unboxing.
     */
    public final HashMap arguments = new HashMap();

    /**
     * The bundle must be non-null, since setClassLoader is called on it before any key is checked.
     */
    public static SearchFormFragmentArgs fromBundle(Bundle bundle) {
        SearchFormFragmentArgs searchFormFragmentArgs = new SearchFormFragmentArgs();
        // Uses this class's loader, so the Parcelable deeplinkUri can be rebuilt when the bundle
        // is unparcelled on read.
        bundle.setClassLoader(SearchFormFragmentArgs.class.getClassLoader());
        // A present key is copied as is, even when its value is null; getString then yields null,
        // the same as the missing-key default.
        if (bundle.containsKey("outboundStart")) {
            searchFormFragmentArgs.arguments.put("outboundStart", bundle.getString("outboundStart"));
        } else {
            searchFormFragmentArgs.arguments.put("outboundStart", null);
        }
        if (bundle.containsKey("outboundEnd")) {
            searchFormFragmentArgs.arguments.put("outboundEnd", bundle.getString("outboundEnd"));
        } else {
            searchFormFragmentArgs.arguments.put("outboundEnd", null);
        }
        if (bundle.containsKey("returnStart")) {
            searchFormFragmentArgs.arguments.put("returnStart", bundle.getString("returnStart"));
        } else {
            searchFormFragmentArgs.arguments.put("returnStart", null);
        }
        if (bundle.containsKey("returnEnd")) {
            searchFormFragmentArgs.arguments.put("returnEnd", bundle.getString("returnEnd"));
        } else {
            searchFormFragmentArgs.arguments.put("returnEnd", null);
        }
        if (bundle.containsKey("adults")) {
            searchFormFragmentArgs.arguments.put("adults", Integer.valueOf(bundle.getInt("adults")));
        } else {
            // adults is the only count whose default is not 0, so a bundle with none of these keys
            // yields one adult, no children, no infants and comfortClass 0.
            searchFormFragmentArgs.arguments.put("adults", 1);
        }
        if (bundle.containsKey("children")) {
            searchFormFragmentArgs.arguments.put("children", Integer.valueOf(bundle.getInt("children")));
        } else {
            searchFormFragmentArgs.arguments.put("children", 0);
        }
        if (bundle.containsKey("infants")) {
            searchFormFragmentArgs.arguments.put("infants", Integer.valueOf(bundle.getInt("infants")));
        } else {
            searchFormFragmentArgs.arguments.put("infants", 0);
        }
        if (bundle.containsKey("comfortClass")) {
            searchFormFragmentArgs.arguments.put("comfortClass", Integer.valueOf(bundle.getInt("comfortClass")));
        } else {
            searchFormFragmentArgs.arguments.put("comfortClass", 0);
        }
        if (bundle.containsKey("startDate")) {
            searchFormFragmentArgs.arguments.put("startDate", bundle.getString("startDate"));
        } else {
            searchFormFragmentArgs.arguments.put("startDate", null);
        }
        if (bundle.containsKey("endDate")) {
            searchFormFragmentArgs.arguments.put("endDate", bundle.getString("endDate"));
        } else {
            searchFormFragmentArgs.arguments.put("endDate", null);
        }
        if (bundle.containsKey("tinyId")) {
            searchFormFragmentArgs.arguments.put("tinyId", bundle.getString("tinyId"));
        } else {
            searchFormFragmentArgs.arguments.put("tinyId", null);
        }
        if (bundle.containsKey("deeplinkUri")) {
            // android.net.Uri implements Parcelable, so this check always passes for Uri and the
            // UnsupportedOperationException branch is not reached.
            if (Parcelable.class.isAssignableFrom(Uri.class) || Serializable.class.isAssignableFrom(Uri.class)) {
                // A value of another type stored under "deeplinkUri" makes this cast throw
                // ClassCastException.
                searchFormFragmentArgs.arguments.put("deeplinkUri", (Uri) bundle.get("deeplinkUri"));
            } else {
                throw new UnsupportedOperationException(Uri.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            searchFormFragmentArgs.arguments.put("deeplinkUri", null);
        }
        return searchFormFragmentArgs;
    }

    public int getAdults() {
        // Like the other int getters, it applies no default of its own; the default was already
        // chosen in fromBundle.
        return ((Integer) this.arguments.get("adults")).intValue();
    }

    public int getChildren() {
        return ((Integer) this.arguments.get("children")).intValue();
    }

    public int getComfortClass() {
        return ((Integer) this.arguments.get("comfortClass")).intValue();
    }

    public Uri getDeeplinkUri() {
        // Returns null both when the bundle lacked deeplinkUri and when it held the key with a
        // null value.
        return (Uri) this.arguments.get("deeplinkUri");
    }

    public String getEndDate() {
        return (String) this.arguments.get("endDate");
    }

    public int getInfants() {
        return ((Integer) this.arguments.get("infants")).intValue();
    }

    public String getOutboundEnd() {
        return (String) this.arguments.get("outboundEnd");
    }

    public String getOutboundStart() {
        return (String) this.arguments.get("outboundStart");
    }

    public String getReturnEnd() {
        return (String) this.arguments.get("returnEnd");
    }

    public String getReturnStart() {
        return (String) this.arguments.get("returnStart");
    }

    public String getStartDate() {
        return (String) this.arguments.get("startDate");
    }

    public String getTinyId() {
        return (String) this.arguments.get("tinyId");
    }

    public int hashCode() {
        // Folds the twelve arguments in declaration order with a 31 multiplier, using 0 for each
        // null string or Uri and adding the ints directly. The fold starts from outboundStart's
        // hash plus 31. With outboundStart and outboundEnd both null, the first two steps give (0
        // + 31) * 31 + 0 = 961, and later steps wrap on int overflow.
        return (((((((((((((((((((((((getOutboundStart() != null ? getOutboundStart().hashCode() : 0) + 31) * 31) + (getOutboundEnd() != null ? getOutboundEnd().hashCode() : 0)) * 31) + (getReturnStart() != null ? getReturnStart().hashCode() : 0)) * 31) + (getReturnEnd() != null ? getReturnEnd().hashCode() : 0)) * 31) + getAdults()) * 31) + getChildren()) * 31) + getInfants()) * 31) + getComfortClass()) * 31) + (getStartDate() != null ? getStartDate().hashCode() : 0)) * 31) + (getEndDate() != null ? getEndDate().hashCode() : 0)) * 31) + (getTinyId() != null ? getTinyId().hashCode() : 0)) * 31) + (getDeeplinkUri() != null ? getDeeplinkUri().hashCode() : 0);
    }

    public String toString() {
        // Lists all twelve arguments in declaration order; null values print as "null".
        return "SearchFormFragmentArgs{outboundStart=" + getOutboundStart() + ", outboundEnd=" + getOutboundEnd() + ", returnStart=" + getReturnStart() + ", returnEnd=" + getReturnEnd() + ", adults=" + getAdults() + ", children=" + getChildren() + ", infants=" + getInfants() + ", comfortClass=" + getComfortClass() + ", startDate=" + getStartDate() + ", endDate=" + getEndDate() + ", tinyId=" + getTinyId() + ", deeplinkUri=" + getDeeplinkUri() + "}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SearchFormFragmentArgs searchFormFragmentArgs = (SearchFormFragmentArgs) obj;
        // Each argument is compared by key presence first and then by value, with two nulls
        // counting as equal; the first mismatch returns false.
        if (this.arguments.containsKey("outboundStart") != searchFormFragmentArgs.arguments.containsKey("outboundStart")) {
            return false;
        }
        if (getOutboundStart() == null ? searchFormFragmentArgs.getOutboundStart() != null : !getOutboundStart().equals(searchFormFragmentArgs.getOutboundStart())) {
            return false;
        }
        if (this.arguments.containsKey("outboundEnd") != searchFormFragmentArgs.arguments.containsKey("outboundEnd")) {
            return false;
        }
        if (getOutboundEnd() == null ? searchFormFragmentArgs.getOutboundEnd() != null : !getOutboundEnd().equals(searchFormFragmentArgs.getOutboundEnd())) {
            return false;
        }
        if (this.arguments.containsKey("returnStart") != searchFormFragmentArgs.arguments.containsKey("returnStart")) {
            return false;
        }
        if (getReturnStart() == null ? searchFormFragmentArgs.getReturnStart() != null : !getReturnStart().equals(searchFormFragmentArgs.getReturnStart())) {
            return false;
        }
        if (this.arguments.containsKey("returnEnd") != searchFormFragmentArgs.arguments.containsKey("returnEnd")) {
            return false;
        }
        if (getReturnEnd() == null ? searchFormFragmentArgs.getReturnEnd() != null : !getReturnEnd().equals(searchFormFragmentArgs.getReturnEnd())) {
            return false;
        }
        // Folds the four int arguments and the startDate presence check into one condition. Ints
        // are compared after unboxing, so adults of 1 against 2 fails here.
        if (this.arguments.containsKey("adults") != searchFormFragmentArgs.arguments.containsKey("adults") || getAdults() != searchFormFragmentArgs.getAdults() || this.arguments.containsKey("children") != searchFormFragmentArgs.arguments.containsKey("children") || getChildren() != searchFormFragmentArgs.getChildren() || this.arguments.containsKey("infants") != searchFormFragmentArgs.arguments.containsKey("infants") || getInfants() != searchFormFragmentArgs.getInfants() || this.arguments.containsKey("comfortClass") != searchFormFragmentArgs.arguments.containsKey("comfortClass") || getComfortClass() != searchFormFragmentArgs.getComfortClass() || this.arguments.containsKey("startDate") != searchFormFragmentArgs.arguments.containsKey("startDate")) {
            return false;
        }
        if (getStartDate() == null ? searchFormFragmentArgs.getStartDate() != null : !getStartDate().equals(searchFormFragmentArgs.getStartDate())) {
            return false;
        }
        if (this.arguments.containsKey("endDate") != searchFormFragmentArgs.arguments.containsKey("endDate")) {
            return false;
        }
        if (getEndDate() == null ? searchFormFragmentArgs.getEndDate() != null : !getEndDate().equals(searchFormFragmentArgs.getEndDate())) {
            return false;
        }
        if (this.arguments.containsKey("tinyId") != searchFormFragmentArgs.arguments.containsKey("tinyId")) {
            return false;
        }
        if (getTinyId() == null ? searchFormFragmentArgs.getTinyId() != null : !getTinyId().equals(searchFormFragmentArgs.getTinyId())) {
            return false;
        }
        if (this.arguments.containsKey("deeplinkUri") != searchFormFragmentArgs.arguments.containsKey("deeplinkUri")) {
            return false;
        }
        // The last check decides the result directly: both null, or equal by Uri.equals.
        return getDeeplinkUri() == null ? searchFormFragmentArgs.getDeeplinkUri() == null : getDeeplinkUri().equals(searchFormFragmentArgs.getDeeplinkUri());
    }
}
