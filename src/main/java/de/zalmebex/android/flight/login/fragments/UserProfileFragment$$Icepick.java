/*
 * Copies the three @State fields of UserProfileFragment into a Bundle and back. The shared Helper
 * prefixes each key with this class name. save lets the parent injector write first, then adds
 * these fields.
 */
package de.zalmebex.android.flight.login.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class UserProfileFragment$$Icepick<T extends UserProfileFragment> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("de.zalmebex.android.flight.login.fragments.UserProfileFragment$$Icepick.", BUNDLERS);

    /**
     * A null bundle, as on the first creation of the fragment, leaves checkedGender,
     * initialDateOfBirth and dateSelection at their defaults.
     */
    @Override public void restore(T target, Bundle state) {
        if (state == null) {
            return;
        }
        target.checkedGender = H.getInt(state, "checkedGender");
        target.initialDateOfBirth = H.getString(state, "initialDateOfBirth");
        target.dateSelection = H.getInt(state, "dateSelection");
        super.restore(target, state);

    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putInt(state, "checkedGender", target.checkedGender);
        H.putString(state, "initialDateOfBirth", target.initialDateOfBirth);
        H.putInt(state, "dateSelection", target.dateSelection);
    }
}
