/*
 * Holds the state of a sign-in and registration flow: the SSO gateway and tracker, one-shot event
 * LiveData for the login, registration and password screens, dialog answers and plain flags. It
 * also provides toErrorMessage, which LoginHandler uses to turn a login error into a pair of
 * string resource ids for a Failure state.
 */
package app.auth2;

import androidx.lifecycle.ViewModel;

import de.zalmebex.android.core.services.sso.SSOConnector;
import de.zalmebex.android.core.services.sso.SSOGateway;

import de.zalmebex.android.flight.R;
import java.net.UnknownHostException;

import app.analytics.TrackerDispatcher;
import app.livedata.ObserverLiveData;

public final class SignInViewModel extends ViewModel {

  public final TrackerDispatcher trackerDispatcher;

  public final SSOGateway gateway;

  public boolean inProgress;

  public final ObserverLiveData loginEvent;
  public final ObserverLiveData registerEvent;
  public final ObserverLiveData passwordEvent;
  /** The registration's dialog answers and the sign-in method picked after a known email. */
  public final ObserverLiveData signInMethod = new ObserverLiveData();
  public final ObserverLiveData emailKnownDialog = new ObserverLiveData();
  public final ObserverLiveData emailChangeDialog = new ObserverLiveData();
  public boolean socialSignUpPending;
  /** The terms switch of the terms-of-service screen, as the user last set it. */
  public boolean termsAccepted;
  /** Whether the registration was opened from the account tab; the email-sent screen ends it. */
  public boolean isSelreTraFlow = true;

  /**
   * Only the three event LiveData are created here, since the dialog ones come from their field
   * initialisers; the flags start false except isSelreTraFlow, which starts true.
   */
  public SignInViewModel(final TrackerDispatcher trackerDispatcher, final SSOGateway gateway) {
    this.trackerDispatcher = trackerDispatcher;
    this.gateway = gateway;
    this.loginEvent = new ObserverLiveData();
    this.registerEvent = new ObserverLiveData();
    this.passwordEvent = new ObserverLiveData();
  }

  // Maps a login error to a pair of string resource ids.
  public static final kotlin.Pair toErrorMessage(final SignInViewModel viewModel, final Throwable error) {
    // The checks run in order and the first match wins. UnknownHostException gives (message_6,
    // flight_results_callback_title_4); WrongName with code 2 gives (message_2, message_4), and
    // with any other code (message, message_3); WrongPassword gives (message_6, message_5);
    // anything else, null included, gives (message_6, header).
    final kotlin.Pair message;
    if (error instanceof UnknownHostException) {
      message = new kotlin.Pair(Integer.valueOf(R.string.sign_in_view_model_message_6), Integer.valueOf(R.string.flight_results_callback_title_4));
    } else if (error instanceof SSOConnector.WrongName) {
      if (((SSOConnector.WrongName) error).getCode() == 2) {
        message = new kotlin.Pair(Integer.valueOf(R.string.sign_in_view_model_message_2), Integer.valueOf(R.string.sign_in_view_model_message_4));
      } else {
        message = new kotlin.Pair(Integer.valueOf(R.string.sign_in_view_model_message), Integer.valueOf(R.string.sign_in_view_model_message_3));
      }
    } else if (error instanceof SSOConnector.WrongPassword) {
      message = new kotlin.Pair(Integer.valueOf(R.string.sign_in_view_model_message_6), Integer.valueOf(R.string.sign_in_view_model_message_5));
    } else {
      message = new kotlin.Pair(Integer.valueOf(R.string.sign_in_view_model_message_6), Integer.valueOf(R.string.header));
    }

    return message;
  }

  public final void updateTerms(boolean accepted) {
    this.termsAccepted = accepted;
  }
}
