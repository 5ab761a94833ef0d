/*
 * Hosts the login and registration flow, showing one of five screens in a single container chosen
 * by fragmentId. That id comes from setFragmentId before onCreate, from Icepick on recreation, or
 * from whether an account exists. After recreation the fragment manager brings the fragment back
 * itself, so only the toolbar title is reapplied. Password checks run through CheckPasswordTask,
 * and validatePassword turns the result into coloured TextViews for the active fragment if it is a
 * PasswordHintPresenter. Rule texts come from fetchValidationMessages, which has to complete first
 * for rule keys to resolve.
 */
package de.zalmebex.android.flight.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.AbstractActivity;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.AuthenticationActivityAnalytics;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.fragments.FlightAuthenticationFragment;
import de.zalmebex.android.flight.fragments.FlightLoginFragment;
import de.zalmebex.android.flight.login.fragments.AuthenticationFragment;
import de.zalmebex.android.flight.login.fragments.ForgotPasswordDialogFragment;
import de.zalmebex.android.flight.login.fragments.LoginFragment;
import de.zalmebex.android.flight.login.fragments.LoginSelectionFragment;
import de.zalmebex.android.flight.login.fragments.PasswordHintPresenter;
import de.zalmebex.android.flight.login.fragments.UserRegisteredFragment;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import reise.idealo.library.account.account_util.AccountHelper;
import reise.idealo.library.account.asynctasks.CheckPasswordTask;
import reise.idealo.library.account.asynctasks.ValidationMessagesTask;
import reise.idealo.library.account.model.PasswordRules;
import reise.idealo.library.account.model.PasswordValidation;
import reise.idealo.library.account.model.ValidationMessages;

public class AuthenticationActivity extends AbstractActivity {

  /**
   * Values of fragmentId; the switches in onCreate map each one to a screen and a toolbar title.
   */
  public static final int FRAGMENT_SELECTION = 0;
  public static final int FRAGMENT_LOGIN = 1;
  public static final int FRAGMENT_REGISTER = 2;
  public static final int FRAGMENT_AFTER_REGISTRY = 3;
  public static final int FRAGMENT_FORGOT_PASSWORD = 4;

  /**
   * Either injected through setApiWrap before onCreate or created there; the two password tasks
   * take their SSO API from it.
   */
  private APIWrapper apiWrap;

  @State
  boolean validEmail;
  @State
  boolean validPassword;

  /**
   * Filled asynchronously by fetchValidationMessages; validatePassword skips simple rules whose
   * key has no message here.
   */
  private final ValidationMessages validationMessages = new ValidationMessages();

  /**
   * -1 means no screen was chosen, and onCreate then picks one from the account state.
   */
  @State
  int fragmentId = -1;

  public void setApiWrap(APIWrapper apiWrap) {
    this.apiWrap = apiWrap;
  }

