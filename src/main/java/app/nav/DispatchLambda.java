/*
 * Routes many one-argument callbacks through one Function1, where the integer kind picks a branch
 * in invoke and the receiver and argument captured at construction are cast to the types that
 * branch expects. The branches reload recent searches, react to sign-up and terms-of-service
 * results, and forward dialog clicks to view models. Others launch repository and price-alert
 * coroutines, resolve a chosen suggester airport, or switch watchlist tabs. Each branch reads from
 * or writes to its captured fragment or view model and returns Unit, so one class can be handed to
 * any API that takes a Kotlin lambda. A kind must be paired with receiver and argument of the
 * matching types, or the casts throw ClassCastException.
 */
package app.nav;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;

import app.account.AuthEvent;
import app.analytics.TrackerDispatcher;
import app.auth2.AuthResult;
import app.auth2.AuthenticationIntercepted;
import app.auth2.SignInViewModel;
import app.auth2.Email;
import app.auth2.ErrorResult;
import app.auth2.Failure;
import app.auth2.Loading;
import app.auth2.LoginState;
import app.auth2.RegionViewModel;
import app.auth2.SignInMethod;
import app.auth2.Success;
import app.auth2.SuccessResult;
import app.auth2.WrongCredentials;
import app.consent.MultiPurposeHandler;
import de.zalmebex.android.flight.R;
import dialogs.WarningDialogHelper;
import app.flight.data.Airport;
import de.zalmebex.android.core.services.deals.FlightDeal;
import app.flight.search.FlightResultListViewModel;
import app.livedata.ObserverLiveData;
import app.selretra.handlers.NavigateOrToastLambda;
import app.pricealert.PriceAlert;
import app.search.LogAndCollectTask;
import app.search.SearchRepository;
import app.search.results.DealType;
import app.search.results.WatchlistTrackingEvent;
import suggester.SearchState;
import suggester.SearchViewModel;
import app.tasks.SuspendCallback;
import app.watchlist.PriceAlertSetupContinuation;
import app.watchlist.PriceAlertViewModel;
import constraints.FilterMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraTermsOfServiceFragment;
import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.suggester.SuggesterFragment;
import de.zalmebex.android.flight.ui.watchlist.flights.BookmarkedFlightsFragment;
import de.zalmebex.android.flight.ui.watchlist.flights.WatchlistFlightsFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import kotlin.NoWhenBranchMatchedException;

