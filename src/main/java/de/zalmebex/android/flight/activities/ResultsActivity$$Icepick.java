/*
 * Saves and restores five fields of a ResultsActivity through a Bundle. save writes them after the
 * parent injector's entries, and restore reads them back before handing off to the parent. Each
 * field uses the same string key in both directions.
 */
package de.zalmebex.android.flight.activities;

import android.os.Bundle;

import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.models.Sort;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ResultsActivity$$Icepick<T extends ResultsActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.zalmebex.android.flight.activities.ResultsActivity$$Icepick.", BUNDLERS);

  @Override public void restore(final T target, final Bundle state) {
    // A null Bundle, as on a first launch, leaves every field at its current value and skips the
    // parent restore as well.
    if (state == null) return;
    target.sort = (Sort) H.getSerializable(state, "sort");
    target.filterOpened = H.getBoolean(state, "filterOpened");
    target.filterButtonEnabled = H.getBoolean(state, "filterButtonEnabled");
    target.densityDpi = H.getInt(state, "densityDpi");
    // The cast relies on APIServices being stored as a Serializable, which is how save writes it.
    target.services = (APIServices) H.getSerializable(state, "services");
    super.restore(target, state);
  }

  @Override public void save(final T target, final Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "sort", target.sort);
    H.putBoolean(state, "filterOpened", target.filterOpened);
    H.putBoolean(state, "filterButtonEnabled", target.filterButtonEnabled);
    H.putInt(state, "densityDpi", target.densityDpi);
    H.putSerializable(state, "services", target.services);
  }
}
