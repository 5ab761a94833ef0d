/*
 * Drives Google and SSO sign-in for a login screen and exposes the outcomes as LiveData.
 * configureSignInClient must run before launchSignIn and signOut, because both do nothing while
 * googleSignInClient is null. FirebaseResultHandler passes non-null Firebase results to
 * signInWithFirebase with LOGIN, which hands them to socialLoginHelper together with an
 * SsoResultHandler. LoginCoroutine posts loggedIn from a login result, LogoutHandler clears it,
 * and CheckEmailHandler writes socialSignInResult. isSignInAvailable gates the feature on a German
 * locale and a settings flag.
 */
package app.auth2;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import de.zalmebex.android.core.services.sso.FirebaseSignInResults;
import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper;

import app.analytics.TrackerDispatcher;
import app.auth.GoogleSignInHandler;
import app.auth.SignOutCallback;
import app.flight.lambda.FlightSettings;
import app.intent.LinkHelper;
import app.livedata.ObserverLiveData;
import app.locale.LocaleHelper;
import app.startup.FlightAppSettings;
import app.startup.UserSettings;

import app.logging.Logger2;
import de.zalmebex.android.flight.R;

public final class SsoLoginViewModel extends ViewModel {

  public final UserSettings userSettings;

  public final SSOGateway ssoGateway;

  public final GoogleSignInHandler googleSignInHandler;

  public final SSOSocialLoginHelper socialLoginHelper;

  public final LinkHelper linkHelper;

  public final FlightSettings flightSettings;

  public final TrackerDispatcher tracker;

  /**
   * This is the only dependency the constructor null-checks; the others are stored as given.
   */
  public final String forgottenPasswordUrl;

  public final LocaleHelper localeHelper;

  public final app.coroutines.CoroutineLauncher coroutineLauncher;

  public MutableLiveData loginState;

  /**
   * loginEvent, registerEvent, passwordEvent and closeEvent are ObserverLiveData created in the
   * constructor, and none of them is fired by this class.
   */
  public final ObserverLiveData loginEvent;

  public final ObserverLiveData registerEvent;

  public final ObserverLiveData passwordEvent;

  public final ObserverLiveData closeEvent;

  /**
   * Starts as false; LoginCoroutine posts true only for a successful login, and LogoutHandler sets
   * false after a successful logout.
   */
  public final MutableLiveData loggedIn;

  /**
   * Receives SuccessResult, AuthenticationIntercepted or ErrorResult from CheckEmailHandler.
   */
  public MutableLiveData socialSignInResult;

  /** The social sign-up dialogs' answers (cancel, terms confirmed, terms link); signInSuccess, which the registration observes (CreateAccountDialogLambda 4), is posted by nothing. */
  public final ObserverLiveData dialogCancelClick = new ObserverLiveData();
  public final ObserverLiveData termsDialogConfirm = new ObserverLiveData();
  public final ObserverLiveData termsClick = new ObserverLiveData();
  public final ObserverLiveData signInSuccess = new ObserverLiveData();
  /** Set by the registration's result handler (DispatchLambda 5) once the account is made or signed in. */
  public final MutableLiveData progressVisible = new MutableLiveData();

  public boolean flag;

  public Integer pendingValue;

  public SsoLoginViewModel(
      final SSOGateway gateway,
      final UserSettings userSettings,
      final GoogleSignInHandler googleSignInHandler,
      final SSOSocialLoginHelper socialLoginHelper,
      final LinkHelper linkHelper,
      final FlightSettings flightSettings,
      final TrackerDispatcher trackerDispatcher,
      final String forgottenPasswordUrl,
      final LocaleHelper localeHelper,
      final app.coroutines.CoroutineLauncher coroutineLauncher) {
    super();

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(forgottenPasswordUrl, "forgottenPasswordUrl");

    this.ssoGateway = gateway;
    this.userSettings = userSettings;
    this.googleSignInHandler = googleSignInHandler;
    this.socialLoginHelper = socialLoginHelper;
    this.linkHelper = linkHelper;
    this.flightSettings = flightSettings;
    this.tracker = trackerDispatcher;
    this.forgottenPasswordUrl = forgottenPasswordUrl;
    this.localeHelper = localeHelper;
    this.coroutineLauncher = coroutineLauncher;
    // Unlike loggedIn, loginState and socialSignInResult start with no value, so observers get
    // nothing until one is set.
    this.loginState = new MutableLiveData();
    this.loginEvent = new ObserverLiveData();
    this.registerEvent = new ObserverLiveData();
    this.passwordEvent = new ObserverLiveData();
    this.closeEvent = new ObserverLiveData();
    this.loggedIn = new MutableLiveData(false);
    this.socialSignInResult = new MutableLiveData();
  }

  public final void launchSignIn(final androidx.activity.result.ActivityResultLauncher resultLauncher) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
    final GoogleSignInHandler handler = this.googleSignInHandler;
    final GoogleSignInClient client = handler.googleSignInClient;
    // Without a configured client no intent is launched, so the result launcher never reports back
    // for this call.
    if (client != null) {
      resultLauncher.launch(client.getSignInIntent());
    }
  }

  /**
   * The outcome goes to SsoResultHandler, which gets the same action and results.
   */
  public final void signInWithFirebase(final FirebaseSignInResults firebaseSignInResults, final SSOSocialLoginHelper.SSOAction action) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firebaseSignInResults, "firebaseSignInResults");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
    this.socialLoginHelper.signIn(
        firebaseSignInResults,
        action,
        new SsoResultHandler(this, action, firebaseSignInResults));
  }

  public final void configureSignInClient(final FragmentActivity context) {
    // The client id comes from the app's string resources, and the check below fails if getString
    // returned null.
    final String clientId = this.flightSettings.application.getString(R.string.client_id);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clientId, "getString(...)");
    final GoogleSignInHandler handler = this.googleSignInHandler;
    Logger2.debug("GOOGLE_CLOUD_CLIENT_ID = " + clientId);
    // The default sign-in options with the server client id, whose id token the SSO accepts.
    final GoogleSignInOptions options =
        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(clientId)
            .requestEmail()
            .build();
    // Each call replaces the stored client, so launchSignIn and signOut use the client built from
    // the latest activity.
    handler.googleSignInClient = GoogleSignIn.getClient(context, options);
  }

  public final void signOut(final kotlin.jvm.functions.Function0 onSignOut) {
    final GoogleSignInHandler handler = this.googleSignInHandler;
    final GoogleSignInClient client = handler.googleSignInClient;
    // With no client or no sign-out task, this method never runs onSignOut; otherwise it is handed
    // to SignOutCallback, which the task calls when it completes.
    if (client != null) {
      final Task task = client.signOut();
      if (task != null) {
        task.addOnCompleteListener(new SignOutCallback(handler, onSignOut, 0));
      }
    }
  }

  public final boolean isSignInAvailable() {
    final FlightAppSettings settings = this.flightSettings;
    // Both conditions must hold, a German locale per LocaleHelper and signInDisabled false; for
    // example, a German locale with sign-in disabled gives false.
    return LocaleHelper.isGermanLocale(settings.application)
        && !settings.signInDisabled;
  }
}
