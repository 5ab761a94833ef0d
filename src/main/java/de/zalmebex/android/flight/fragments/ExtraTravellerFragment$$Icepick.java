/*
 * Saves the fragment's extraTraveller into a Bundle under the key "extraTraveller", prefixed with
 * this class name, and reads it back on restore. A null bundle makes restore skip everything,
 * including the superclass step. Save runs the superclass step before writing.
 */
package de.zalmebex.android.flight.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ExtraTravellerFragment$$Icepick<T extends ExtraTravellerFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.zalmebex.android.flight.fragments.ExtraTravellerFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.extraTraveller = H.getSerializable(state, "extraTraveller");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "extraTraveller", target.extraTraveller);
  }
}
