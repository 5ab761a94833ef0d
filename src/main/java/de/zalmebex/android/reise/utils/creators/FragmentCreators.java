/*
 * Static helpers that convert a fragment, class name, callable or serializable object into a
 * FragmentCreator, giving null when conversion fails.
 */
package de.zalmebex.android.reise.utils.creators;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.concurrent.Callable;

public class FragmentCreators {

    private FragmentCreators() {
    }

    /**
     * Any other Serializable, or null, yields null.
     */
    public static FragmentCreator from(Serializable object) {
        if (object instanceof FragmentCreator) {
            return from((FragmentCreator) object);
        }
        if (object instanceof String) {
            return from((String) object);
        }
        return null;
    }

    public static FragmentCreator from(Fragment fragment) {
        // The creator returns this same fragment instance on every create call.
        return () -> fragment;
    }

    /**
     * Needs a no-argument constructor; a missing class, failed instantiation or a class that is
     * not a FragmentCreator all end in the catch and return null.
     */
    public static FragmentCreator from(String fragmentCreatorClassName) {
        FragmentCreator fragmentCreator = null;
        try {
            fragmentCreator = (FragmentCreator) Class.forName(fragmentCreatorClassName).newInstance();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return fragmentCreator;
    }

    public static FragmentCreator from(Callable<FragmentCreator> creator) {
        try {
            // Exceptions thrown by call become a null result.
            return creator.call();
        } catch (Exception e) {
            return null;
        }
    }

    public static FragmentCreator from(FragmentCreator creator) {
        return creator;
    }

}
