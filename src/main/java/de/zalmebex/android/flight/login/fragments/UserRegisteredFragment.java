/*
 * Shown after registration. It records an Adjust event only on the fragment's first creation and
 * fills the confirmation text with the "EMAIL" argument. It also loads the logo into the host
 * activity's header view. The positive button records an analytics event, opens
 * UserProfileActivity and finishes this activity; the negative button just finishes it.
 */
package de.zalmebex.android.flight.login.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.fragments.AbstractFragment;
import de.zalmebex.android.flight.login.activities.UserProfileActivity;

public class UserRegisteredFragment extends AbstractFragment {

    TextView confirmEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on the first creation of the fragment, not on recreation.
        if (savedInstanceState == null) {
            Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN")); // Token for registered user
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registered, container, false);
        view.findViewById(R.id.positive_action).setOnClickListener(addInfo -> goToProfileScreen());
        view.findViewById(R.id.negative_action).setOnClickListener(neutral -> goToStartScreen());
        confirmEmail = view.findViewById(R.id.txtConfirmEmail);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires an arguments bundle. Without an "EMAIL" entry the text keeps its layout value.
        String email = getArguments().getString("EMAIL");
        if (email != null) {
            confirmEmail.setText(getString(R.string.txt_confirm_email, email));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The header view belongs to the activity layout, which exists once onActivityCreated
        // runs.
        ImageView header = getActivity().findViewById(R.id.header);
        Glide.with(this).load(R.drawable.logo_transparent).into(header);
    }

    public void goToStartScreen() {
        getActivity().finish();
    }

    public void goToProfileScreen() {
        // Tracking is skipped when no Analytics instance is available; navigation still happens.
        Analytics analytics = getAnalytics();
        if (analytics != null) {
            analytics.trackEvent(EventIndex.USER_LOGIN_ADD_INFO);
        }

        FragmentActivity activity = getActivity();
        // Finishing after starting the profile screen means Back does not return to this
        // confirmation.
        activity.startActivity(new Intent(activity, UserProfileActivity.class));
        activity.finish();
    }
}
