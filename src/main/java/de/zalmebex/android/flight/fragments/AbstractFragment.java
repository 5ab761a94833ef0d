package de.zalmebex.android.flight.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.zalmebex.android.flight.activities.AbstractActivity;
import de.zalmebex.android.flight.analytics.Analytics;

import icepick.Icepick;

/**
 * Base for the app's fragments: keeps their @State fields over a restart, as AbstractActivity
 * does for the activities, and tracks with the analytics that the creator put in the arguments,
 * else with those of the host activity.
 */
public abstract class AbstractFragment extends Fragment {

    protected Analytics analytics;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null && args.getSerializable("k7") != null) {
            analytics = (Analytics) args.getSerializable("k7");
        } else if (context instanceof AbstractActivity) {
            analytics = ((AbstractActivity) context).getAnalytics();
        }
        if (analytics == null) {
            analytics = new Analytics.NotSending();
        }
    }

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

    public Analytics getAnalytics() {
        return analytics;
    }
}