public final class DispatchLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0, 5 to 10 and 12 have their own branches, and every other
     * value falls to the watchlist-tab branch in default.
     */
    public final int kind;

    /**
     * Object the branch acts on, such as a fragment or view model; its runtime type must match
     * what the chosen kind casts it to.
     */
    public final Object receiver;

    /**
     * Extra value captured with the callback, depending on kind: a View, an entered email string,
     * a SignInMethod, NavDirections, a FlightDeal, a navigation callback, an online airport, a
     * Flight or a FragmentContainerView.
     */
    public final Object argument;

    public DispatchLambda(int kind, Object receiver, Object argument) {
        // Arity 1 is passed to Lambda because invoke takes exactly one parameter, the value
        // delivered by the observer, dialog or result source.
        super(1);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result = null;
        Unit unit = Unit.INSTANCE;
        // Every branch that completes returns Unit; failures surface only as thrown exceptions.
        switch (this.kind) {
            case 0: {
                // The new filters are not read; any filter update just reloads recent searches,
                // using the context of the captured View.
                FilterMap updatedFilters = (FilterMap) obj;
                FlightResultListViewModel flightResultListViewModel = ((SearchResultsFragment) this.receiver).getFlightResultListViewModel();
                Context context = ((View) this.argument).getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                flightResultListViewModel.loadRecentSearches(context);
                return unit;
            }
            case 5: {
                LoginState loginState = (LoginState) obj;
                // Loading shows the progress indicator and records the sign-up event, passing
                // whether a social sign-up is pending. It then moves to the email-sent screen with
                // an empty argument bundle.
                boolean loading = loginState instanceof Loading;
                SelreTraCreateAccountFragment fragment = (SelreTraCreateAccountFragment) this.receiver;
                if (loading) {
                    fragment.getAuthViewModel().progressVisible.setValue(Boolean.TRUE);
                    TrackerDispatcher analytics = fragment.getAnalytics();
                    boolean optIn = fragment.getCreateAccountViewModel().socialSignUpPending;
                    analytics.track(new AuthEvent(23, optIn, false));
                    Bundle bundle = new Bundle();
                    androidx.navigation.NavController navController = NavHostFragment.findNavController(fragment);
                    navController.navigate(R.id.create_account_to_email_sent_action, bundle, null);
                } else if (loginState instanceof Success) {
                    androidx.lifecycle.MutableLiveData progressVisible = fragment.getAuthViewModel().progressVisible;
                    // Kept as TRUE for the loggedIn update further down, not for the progress
                    // indicator.
                    Boolean visible = Boolean.TRUE;
                    // Progress is hidden in the Success branch.
                    progressVisible.setValue(Boolean.FALSE);
                    // popBackStack returns false when nothing could be popped back to the
                    // price-alert problem screen. Only then are the pending flags cleared and
                    // loggedIn set to true, so a flow that came from that screen simply returns
                    // there.
                    if (!NavHostFragment.findNavController(fragment).popBackStack(R.id.priceAlertProblemFragment, false)) {
                        fragment.getCreateAccountViewModel().socialSignUpPending = false;
                        app.auth2.SsoLoginViewModel authViewModel = fragment.getAuthViewModel();
                        authViewModel.flag = false;
                        authViewModel.loggedIn.setValue(visible);
                    }
                } else if (loginState instanceof WrongCredentials) {
                    // Wrong credentials show the warning dialog for the email address captured as
                    // argument.
                    SelreTraCreateAccountFragment.showWarningDialog(fragment, new Email((String) this.argument));
                } else if (loginState instanceof Failure) {
                    heartbeat.SharedUtils warningDialogHelper = fragment.warningDialogHelper;
                    // An unset lateinit helper throws UninitializedPropertyAccessException instead
                    // of silently skipping the dialog; the throw null after it is never reached.
                    if (warningDialogHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("warningDialogHelper");
                        throw null;
                    }
                    FragmentActivity activity = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                    // The failure carries a pair of Integer values, passed as the dialog's first
                    // two text arguments, while the remaining options stay unset.
                    kotlin.Pair dialogTexts = ((Failure) loginState).messagePair;
                    heartbeat.SharedUtils.showDialogIfNeeded(warningDialogHelper, activity, (Integer) dialogTexts.getFirst(), (Integer) dialogTexts.getSecond(), null, null, null, null, null, null, null, null,
                            4088);
                }
                return unit;
            }
            case 6: {
                // Dialog click: only a non-null dialog is required. The event is tracked, then the
                // captured sign-in method is published, so observers of signInMethod continue with
                // it.
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                SelreTraCreateAccountFragment fragment = (SelreTraCreateAccountFragment) this.receiver;
                fragment.getAnalytics().track(new AuthEvent("email_known_login"));
                SignInViewModel createAccountViewModel = fragment.getCreateAccountViewModel();
                SignInMethod signInMethod = (SignInMethod) this.argument;
                createAccountViewModel.signInMethod.setValue(signInMethod);
                return unit;
            }
            case 7: {
                AuthResult termsResult = (AuthResult) obj;
                // Results other than these three types fall through with no effect.
                boolean succeeded = termsResult instanceof SuccessResult;
                SelreTraTermsOfServiceFragment fragment = (SelreTraTermsOfServiceFragment) this.receiver;
                if (succeeded) {
                    NavHostFragment.findNavController(fragment).navigate((androidx.navigation.NavDirections) this.argument);
                } else if (termsResult instanceof AuthenticationIntercepted) {
                    // Interception carries no throwable of its own, so one with a fixed message is
                    // built. This lets it use the same error display and Timber debug log as
                    // ErrorResult.
                    Throwable intercepted = new Throwable("AuthenticationIntercepted");
                    SelreTraTermsOfServiceFragment.showLoginError(fragment, intercepted);
                    timber.log.Timber.d(intercepted);
                } else if (termsResult instanceof ErrorResult) {
                    ErrorResult errorResult = (ErrorResult) termsResult;
                    SelreTraTermsOfServiceFragment.showLoginError(fragment, errorResult.throwable);
                    timber.log.Timber.d(errorResult.throwable);
                }
                return unit;
            }
            case 8: {
                DialogInterface dialog = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialog, "it");
                // Publishes the deal together with the clicked dialog as one Pair, so the observer
                // of errorEvent receives both in a single event.
                androidx.lifecycle.MutableLiveData errorEvent = ((FlightResultListViewModel) this.receiver).errorEvent;
                FlightDeal flightDeal = (FlightDeal) this.argument;
                errorEvent.setValue(new kotlin.Pair(flightDeal, dialog));
                return unit;
            }
            case 9: {
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                RegionViewModel regionViewModel = (RegionViewModel) this.receiver;
                NavigateOrToastLambda onLoggedIn = (NavigateOrToastLambda) this.argument;
                // The captured callback runs once the deletion is done.
                kotlin.jvm.functions.Function0 navigateCallback = onLoggedIn;
                MultiPurposeHandler multiPurposeHandler = regionViewModel.preferences;
                SuspendCallback callback = new SuspendCallback(multiPurposeHandler, navigateCallback);
                // The handler's data is cast to SearchRepository. The task is launched on that
                // repository's own scope rather than the dialog's, and uncaught failures go to the
                // repository's error handler.
                SearchRepository searchRepository = (SearchRepository) multiPurposeHandler.data;
                kotlinx.coroutines.BuildersKt.launch(searchRepository.scope, searchRepository.getErrorHandler(), kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> new LogAndCollectTask(searchRepository, callback).run((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation));
                return unit;
            }
            case 10: {
                Airport localAirport = (Airport) obj;
                String inputText = "";
                app.suggester.Airport onlineAirport = (app.suggester.Airport) this.argument;
                SuggesterFragment fragment = (SuggesterFragment) this.receiver;
                // A null local airport means the pick exists only as an online suggestion, so a
                // local Airport is built from its fields first.
                if (localAirport == null) {
                    if (fragment.viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(onlineAirport, "onlineAirport");
                    String code = onlineAirport.iata;
                    String city = onlineAirport.inputShort;
                    // The display name falls back from inputShort to value to input. Since city
                    // equals inputShort, reaching the innermost check means city is null, so the
                    // iata code is used. Example: inputShort and value null, input "Lyon" gives
                    // "Lyon".
                    String displayName = onlineAirport.inputShort;
                    if (displayName == null) {
                        displayName = onlineAirport.value;
                        if (displayName == null) {
                            displayName = onlineAirport.input;
                            if (displayName == null) {
                                if (city == null) {
                                    displayName = code;
                                } else {
                                    displayName = city;
                                }
                            }
                        }
                    }
                    // HTML tags are removed and entities decoded before trimming, so " <b>Lyon</b>
                    // " becomes "Lyon". cityName gets the same cleanup on city, or reuses name
                    // when city is null.
                    String name = kotlin.text.StringsKt.trim((CharSequence) androidx.core.text.HtmlCompat.fromHtml(displayName, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY).toString()).toString();
                    String cityName = kotlin.text.StringsKt.trim((CharSequence) androidx.core.text.HtmlCompat.fromHtml(city == null ? name : city, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY).toString()).toString();
                    String country = onlineAirport.country;
                    // A null country becomes an empty string, both for display and for the
                    // lowercased copy.
                    String countryName = country == null ? "" : country;
                    // Locale.ROOT makes lowercasing independent of the device language, so the
                    // same text yields the same lowercase copy on every device.
                    Locale locale = Locale.ROOT;
                    String nameLower = name.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(nameLower, "toLowerCase(...)");
                    String cityLower = cityName.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(cityLower, "toLowerCase(...)");
                    String countryLower = (country == null ? "" : country).toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(countryLower, "toLowerCase(...)");
                    int id = onlineAirport.id;
                    // Fields the online result lacks are filled with zeros, empty strings and
                    // null, and name fills both name slots.
                    localAirport = new Airport(id, 0.0F, 0.0F, code, name, name, cityName, "", countryName, "", "", 0, "0", nameLower, cityLower, countryLower, null, 0);
                }
                // The selected text is the trimmed inputShort, or the empty string set at the top
                // of this branch when inputShort is null.
                String inputShort = onlineAirport.inputShort;
                String trimmedInput;
                if (inputShort != null) {
                    trimmedInput = kotlin.text.StringsKt.trim((CharSequence) inputShort).toString();
                } else {
                    trimmedInput = null;
                }
                if (trimmedInput != null) {
                    inputText = trimmedInput;
                }
                SearchViewModel suggesterViewModel = fragment.viewModel;
                if (suggesterViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Only DEPARTURE and ARRIVAL are handled; in any other pending state the selection
                // is ignored.
                SearchState selectionMode = suggesterViewModel.pendingState;
                if (selectionMode == SearchState.DEPARTURE) {
                    fragment.onDepartureSelected(localAirport, inputText);
                } else if (selectionMode == SearchState.ARRIVAL) {
                    fragment.onArrivalSelected(localAirport, inputText);
                }
                return unit;
            }
            case 12: {
                // The price alert itself is only null-checked. Setup runs for the captured flight
                // on the view model's scope with the IO dispatcher, so it is cancelled when the
                // view model is cleared.
                Intrinsics.checkNotNullParameter((PriceAlert) obj, "it");
                PriceAlertViewModel watchlistViewModel = ((BookmarkedFlightsFragment) this.receiver).getWatchlistViewModel();
                Flight flight = (Flight) this.argument;
                Intrinsics.checkNotNullParameter(flight, "flight");
                kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(watchlistViewModel);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (coroutineScope, continuation) -> new PriceAlertSetupContinuation(watchlistViewModel, flight).run((kotlin.coroutines.Continuation) continuation));
                return unit;
            }
            default: {
                DealType dealType = (DealType) obj;
                // A null deal type does nothing.
                if (dealType != null) {
                    int ordinal = dealType.ordinal();
                    WatchlistFlightsFragment fragment = (WatchlistFlightsFragment) this.receiver;
                    int destinationId;
                    // Ordinal 0 tracks CLICK_MY_FLIGHTS and picks dispatch_lambda_destination_id;
                    // ordinal 1 tracks CLICK_MY_SEARCHES and picks destination_id. Any further
                    // constant throws NoWhenBranchMatchedException. Navigation goes through the
                    // NavHostFragment held by the captured container view, not this fragment's own
                    // controller.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // If this lateinit field is unset, UninitializedPropertyAccessException is
                        // thrown under the name analytics before anything is tracked.
                        TrackerDispatcher analytics = fragment.watchlistState;
                        if (analytics == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("analytics");
                            throw null;
                        }
                        analytics.track(WatchlistTrackingEvent.CLICK_MY_SEARCHES);
                        destinationId = R.id.destination_id;
                    } else {
                        TrackerDispatcher analytics = fragment.watchlistState;
                        if (analytics == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("analytics");
                            throw null;
                        }
                        analytics.track(WatchlistTrackingEvent.CLICK_MY_FLIGHTS);
                        destinationId = R.id.dispatch_lambda_destination_id;
                    }
                    ((NavHostFragment) ((FragmentContainerView) this.argument).getFragment()).getNavController().navigate(destinationId, null, null);
                }
                return unit;
            }
        }
    }
}
