package app.selretra.handlers;

import app.flow.StateHolder;
import app.navigation3.FragmentNavigator;
import app.navigation3.NavBackStackEntry;
import android.util.Log;
import androidx.fragment.app.Fragment;

/**
 * CreateAccountCancelLambda's library-internal role, moved here unchanged: kind 3 is the navigation
 * library's FragmentNavigator callback that marks the back stack's transitions complete when a
 * fragment's view model is cleared (navigation 2.4's FragmentNavigator state and
 * markTransitionComplete; the app's navigation 2.3.5 has neither, and no class of the app builds
 * this kind). This file stays out of the build.
 */
public abstract class LibraryOutlines {
    public int kind;
    public Object first;
    public Object second;

    public LibraryOutlines(Fragment fragment, NavBackStackEntry navBackStackEntry, FragmentNavigator fragmentNavigator) {
        this.kind = 3;
        this.first = fragmentNavigator;
        this.second = fragment;
    }

    public final Object invoke() {
        Object unit = null;
        switch (this.kind) {
            case 3: {
                FragmentNavigator fragmentNavigator = (FragmentNavigator) this.first;
                // Marks every entry currently on the back stack as transition complete.
                for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) ((StateHolder) fragmentNavigator.backStack.flow).getValue()) {
                    // Level 2 is Log.VERBOSE, checked against the FragmentManager tag.
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + (Fragment) this.second + " viewmodel being cleared");
                    }
                    fragmentNavigator.markTransitionComplete(entry);
                }
                return unit;
            }
        }
        return unit;
    }
}
