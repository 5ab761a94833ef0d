/*
 * Writes the activity's fragmentId into a Bundle under the key "fragmentId" and reads it back,
 * chaining to the superclass injector in both directions. restore does nothing for a null bundle,
 * so fragmentId keeps its current value, -1 on a fresh activity.
 */
package de.zalmebex.android.flight.activities;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FlightUserProfileActivity$$Icepick<T extends de.zalmebex.android.flight.activities.FlightUserProfileActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap();
    private static final Injector.Helper HELPER;

    static {
        HELPER = new Injector.Helper("de.zalmebex.android.flight.activities.FlightUserProfileActivity$$Icepick.", BUNDLERS);
    }

    public FlightUserProfileActivity$$Icepick() {
    }

    public void restore(T target, Bundle state) {
        if (state == null) {
            return;
        } else {
            target.fragmentId = HELPER.getInt(state, "fragmentId");
            super.restore(target, state);
        }
    }

    /**
     * save lets the superclass write first and then adds fragmentId; restore reads fragmentId
     * before handing the bundle to the superclass.
     */
    public void save(T target, Bundle state) {
        super.save(target, state);
        HELPER.putInt(state, "fragmentId", target.fragmentId);
    }
}
