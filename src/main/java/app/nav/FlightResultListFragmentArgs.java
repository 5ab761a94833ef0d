/*
 * Holds the navigation arguments of a result list screen in a map keyed by argument name, and
 * converts them to and from a Bundle. fromBundle reads all 14 keys and falls back to a default for
 * each absent one: null for the strings and the Uri, 1 for adults, 0 for the other ints, and false
 * for the flag. toBundle writes every key back with the same defaults. The getters cast values out
 * of the map, and equals, hashCode and toString work only through those getters and key presence.
 */
package app.nav;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class FlightResultListFragmentArgs implements NavArgs {
  /**
   * Filled with every key by fromBundle. On an instance from the no-argument constructor the map
   * is empty, and a primitive getter then throws NullPointerException when it unboxes the missing
   * value.
   */
  public final HashMap args;

  public FlightResultListFragmentArgs() {
    this.args = new HashMap();
  }

  /**
   * Copies the given entries into a new map, so later changes to the passed map do not reach this
   * one. A null map makes putAll throw.
   */
  public FlightResultListFragmentArgs(HashMap argumentsMap) {
    this.args = new HashMap();
    this.args.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FlightResultListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FlightResultListFragmentArgs __result = new FlightResultListFragmentArgs();
    // Setting the loader lets parcelable values such as the Uri be read with this class's loader.
    bundle.setClassLoader(FlightResultListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("outboundStart")) {
      String outboundStart;
      // A present key keeps its stored value, including null. The null default below applies only
      // when the key is absent.
      outboundStart = bundle.getString("outboundStart");
      __result.args.put("outboundStart", outboundStart);
    } else {
      __result.args.put("outboundStart", null);
    }
    if (bundle.containsKey("outboundEnd")) {
      String outboundEnd;
      outboundEnd = bundle.getString("outboundEnd");
      __result.args.put("outboundEnd", outboundEnd);
    } else {
      __result.args.put("outboundEnd", null);
    }
    if (bundle.containsKey("returnStart")) {
      String returnStart;
      returnStart = bundle.getString("returnStart");
      __result.args.put("returnStart", returnStart);
    } else {
      __result.args.put("returnStart", null);
    }
    if (bundle.containsKey("returnEnd")) {
      String returnEnd;
      returnEnd = bundle.getString("returnEnd");
      __result.args.put("returnEnd", returnEnd);
    } else {
      __result.args.put("returnEnd", null);
    }
    if (bundle.containsKey("adults")) {
      int adults;
      // A present key keeps whatever is stored, so an explicit 0 stays 0. The default applies only
      // to a missing key.
      adults = bundle.getInt("adults");
      __result.args.put("adults", adults);
    } else {
      // Adults default to 1, while every other int defaults to 0.
      __result.args.put("adults", 1);
    }
    if (bundle.containsKey("children")) {
      int children;
      children = bundle.getInt("children");
      __result.args.put("children", children);
    } else {
      __result.args.put("children", 0);
    }
    if (bundle.containsKey("infants")) {
      int infants;
      infants = bundle.getInt("infants");
      __result.args.put("infants", infants);
    } else {
      __result.args.put("infants", 0);
    }
    if (bundle.containsKey("comfortClass")) {
      int comfortClass;
      comfortClass = bundle.getInt("comfortClass");
      __result.args.put("comfortClass", comfortClass);
    } else {
      __result.args.put("comfortClass", 0);
    }
    if (bundle.containsKey("startDate")) {
      String startDate;
      startDate = bundle.getString("startDate");
      __result.args.put("startDate", startDate);
    } else {
      __result.args.put("startDate", null);
    }
    if (bundle.containsKey("endDate")) {
      String endDate;
      endDate = bundle.getString("endDate");
      __result.args.put("endDate", endDate);
    } else {
      __result.args.put("endDate", null);
    }
    if (bundle.containsKey("tinyId")) {
      String tinyId;
      tinyId = bundle.getString("tinyId");
      __result.args.put("tinyId", tinyId);
    } else {
      __result.args.put("tinyId", null);
    }
    if (bundle.containsKey("deeplinkUri")) {
      Uri deeplinkUri;
      // The test depends only on the Uri class, not on the value. android.net.Uri implements
      // Parcelable, so the value is read with get and cast. A stored non-Uri object would throw
      // ClassCastException.
      if (Parcelable.class.isAssignableFrom(Uri.class) || Serializable.class.isAssignableFrom(Uri.class)) {
        deeplinkUri = (Uri) bundle.get("deeplinkUri");
      } else {
        throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.args.put("deeplinkUri", deeplinkUri);
    } else {
      __result.args.put("deeplinkUri", null);
    }
    if (bundle.containsKey("dealTrackedFrom")) {
      String dealTrackedFrom;
      dealTrackedFrom = bundle.getString("dealTrackedFrom");
      __result.args.put("dealTrackedFrom", dealTrackedFrom);
    } else {
      __result.args.put("dealTrackedFrom", null);
    }
    if (bundle.containsKey("compareResultsWithPriceAlert")) {
      boolean compareResultsWithPriceAlert;
      // A missing flag becomes false below, and that default matches the one in toBundle.
      compareResultsWithPriceAlert = bundle.getBoolean("compareResultsWithPriceAlert");
      __result.args.put("compareResultsWithPriceAlert", compareResultsWithPriceAlert);
    } else {
      __result.args.put("compareResultsWithPriceAlert", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getOutboundStart() {
    return (String) args.get("outboundStart");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getOutboundEnd() {
    return (String) args.get("outboundEnd");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getReturnStart() {
    return (String) args.get("returnStart");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getReturnEnd() {
    return (String) args.get("returnEnd");
  }

  @SuppressWarnings("unchecked")
  public int getAdults() {
    // Unboxes the stored Integer; the map must hold this key.
    return (int) args.get("adults");
  }

  @SuppressWarnings("unchecked")
  public int getChildren() {
    return (int) args.get("children");
  }

  @SuppressWarnings("unchecked")
  public int getInfants() {
    return (int) args.get("infants");
  }

  @SuppressWarnings("unchecked")
  public int getComfortClass() {
    return (int) args.get("comfortClass");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getStartDate() {
    return (String) args.get("startDate");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getEndDate() {
    return (String) args.get("endDate");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTinyId() {
    return (String) args.get("tinyId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Uri getDeeplinkUri() {
    return (Uri) args.get("deeplinkUri");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getDealTrackedFrom() {
    return (String) args.get("dealTrackedFrom");
  }

  @SuppressWarnings("unchecked")
  public boolean getCompareResultsWithPriceAlert() {
    // Unboxes the stored Boolean, so the key must be present.
    return (boolean) args.get("compareResultsWithPriceAlert");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes every key, present or not, using the fromBundle defaults. For example, an empty map
    // yields adults 1, children 0 and the other keys null or false. fromBundle(toBundle()) then
    // gives back the same values.
    Bundle __result = new Bundle();
    if (args.containsKey("outboundStart")) {
      String outboundStart = (String) args.get("outboundStart");
      __result.putString("outboundStart", outboundStart);
    } else {
      __result.putString("outboundStart", null);
    }
    if (args.containsKey("outboundEnd")) {
      String outboundEnd = (String) args.get("outboundEnd");
      __result.putString("outboundEnd", outboundEnd);
    } else {
      __result.putString("outboundEnd", null);
    }
    if (args.containsKey("returnStart")) {
      String returnStart = (String) args.get("returnStart");
      __result.putString("returnStart", returnStart);
    } else {
      __result.putString("returnStart", null);
    }
    if (args.containsKey("returnEnd")) {
      String returnEnd = (String) args.get("returnEnd");
      __result.putString("returnEnd", returnEnd);
    } else {
      __result.putString("returnEnd", null);
    }
    if (args.containsKey("adults")) {
      int adults = (int) args.get("adults");
      __result.putInt("adults", adults);
    } else {
      __result.putInt("adults", 1);
    }
    if (args.containsKey("children")) {
      int children = (int) args.get("children");
      __result.putInt("children", children);
    } else {
      __result.putInt("children", 0);
    }
    if (args.containsKey("infants")) {
      int infants = (int) args.get("infants");
      __result.putInt("infants", infants);
    } else {
      __result.putInt("infants", 0);
    }
    if (args.containsKey("comfortClass")) {
      int comfortClass = (int) args.get("comfortClass");
      __result.putInt("comfortClass", comfortClass);
    } else {
      __result.putInt("comfortClass", 0);
    }
    if (args.containsKey("startDate")) {
      String startDate = (String) args.get("startDate");
      __result.putString("startDate", startDate);
    } else {
      __result.putString("startDate", null);
    }
    if (args.containsKey("endDate")) {
      String endDate = (String) args.get("endDate");
      __result.putString("endDate", endDate);
    } else {
      __result.putString("endDate", null);
    }
    if (args.containsKey("tinyId")) {
      String tinyId = (String) args.get("tinyId");
      __result.putString("tinyId", tinyId);
    } else {
      __result.putString("tinyId", null);
    }
    if (args.containsKey("deeplinkUri")) {
      Uri deeplinkUri = (Uri) args.get("deeplinkUri");
      // A null Uri goes through putParcelable, so the key is still written, with a null value.
      if (Parcelable.class.isAssignableFrom(Uri.class) || deeplinkUri == null) {
        __result.putParcelable("deeplinkUri", Parcelable.class.cast(deeplinkUri));
      } else if (Serializable.class.isAssignableFrom(Uri.class)) {
        __result.putSerializable("deeplinkUri", Serializable.class.cast(deeplinkUri));
      } else {
        throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent Uri is written as a null value under the key. fromBundle then finds the key and
      // reads null, the same result as an absent key.
      __result.putSerializable("deeplinkUri", null);
    }
    if (args.containsKey("dealTrackedFrom")) {
      String dealTrackedFrom = (String) args.get("dealTrackedFrom");
      __result.putString("dealTrackedFrom", dealTrackedFrom);
    } else {
      __result.putString("dealTrackedFrom", null);
    }
    if (args.containsKey("compareResultsWithPriceAlert")) {
      boolean compareResultsWithPriceAlert = (boolean) args.get("compareResultsWithPriceAlert");
      __result.putBoolean("compareResultsWithPriceAlert", compareResultsWithPriceAlert);
    } else {
      __result.putBoolean("compareResultsWithPriceAlert", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FlightResultListFragmentArgs that = (FlightResultListFragmentArgs) object;
    // Each field is checked in two steps, presence and then value. An instance missing a key
    // differs from one that maps that key to its default.
    if (args.containsKey("outboundStart") != that.args.containsKey("outboundStart")) {
      return false;
    }
    if (getOutboundStart() != null ? !getOutboundStart().equals(that.getOutboundStart()) : that.getOutboundStart() != null) {
      return false;
    }
    if (args.containsKey("outboundEnd") != that.args.containsKey("outboundEnd")) {
      return false;
    }
    if (getOutboundEnd() != null ? !getOutboundEnd().equals(that.getOutboundEnd()) : that.getOutboundEnd() != null) {
      return false;
    }
    if (args.containsKey("returnStart") != that.args.containsKey("returnStart")) {
      return false;
    }
    if (getReturnStart() != null ? !getReturnStart().equals(that.getReturnStart()) : that.getReturnStart() != null) {
      return false;
    }
    if (args.containsKey("returnEnd") != that.args.containsKey("returnEnd")) {
      return false;
    }
    if (getReturnEnd() != null ? !getReturnEnd().equals(that.getReturnEnd()) : that.getReturnEnd() != null) {
      return false;
    }
    if (args.containsKey("adults") != that.args.containsKey("adults")) {
      return false;
    }
    // The ints and the flag are compared with !=. If both instances lack the key, the getters
    // unbox null and throw.
    if (getAdults() != that.getAdults()) {
      return false;
    }
    if (args.containsKey("children") != that.args.containsKey("children")) {
      return false;
    }
    if (getChildren() != that.getChildren()) {
      return false;
    }
    if (args.containsKey("infants") != that.args.containsKey("infants")) {
      return false;
    }
    if (getInfants() != that.getInfants()) {
      return false;
    }
    if (args.containsKey("comfortClass") != that.args.containsKey("comfortClass")) {
      return false;
    }
    if (getComfortClass() != that.getComfortClass()) {
      return false;
    }
    if (args.containsKey("startDate") != that.args.containsKey("startDate")) {
      return false;
    }
    if (getStartDate() != null ? !getStartDate().equals(that.getStartDate()) : that.getStartDate() != null) {
      return false;
    }
    if (args.containsKey("endDate") != that.args.containsKey("endDate")) {
      return false;
    }
    if (getEndDate() != null ? !getEndDate().equals(that.getEndDate()) : that.getEndDate() != null) {
      return false;
    }
    if (args.containsKey("tinyId") != that.args.containsKey("tinyId")) {
      return false;
    }
    if (getTinyId() != null ? !getTinyId().equals(that.getTinyId()) : that.getTinyId() != null) {
      return false;
    }
    if (args.containsKey("deeplinkUri") != that.args.containsKey("deeplinkUri")) {
      return false;
    }
    if (getDeeplinkUri() != null ? !getDeeplinkUri().equals(that.getDeeplinkUri()) : that.getDeeplinkUri() != null) {
      return false;
    }
    if (args.containsKey("dealTrackedFrom") != that.args.containsKey("dealTrackedFrom")) {
      return false;
    }
    if (getDealTrackedFrom() != null ? !getDealTrackedFrom().equals(that.getDealTrackedFrom()) : that.getDealTrackedFrom() != null) {
      return false;
    }
    if (args.containsKey("compareResultsWithPriceAlert") != that.args.containsKey("compareResultsWithPriceAlert")) {
      return false;
    }
    if (getCompareResultsWithPriceAlert() != that.getCompareResultsWithPriceAlert()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Presence is ignored here, which is consistent with equals because equal instances have equal
    // values. Each step computes result = 31 * result + the field's contribution. A null string or
    // Uri adds 0, an int adds its value, and the flag adds 1 or 0.
    int result = 1;
    result = 31 * result + (getOutboundStart() != null ? getOutboundStart().hashCode() : 0);
    result = 31 * result + (getOutboundEnd() != null ? getOutboundEnd().hashCode() : 0);
    result = 31 * result + (getReturnStart() != null ? getReturnStart().hashCode() : 0);
    result = 31 * result + (getReturnEnd() != null ? getReturnEnd().hashCode() : 0);
    result = 31 * result + getAdults();
    result = 31 * result + getChildren();
    result = 31 * result + getInfants();
    result = 31 * result + getComfortClass();
    result = 31 * result + (getStartDate() != null ? getStartDate().hashCode() : 0);
    result = 31 * result + (getEndDate() != null ? getEndDate().hashCode() : 0);
    result = 31 * result + (getTinyId() != null ? getTinyId().hashCode() : 0);
    result = 31 * result + (getDeeplinkUri() != null ? getDeeplinkUri().hashCode() : 0);
    result = 31 * result + (getDealTrackedFrom() != null ? getDealTrackedFrom().hashCode() : 0);
    result = 31 * result + (getCompareResultsWithPriceAlert() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads every value through its getter, so a missing int or boolean key throws here as well.
    return "FlightResultListFragmentArgs{"
        + "outboundStart=" + getOutboundStart()
        + ", outboundEnd=" + getOutboundEnd()
        + ", returnStart=" + getReturnStart()
        + ", returnEnd=" + getReturnEnd()
        + ", adults=" + getAdults()
        + ", children=" + getChildren()
        + ", infants=" + getInfants()
        + ", comfortClass=" + getComfortClass()
        + ", startDate=" + getStartDate()
        + ", endDate=" + getEndDate()
        + ", tinyId=" + getTinyId()
        + ", deeplinkUri=" + getDeeplinkUri()
        + ", dealTrackedFrom=" + getDealTrackedFrom()
        + ", compareResultsWithPriceAlert=" + getCompareResultsWithPriceAlert()
        + "}";
  }
}
