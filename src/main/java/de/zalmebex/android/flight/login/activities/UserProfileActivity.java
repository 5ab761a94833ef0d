/*
 * Hosts the user profile screen. On first creation it reads the int extra "FRAGMENT_USER_PROFILE"
 * (default 0) and places the profile fragment only when that value equals FRAGMENT_PROFILE. Any
 * other value, FRAGMENT_ACCOUNT included, commits an empty transaction. Toolbar clicks and back
 * both hide the soft keyboard before the normal back handling.
 */
package de.zalmebex.android.flight.login.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.AbstractActivity;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.fragments.FlightUserProfileFragment;
import de.zalmebex.android.flight.login.fragments.UserProfileFragment;

public class UserProfileActivity extends AbstractActivity {

  public static final int FRAGMENT_PROFILE = 0;
  public static final int FRAGMENT_ACCOUNT = 1;

  /**
   * Factory used by onCreate; subclasses can override it to supply another UserProfileFragment.
   */
  protected UserProfileFragment newUserProfileFragment() {
    return new FlightUserProfileFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_userprofile);

    Toolbar toolbar = (Toolbar) findViewById(R.id.userprofile_toolbar);
    toolbar.setOnClickListener(view -> clickToolbar());

    // On recreation the fragment manager has already restored the container fragment, so nothing
    // is added.
    if (savedInstanceState == null) {
      FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
      int fragmentId = getIntent().getIntExtra("FRAGMENT_USER_PROFILE", 0);
      if (fragmentId == FRAGMENT_PROFILE) {
        tr.replace(R.id.container, this.newUserProfileFragment());
      }
      tr.commit();
    }
  }

  @Override
  public Analytics createAnalytics(final TrackerProvider aAnalyticsProvider) {
    // Returns Analytics.NotSending instead of tracker-backed analytics, so the provider goes
    // unused.
    return new Analytics.NotSending();
  }

  public void setToolbarTitle(String title) {
    Toolbar toolbar = (Toolbar) findViewById(R.id.userprofile_toolbar);
    if (toolbar != null) {
      toolbar.setTitle(title);
    }
  }

  public void clickToolbar() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Uses the content view's window token to close the soft keyboard before the activity handles
    // back.
    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputManager != null) {
      inputManager.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
    }
    super.onBackPressed();
  }
}
