/*
 * Extends the user profile screen with two traveller pages and picks the page from fragmentId,
 * which Icepick keeps across recreation. On a fresh start the id comes from the
 * "FRAGMENT_USER_PROFILE" extra, default 0, unless setFragmentId already set it. After recreation
 * only the toolbar title is set from the restored id, and Android brings back the fragments
 * themselves.
 */
package de.zalmebex.android.flight.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.fragments.ExtraTravellerFragment;
import de.zalmebex.android.flight.fragments.ExtraTravellerListFragment;
import de.zalmebex.android.flight.login.activities.UserProfileActivity;

import icepick.Icepick;
import icepick.State;

public class FlightUserProfileActivity extends UserProfileActivity {
    /**
     * Page ids: 0 is the main profile and 1 the newsletter title; 2 and 3 below are the traveller
     * list and a single traveller.
     */
    public final static int FRAGMENT_EXTRA_TRAVELLER_LIST = 2;
    public final static int FRAGMENT_EXTRA_TRAVELLER = 3;

    @State
    int fragmentId = -1;

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the switch statements below so that a restored id is the one they see.
        Icepick.restoreInstanceState(this, savedInstanceState);

        setContentView(R.layout.activity_user_profile);

        final View myToolbar = findViewById(R.id.user_profile_toolbar);
        myToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                clickToolbar();
            }
        });

        if (savedInstanceState == null) {
            if (fragmentId == -1) {
                fragmentId = getIntent().getIntExtra("FRAGMENT_USER_PROFILE", 0);
            }
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Any id other than 0, 2 or 3 (1, for example) adds no fragment, so an empty
            // transaction is committed.
            switch (fragmentId) {
                case FRAGMENT_EXTRA_TRAVELLER_LIST:
                    fragmentTransaction.replace(R.id.fragment_container, new ExtraTravellerListFragment());
                    break;
                case FRAGMENT_EXTRA_TRAVELLER:
                    fragmentTransaction.replace(R.id.fragment_container, new ExtraTravellerFragment());
                    break;
                case 0:
                    fragmentTransaction.replace(R.id.fragment_container, newUserProfileFragment());
                    break;
            }
            fragmentTransaction.commit();
        } else {
            // An id with no case here leaves the toolbar title unchanged.
            switch (fragmentId) {
                case 1:
                    setToolbarTitle(getString(R.string.my_newsletter));
                    break;
                case FRAGMENT_EXTRA_TRAVELLER_LIST:
                case FRAGMENT_EXTRA_TRAVELLER:
                    setToolbarTitle(getString(R.string.t_user_profile_traveller_title));
                    break;
                case 0:
                    setToolbarTitle(getString(R.string.login_user_profile_title));
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Icepick writes after super, so fragmentId is stored alongside the superclass state.
        Icepick.saveInstanceState(this, outState);
    }
}
