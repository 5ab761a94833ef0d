package de.zalmebex.android.flight.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.zalmebex.android.flight.analytics.Analytics;

import icepick.Icepick;

/**
 * Base for the app's fragments: keeps their @State fields over a restart, as AbstractActivity
 * does for the activities, and hands out the analytics that the creator put in the arguments.
 */
public abstract class AbstractFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * The analytics given under "k7" in the arguments; null when there are none.
     */
    public Analytics getAnalytics() {
        Bundle args = getArguments();
        return args == null ? null : (Analytics) args.getSerializable("k7");
    }
}
