/*
 * Shows the screen where the user picks a login method. Each time the fragment is created, it
 * records a screen view in analytics. It then inflates the selection layout and, once the host
 * activity exists, sets the host's toolbar title.
 */
package de.zalmebex.android.flight.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.fragments.AbstractFragment;
import de.zalmebex.android.flight.login.activities.AuthenticationActivity;

public class LoginSelectionFragment extends AbstractFragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getAnalytics().trackScreen(ScreenIndex.SELRETRA);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // update the toolbar in AuthenticationActivity
    final AuthenticationActivity parent = (AuthenticationActivity)getActivity();
    // Returns early when the fragment has no activity. The cast expects an AuthenticationActivity
    // host and throws ClassCastException for any other host.
    if(parent==null){
      return;
    }
    parent.setToolbarTitle(getString(R.string.title_login_selection));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.login_selection, container, false);
  }
}
