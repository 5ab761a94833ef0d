package app.auth2;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.K_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.I_2;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds state and one-shot events for the login screen and drives Google sign-in. The sign-in
 * client is stored on the shared handler, not here.
 */
public final class SsoLoginViewModel extends ViewModel {

  public final UserSettings userSettings;

  public final SSOGateway gateway;

  public final GoogleSignInHandler googleSignInHandler;

  public final SSOSocialLoginHelper socialLoginHelper;

  public final LinkHelper linkHelper;

  public final FlightSettings flightSettings;

  public final TrackerDispatcher trackerDispatcher;

  public final String forgottenPasswordUrl;

  public final LocaleHelper localeHelper;

  public final B2.e_2 coroutineLauncher;

  public final MutableLiveData state;

  public final ObserverLiveData loginEvent;

  public final ObserverLiveData registerEvent;

  public final ObserverLiveData passwordEvent;

  public final ObserverLiveData closeEvent;

  public final MutableLiveData loggedIn;

  public MutableLiveData socialSignInResult;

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
      final B2.e_2 coroutineLauncher) {
    super();

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(forgottenPasswordUrl, "forgottenPasswordUrl");

    this.gateway = gateway;
    this.userSettings = userSettings;
    this.googleSignInHandler = googleSignInHandler;
    this.socialLoginHelper = socialLoginHelper;
    this.linkHelper = linkHelper;
    this.flightSettings = flightSettings;
    this.trackerDispatcher = trackerDispatcher;
    this.forgottenPasswordUrl = forgottenPasswordUrl;
    this.localeHelper = localeHelper;
    this.coroutineLauncher = coroutineLauncher;
    this.state = new MutableLiveData();
    this.loginEvent = new ObserverLiveData();
    this.registerEvent = new ObserverLiveData();
    this.passwordEvent = new ObserverLiveData();
    this.closeEvent = new ObserverLiveData();
    // loggedIn starts false until a login or logout result updates it.
    this.loggedIn = new MutableLiveData(false);
    this.socialSignInResult = new MutableLiveData();
  }

  /**
   * Does nothing while configureSignInClient has not yet set a client.
   */
  public final void launchSignIn(final f.c_2 resultLauncher) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
    final GoogleSignInHandler handler = this.googleSignInHandler;
    final E1.a client = handler.googleSignInClient;
    if (client != null) {
      final Context applicationContext = client.getApplicationContext();
      final int mode = client.d();
      // Shifts the mode to a zero-based index. A mode of 0 makes throw null raise a
      // NullPointerException.
      final int modeIndex = mode - 1;
      if (mode == 0) {
        throw null;
      }
      // Pick the sign-in intent that fits the client's mode.
      Intent intent;
      // Mode 3 gets the APPAUTH_SIGN_IN action, mode 4 the plain intent, and any other mode the
      // NO_IMPL action.
      if (modeIndex != 2) {
        if (modeIndex != 3) {
          final GoogleSignInOptions apiOptions = (GoogleSignInOptions) client.getApiOptions();
          F1.h_2.a.a("getNoImplementationSignInIntent()", new Object[0]);
          intent = F1.h_2.a(applicationContext, apiOptions);
          intent.setAction("com.google.android.gms.auth.NO_IMPL");
        } else {
          intent = F1.h_2.a(applicationContext, (GoogleSignInOptions) client.getApiOptions());
        }
      } else {
        final GoogleSignInOptions apiOptions = (GoogleSignInOptions) client.getApiOptions();
        F1.h_2.a.a("getFallbackSignInIntent()", new Object[0]);
        intent = F1.h_2.a(applicationContext, apiOptions);
        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
      }
      resultLauncher.a(intent);
    }
  }

  /**
   * The outcome goes to SignInResultHandler, which gets the same action and results.
   */
  public final void signInWithFirebase(final FirebaseSignInResults firebaseSignInResults, final SSOSocialLoginHelper.SSOAction action) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firebaseSignInResults, "firebaseSignInResults");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
    this.socialLoginHelper.signIn(
        firebaseSignInResults,
        action,
        new SignInResultHandler(this, action, firebaseSignInResults));
  }

  public final void configureSignInClient(final K_2 context) {
    // The server client id comes from an application string resource and is logged before use.
    final String clientId = this.flightSettings.application.getString(2131886260);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clientId, "getString(...)");
    final GoogleSignInHandler handler = this.googleSignInHandler;
    a8.b_2.e("GOOGLE_CLOUD_CLIENT_ID = " + clientId);

    // Starts from the default options, copies their fields, and then sets the client id and scopes
    // on top.
    GoogleSignInOptions options = GoogleSignInOptions.n;

    HashSet scopes = new HashSet();
    new HashMap();

    I_2.j(options);

    scopes.addAll(options.e);

    final String existingClientId = options.j;
    final Account account = options.f;
    final String domainValue = options.k;
    final HashMap extensionMap = GoogleSignInOptions.f(options.l);
    final String sessionValue = options.m;
    scopes.add(GoogleSignInOptions.o);
    I_2.f(clientId);

    // Fails when the defaults already carry a server client id different from clientId.
    I_2.a("two different server client ids provided", existingClientId == null || existingClientId.equals(clientId));

    // When scope r is present, scope q is dropped from the set.
    if (scopes.contains(GoogleSignInOptions.r)) {
      Scope scope = GoogleSignInOptions.q;
      if (scopes.contains(scope)) {
        scopes.remove(scope);
      }
    }

    // Scope p is added whenever there is no account or the scope set is non-empty.
    if (account == null || !scopes.isEmpty()) {
      scopes.add(GoogleSignInOptions.p);
    }

    final boolean authFlag = options.h;
    final boolean refreshFlag = options.i;
    // The rebuilt options keep account, flags h and i, domain, extensions and session from the
    // defaults. Only the scopes and client id change.
    options =
        new GoogleSignInOptions(
            3,
            new ArrayList(scopes),
            account,
            true,
            authFlag,
            refreshFlag,
            clientId,
            domainValue,
            extensionMap,
            sessionValue);
    final com.google.android.gms.common.api.i_2 api = z1.a.a;
    final com.google.android.gms.common.api.internal.a apiSupport = new com.google.android.gms.common.api.internal.a();

    // Client callbacks run on the main looper. A null looper fails the check before the client is
    // built.
    final Looper mainLooper = context.getMainLooper();
    I_2.k(mainLooper, "Looper must not be null.");
    final com.google.android.gms.common.api.j clientSettings =
        new com.google.android.gms.common.api.j(apiSupport, mainLooper);
    // Replaces any earlier client. launchSignIn and signOut always use whichever client is
    // current.
    handler.googleSignInClient = new E1.a(context, context, api, options, clientSettings);
  }

  /**
   * Nothing happens without a client, or when signOut returns no task. The callback is registered
   * only when a task exists.
   */
  public final void signOut(final kotlin.jvm.functions.Function0 onSignOut) {
    final r0.q callback = new r0.q(onSignOut);
    final GoogleSignInHandler handler = this.googleSignInHandler;
    final E1.a client = handler.googleSignInClient;
    if (client != null) {
      final Task task = client.signOut();
      if (task != null) {
        task.addOnCompleteListener(new SignOutCallback(handler, callback, 0));
      }
    }
  }

  /**
   * Requires LocaleHelper.isGermanLocale to hold and signInDisabled to be false.
   */
  public final boolean isSignInAvailable() {
    final FlightAppSettings settings = this.flightSettings;
    return LocaleHelper.isGermanLocale(settings.application)
        && !settings.signInDisabled;
  }
}
