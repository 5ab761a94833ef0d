package app.shell;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.storage.StorageHelper;

/**
 * Back-stack change listener that only reads the first fragment of the
 * monitored fragment manager.
 */
public final class FragmentLifecycleListener implements FragmentManager.OnBackStackChangedListener {
    public final FragmentManager fragmentManager;

    /**
     * @param fragmentManager     The fragment manager to monitor
     * @param savedInstanceState  Saved instance state (unused)
     * @param storageHelper       Storage helper (unused)
     */
    public FragmentLifecycleListener(FragmentManager fragmentManager, Bundle savedInstanceState, StorageHelper storageHelper) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onBackStackChanged() {
        // Reads only index 0, so the fragment store must hold at least one fragment whenever the
        // back stack changes.
        Fragment fragment = fragmentManager.getFragments().get(0);
    }
}