  /**
   * Each factory puts the analytics object into the arguments under "k7"; the login and
   * registration variants also receive the current network state.
   */
  private LoginSelectionFragment newLoginSelectionFragment(Analytics aAnalytics) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("k7", aAnalytics);
    LoginSelectionFragment fragment = new LoginSelectionFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  private LoginFragment newLoginFragment(Analytics aAnalytics) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("k7", aAnalytics);
    FlightLoginFragment fragment = new FlightLoginFragment();
    fragment.setArguments(bundle);
    fragment.setNetworkState(this.getNetworkState());
    return fragment;
  }

  private AuthenticationFragment newAuthenticationFragment(Analytics aAnalytics) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("k7", aAnalytics);
    FlightAuthenticationFragment fragment = new FlightAuthenticationFragment();
    fragment.setArguments(bundle);
    fragment.setNetworkState(this.getNetworkState());
    return fragment;
  }

  private UserRegisteredFragment newUserRegisteredFragment(Analytics aAnalytics) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("k7", aAnalytics);
    UserRegisteredFragment fragment = new UserRegisteredFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * setup which fragment should be shown at first when activity is created
   */
  public void setFragmentId(int id) {
    // This only affects the first screen if it is called before onCreate on a fresh start; after
    // that it only changes the value Icepick saves.
    this.fragmentId = id;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Has to run before fragmentId is read below; on a fresh start the bundle is null and a value
    // set through setFragmentId survives.
    Icepick.restoreInstanceState(this, savedInstanceState);

    setContentView(R.layout.activity_authentication);

    // Keeps a wrapper injected through setApiWrap and only builds a default one when none was set.
    if (this.apiWrap == null) {
      this.apiWrap = new APIWrapper(this);
    }

    ImageView imageView = findViewById(R.id.mainimage);
    Glide.with(this).load(Integer.valueOf(R.drawable.bg_login)).into(imageView);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    // A click anywhere on the toolbar behaves like the back key, including hiding the keyboard.
    toolbar.setOnClickListener(view -> onToolbarClicked());

    // Only a fresh start adds a fragment, because on recreation the container fragment is already
    // restored and replacing it would throw away its state.
    if (savedInstanceState == null) {
      if (this.fragmentId == -1) {
        // Example: with no account on the device fragmentId becomes 0 (selection screen),
        // otherwise 1 (login screen).
        this.fragmentId = AccountHelper.isAccountMissing(this) ? FRAGMENT_SELECTION : FRAGMENT_LOGIN;

      }
      FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
      // An id outside 0..4 matches no case, so an empty transaction is committed and the container
      // stays empty.
      switch (this.fragmentId) {
        case FRAGMENT_SELECTION:
          tr.replace(R.id.container, newLoginSelectionFragment(getAnalytics()));
          break;
        case FRAGMENT_LOGIN:
          tr.replace(R.id.container, newLoginFragment(getAnalytics()));
          break;
        case FRAGMENT_REGISTER:
          tr.replace(R.id.container, newAuthenticationFragment(getAnalytics()));
          break;
        case FRAGMENT_AFTER_REGISTRY:
          tr.replace(R.id.container, newUserRegisteredFragment(getAnalytics()));
          break;
        case FRAGMENT_FORGOT_PASSWORD:
          tr.replace(R.id.container, new ForgotPasswordDialogFragment());
          break;
      }
      tr.commit();
    }
    else {
      // The restored fragmentId selects the title; register and after-registry share the
      // registration title.
      switch (this.fragmentId) {
        case FRAGMENT_SELECTION:
          setToolbarTitle(getString(R.string.login_selection_title));
          break;
        case FRAGMENT_LOGIN:
          setToolbarTitle(getString(R.string.login_sign_in));
          break;
        case FRAGMENT_REGISTER:
          setToolbarTitle(getString(R.string.registration_title));
          break;
        case FRAGMENT_AFTER_REGISTRY:
          setToolbarTitle(getString(R.string.registration_title));
          break;
      }
    }
  }

  @Override
  public Analytics createAnalytics(final TrackerProvider trackerProvider) {
    // Combines the Google Analytics and Firebase trackers supplied by the provider.
    return new AuthenticationActivityAnalytics(trackerProvider.provideGoogleAnalyticsTracker(),
                                               trackerProvider.provideFirebaseAnalyticsTracker());
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Icepick writes the @State fields after the superclass has saved its own state.
    Icepick.saveInstanceState(this, outState);
  }

  @Override
  public void finish() {
    // Every finish reports RESULT_OK to the caller, whatever screen was shown.
    setResult(Activity.RESULT_OK);

    super.finish();
  }

  /**
   * True only when both the email and the password flag have been set to true.
   */
  public boolean hasValidCredentials() {
    return this.validEmail && this.validPassword;
  }

  public boolean isValidEmail() {
    return this.validEmail;
  }

  public void setValidEmail(boolean aValidEmail) {
    this.validEmail = aValidEmail;
  }

  public void setValidPassword(boolean aValidPassword) {
    this.validPassword = aValidPassword;
  }

  public void onLoginButtonClick(View aView) {
    FragmentTransaction tr = getSupportFragmentManager().beginTransaction();

    tr.replace(R.id.container, newLoginFragment(getAnalytics()));
    // Recording the id means it is saved and the matching title is shown after recreation; the
    // replace is not added to the back stack, so back leaves the activity.
    this.fragmentId = FRAGMENT_LOGIN;

    tr.commit();
  }

  public void onRegisterButtonClick(View aView) {
    FragmentTransaction tr = getSupportFragmentManager().beginTransaction();

    tr.replace(R.id.container, newAuthenticationFragment(getAnalytics()));
    this.fragmentId = FRAGMENT_REGISTER;

    tr.commit();
  }

  /**
   * Function to change the title of the toolbar
   */
  public void setToolbarTitle(String title) {
    // findViewById returns null before setContentView or if the layout lacks the id, and then
    // nothing happens.
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (toolbar != null) {
      toolbar.setTitle(title);
    }
  }

  /**
   * Runs the password check task and provides a callback
   */
  public void checkUserPassword(final String aPassword) {
    // The callback uses only the second element of the result; when it is null, the hints and
    // validPassword stay unchanged.
    new CheckPasswordTask(aCheckPasswordTaskResult -> {
      if (aCheckPasswordTaskResult.second != null) {
        validatePassword(aCheckPasswordTaskResult.second);
      }
    }, apiWrap.getSsoApi())
        .execute(aPassword);

  }

  /**
   * Runs a task to get the password rule validation messages
   */
  public void fetchValidationMessages() {
    new ValidationMessagesTask(aValidationMessageResult -> {
      if (aValidationMessageResult.second != null) {
        // Stored for later lookups of rule keys and captions in validatePassword.
        validationMessages.set(aValidationMessageResult.second);
      }
    }, apiWrap.getSsoApi())
        .execute();
  }

  /**
   * When the password is entered, we need to display the correct rules/restrictions
   */
  public void validatePassword(PasswordValidation aPasswordValidation) {
    // Validity comes from the server result, not from the shown rules.
    setValidPassword(aPasswordValidation.isPasswordValid());

    List<TextView> items = new ArrayList<>();

    for (PasswordRules.SimpleRule rule : aPasswordValidation.getSimpleRules()) {
      if (validationMessages.getMessage(rule.getKey()) != null) {
        // Simple rules use no margin and are grey when satisfied, red otherwise.
        items.add(createTextView(validationMessages.getMessage(rule.getKey()), rule.isSatisfied(), false));
      }
    }

    if (aPasswordValidation.getComplexRule() != null) {
      PasswordRules.ComplexRule complexRule = aPasswordValidation.getComplexRule();
      // The caption passes aParentHasChildren true, so it gets the 20 px left margin while its
      // child rules below do not.
      items.add(createTextView(validationMessages.getMessage(complexRule.getCaptionText()), complexRule.isSatisfied(), true));

      for (PasswordRules.SimpleRule rule : complexRule.getSimpleRules()) {
        items.add(createTextView(validationMessages.getMessage(rule.getKey()), rule.isSatisfied(), false));
      }

    }

    for (PasswordValidation.Violations violation : aPasswordValidation.getViolations()) {
      // Violations go through the four-argument overload as a complex parent, so they are always
      // gray_0 with no margin.
      items.add(createTextView(violation.getText(), false, true, false));
    }

    // Nothing is passed on when the list is empty or the container fragment is not a
    // PasswordHintPresenter.
    if (!items.isEmpty()) {
      Fragment activeFragment = getSupportFragmentManager().findFragmentById(R.id.container);
      if (activeFragment instanceof PasswordHintPresenter) {
        ((PasswordHintPresenter) activeFragment).addPasswordHintViews(items);
      }
    }
  }

  /**
   * Shorthand that fixes aComplexParent to false, so the colour depends on aSatisfied.
   */
  private TextView createTextView(String aText, boolean aSatisfied, boolean aParentHasChildren) {
    return createTextView(aText, aSatisfied, false, aParentHasChildren);
  }

  /**
   * Builds one hint line. Margins are in pixels. Example: an unsatisfied simple rule, (text,
   * false, false, false), has no layout params and is red_0, while a violation, (text, false,
   * true, false), is gray_0.
   */
  private TextView createTextView(String aText, boolean aSatisfied, boolean aComplexParent, boolean aParentHasChildren) {
    TextView textView = new TextView(this);
    if (aParentHasChildren) {
      LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      textViewParams.setMargins(20, 0, 0, 0);
      textView.setLayoutParams(textViewParams);
    }
    // set default text color or red, if required condition not fulfilled
    textView.setTextColor(aComplexParent ?
                          ContextCompat.getColor(this, R.color.gray_0) :
                          ContextCompat.getColor(this, aSatisfied ? R.color.gray_5 : R.color.red_0));
    textView.setText(aText);

    return textView;
  }

  public void onToolbarClicked() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Hiding the keyboard first stops it from staying open after the screen pops.
    closeKeyboard();
    super.onBackPressed();
  }

  public void closeKeyboard() {
    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputManager != null) {
      // Uses the content view's window token and flag 0 to hide the soft keyboard for this window.
      inputManager.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
    }
  }

}
