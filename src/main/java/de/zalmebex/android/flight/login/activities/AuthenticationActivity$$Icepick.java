/*
 * Copies the three @State fields of AuthenticationActivity (validEmail, validPassword, fragmentId)
 * into a Bundle and back. Helper stores each one under a key prefixed with this class's name. save
 * writes the superclass state first. restore reads the fields and then delegates to super.
 */
package de.zalmebex.android.flight.login.activities;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;
import icepick.Injector.Helper;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationActivity$$Icepick<T extends AuthenticationActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Helper H = new Helper("de.zalmebex.android.flight.login.activities.AuthenticationActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is nothing to restore, so the fields keep their current values,
    // for example fragmentId stays at -1 or at the value passed to setFragmentId.
    if (state == null) return;
    target.validEmail = H.getBoolean(state, "validEmail");
    target.validPassword = H.getBoolean(state, "validPassword");
    target.fragmentId = H.getInt(state, "fragmentId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "validEmail", target.validEmail);
    H.putBoolean(state, "validPassword", target.validPassword);
    H.putInt(state, "fragmentId", target.fragmentId);
  }
}
