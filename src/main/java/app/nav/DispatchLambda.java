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
import app.auth.AcceptTermsResult;
import app.auth.AuthViewModel;
import app.auth2.AuthenticationIntercepted;
import app.auth.CreateAccountViewModel;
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
import app.dialog.WarningDialogHelper;
import app.flight.data.Airport;
import app.flight.deals.FlightDeal;
import app.flight.search.FlightResultListViewModel;
import app.livedata.ObserverLiveData;
import app.selretra.handlers.NavigateOrToastLambda;
import app.pricealert.DialogResult;
import app.search.LogAndCollectTask;
import app.search.SearchRepository;
import app.search.results.DealType;
import app.search.results.WatchlistTrackingEvent;
import app.suggester.AirportSelectionMode;
import app.suggester.SuggesterViewModel;
import app.suggester.remote.OnlineAirport;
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
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts;
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.RawTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;

/**
 * Single Function1 that runs one of several handlers chosen by kind. The types of receiver and
 * argument depend on kind, and a mismatch fails as a ClassCastException inside invoke. Kinds 0 to
 * 12 have their own branch; every other value runs the DealType handler in default.
 */
public final class DispatchLambda extends Lambda implements Function1 {
    public final int kind;

    public final Object receiver;

    public final Object argument;

    /**
     * Arity 1 matches the single parameter taken by invoke.
     */
    public DispatchLambda(int kind, Object receiver, Object argument) {
        super(1);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        // Stays null unless a branch assigns it. Cases 2 and 4 return it, so null there means
        // nothing was produced.
        Object result = null;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                FilterMap updatedFilters = (FilterMap) obj;
                FlightResultListViewModel flightResultListViewModel = ((BaseFlightResultFragment) this.receiver).getFlightResultListViewModel();
                // The context comes from the captured view, not from the fragment.
                Context context = ((View) this.argument).getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                flightResultListViewModel.loadRecentSearches(context);
                return unit;
            }
            case 1: {
                // obj must be non-null. It is forwarded with the type taken from the captured
                // argument, and forceWarning's result is returned unchanged.
                Intrinsics.checkNotNullParameter(obj, "$this$extractNullability");
                KotlinTypeMarker kotlinType = ((p7.a) this.argument).a;
                return ((AbstractSignatureParts) this.receiver).forceWarning(obj, kotlinType);
            }
            case 2: {
                p7.a qualifiedType = (p7.a) obj;
                Intrinsics.checkNotNullParameter(qualifiedType, "it");
                AbstractSignatureParts parts = (AbstractSignatureParts) this.receiver;
                boolean skipRawTypeArguments = parts.getSkipRawTypeArguments();
                TypeSystemContext typeContext = (TypeSystemContext) this.argument;
                KotlinTypeMarker kotlinType = qualifiedType.a;
                // When raw type arguments are skipped and the type is raw, the result is null: no
                // list at all, which differs from an empty list.
                if (skipRawTypeArguments) {
                    FlexibleTypeMarker flexibleType;
                    RawTypeMarker rawType;
                    // A type that is not flexible leaves rawType null, so processing continues
                    // below.
                    if (kotlinType != null && (flexibleType = typeContext.asFlexibleType(kotlinType)) != null) {
                        rawType = typeContext.asRawType(flexibleType);
                    } else {
                        rawType = null;
                    }
                    if (rawType != null) {
                        return result;
                    }
                }
                // A null at any step (type, constructor or parameters) leaves result null.
                if (kotlinType != null) {
                    TypeConstructorMarker typeConstructor = typeContext.typeConstructor(kotlinType);
                    if (typeConstructor != null) {
                        List<TypeParameterMarker> parameters = typeContext.getParameters(typeConstructor);
                        if (parameters != null) {
                            Iterable<TypeParameterMarker> parameterList = parameters;
                            Iterable<TypeArgumentMarker> arguments = typeContext.getArguments(kotlinType);
                            Iterator<TypeParameterMarker> parameterIterator = parameterList.iterator();
                            Iterator<TypeArgumentMarker> argumentIterator = arguments.iterator();
                            // The capacity is the smaller of the two values, because the loop
                            // below stops at the shorter sequence.
                            int capacity = Math.min(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parameterList, 10), kotlin.collections.CollectionsKt.collectionSizeOrDefault(arguments, 10));
                            ArrayList<p7.a> list = new ArrayList<>(capacity);
                            // Pairs parameters and arguments by position. Leftovers on the longer
                            // side are dropped: 2 parameters and 3 arguments give 2 entries.
                            while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                                TypeParameterMarker typeParameter = parameterIterator.next();
                                TypeArgumentMarker typeArgument = argumentIterator.next();
                                boolean starProjection = typeContext.isStarProjection(typeArgument);
                                JavaTypeQualifiersByElementType defaultQualifiers = qualifiedType.b;
                                p7.a argumentQualifiedType;
                                // A star projection has no type of its own, so its entry has a
                                // null type and keeps the outer qualifiers unmerged.
                                if (starProjection) {
                                    argumentQualifiedType = new p7.a(null, defaultQualifiers, typeParameter);
                                } else {
                                    KotlinTypeMarker argumentType = typeContext.getType(typeArgument);
                                    JavaTypeQualifiersByElementType mergedQualifiers = AbstractSignatureParts._access$extractAndMergeDefaultQualifiers(parts,
                                            argumentType, defaultQualifiers);
                                    argumentQualifiedType = new p7.a(argumentType, mergedQualifiers, typeParameter);
                                }
                                list.add(argumentQualifiedType);
                            }
                            // May be empty when either side has no elements; callers see an empty
                            // list rather than null.
                            result = list;
                        }
                    }
                }
                return result;
            }
            case 3: {
                app.navigation3.L_2 optionsBuilder = (app.navigation3.L_2) obj;
                Intrinsics.checkNotNullParameter(optionsBuilder, "$this$navOptions");
                C0.b0_2 animations = optionsBuilder.a;
                // Both fields are zeroed before the destination check, so they apply in every
                // outcome, including when the receiver is not a G_2.
                animations.a = 0;
                animations.b = 0;
                app.navigation3.D_2 destination = (app.navigation3.D_2) this.receiver;
                // Only for a G_2 are d and e set, and only if no element of the sequence equals
                // the current destination's e. A match exits the loop and returns with d and e
                // untouched.
                if (destination instanceof app.navigation3.G_2) {
                    int destinationCompanion = app.navigation3.D_2.m;
                    Iterator iterator = K7.m_2.E(destination, r0.c_2.j_2).iterator();
                    app.navigation3.D_2 ancestor;
                    app.navigation3.D_2 currentDestination;
                    do {
                        boolean hasNext = iterator.hasNext();
                        androidx.navigation.NavController controller = (androidx.navigation.NavController) this.argument;
                        if (!hasNext) {
                            int graphCompanion = app.navigation3.G_2.q;
                            optionsBuilder.d = R2.a.h(controller.h()).k;
                            optionsBuilder.e = true;
                            return unit;
                        }
                        ancestor = (app.navigation3.D_2) iterator.next();
                        // With no current destination, each element is compared against null.
                        currentDestination = controller.f();
                    } while (!Intrinsics.areEqual(ancestor, currentDestination != null ? currentDestination.e : null));
                }
                return unit;
            }
            case 4: {
                r0.m_2 backStackEntry = (r0.m_2) obj;
                Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
                app.navigation3.D_2 destination = backStackEntry.e;
                if (destination == null) {
                    destination = null;
                }
                // A null destination, or a null result from navigator.c, returns null.
                if (destination != null) {
                    Bundle entryArguments = backStackEntry.a();
                    app.navigation3.V_2 navigator = (app.navigation3.V_2) this.receiver;
                    app.navigation3.D_2 navigatedDestination = navigator.c(destination, entryArguments, (app.navigation3.K_2) this.argument);
                    if (navigatedDestination != null) {
                        // When the same destination comes back, the original entry is returned as
                        // is. Otherwise a new entry is built from the arguments that
                        // navigatedDestination.f derives from the old ones.
                        if (navigatedDestination.equals(destination)) {
                            result = backStackEntry;
                        } else {
                            r0.o_2 navigatorState = navigator.b();
                            Bundle addedArguments = navigatedDestination.f(backStackEntry.a());
                            androidx.navigation.NavController controller = navigatorState.h;
                            result = Y7.l_2.i(controller.a_3, navigatedDestination, addedArguments, controller.i(), controller.o);
                        }
                    }
                }
                return result;
            }
            case 5: {
                LoginState loginState = (LoginState) obj;
                boolean loading = loginState instanceof Loading;
                SelreTraCreateAccountFragment fragment = (SelreTraCreateAccountFragment) this.receiver;
                // Other LoginState types fall through and do nothing.
                if (loading) {
                    // Progress is shown and the event is tracked before navigating, with optIn
                    // read at that moment.
                    fragment.getAuthViewModel().progressVisible.j(Boolean.TRUE);
                    TrackerDispatcher analytics = fragment.getAnalytics();
                    boolean optIn = fragment.getCreateAccountViewModel().optIn;
                    analytics.track(new AuthEvent(23, optIn, false));
                    Bundle bundle = new Bundle();
                    androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                    navController.l(2131296345, bundle, null);
                } else if (loginState instanceof Success) {
                    androidx.lifecycle.MutableLiveData progressVisible = fragment.getAuthViewModel().progressVisible;
                    Boolean visible = Boolean.TRUE;
                    // Progress is set visible in the Success branch as well.
                    progressVisible.j(visible);
                    // The opt-in flag, the pending flag and the logged-in state change only when
                    // this call returns false.
                    if (!androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(2131297383, false)) {
                        fragment.getCreateAccountViewModel().optIn = false;
                        AuthViewModel authViewModel = fragment.getAuthViewModel();
                        authViewModel.loginPending = false;
                        authViewModel.loggedIn.j(visible);
                    }
                } else if (loginState instanceof WrongCredentials) {
                    // The captured argument must be a String here; it is wrapped as an Email for
                    // the dialog.
                    String email = (String) this.argument;
                    SelreTraCreateAccountFragment.showWarningDialog(fragment, new Email(email));
                } else if (loginState instanceof Failure) {
                    WarningDialogHelper warningDialogHelper = fragment.warningDialogHelper;
                    if (warningDialogHelper == null) {
                        // This call never returns; the throw after it is unreachable.
                        Intrinsics.throwUninitializedPropertyAccessException("warningDialogHelper");
                        throw null;
                    }
                    FragmentActivity activity = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                    kotlin.Pair dialogTexts = ((Failure) loginState).dialogTexts;
                    WarningDialogHelper.show$default(warningDialogHelper, activity, (Integer) dialogTexts.d, (Integer) dialogTexts.e, null, null, null, null, null, null, null, null,
                            4088);
                }
                return unit;
            }
            case 6: {
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                SelreTraCreateAccountFragment fragment = (SelreTraCreateAccountFragment) this.receiver;
                // Tracks the event before posting the sign-in method, so the event is recorded
                // even if observers react to the post at once.
                fragment.getAnalytics().track(new AuthEvent("email_known_login"));
                CreateAccountViewModel createAccountViewModel = fragment.getCreateAccountViewModel();
                SignInMethod signInMethod = (SignInMethod) this.argument;
                createAccountViewModel.signInMethod.j(signInMethod);
                return unit;
            }
            case 7: {
                AcceptTermsResult termsResult = (AcceptTermsResult) obj;
                boolean succeeded = termsResult instanceof SuccessResult;
                SelreTraTermsOfServiceFragment fragment = (SelreTraTermsOfServiceFragment) this.receiver;
                // Only the three listed result types are handled; any other result is ignored.
                if (succeeded) {
                    android.support.v4.media.session.a.i(fragment).o((r0.a) this.argument);
                } else if (termsResult instanceof AuthenticationIntercepted) {
                    // This outcome carries no error of its own, so a Throwable is built with its
                    // name, shown and passed to the same reporter as ErrorResult's error.
                    Throwable intercepted = new Throwable("AuthenticationIntercepted");
                    SelreTraTermsOfServiceFragment.showLoginError(fragment, intercepted);
                    a8.b_2.c.d(intercepted);
                } else if (termsResult instanceof ErrorResult) {
                    ErrorResult errorResult = (ErrorResult) termsResult;
                    SelreTraTermsOfServiceFragment.showLoginError(fragment, errorResult.error);
                    a8.b_2.c.d(errorResult.error);
                }
                return unit;
            }
            case 8: {
                DialogInterface dialog = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialog, "it");
                ObserverLiveData errorEvent = ((FlightResultListViewModel) this.receiver).errorEvent;
                FlightDeal flightDeal = (FlightDeal) this.argument;
                // The dialog is sent along with the deal, so whoever observes errorEvent receives
                // both.
                errorEvent.j(new kotlin.Pair(flightDeal, dialog));
                return unit;
            }
            case 9: {
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                RegionViewModel regionViewModel = (RegionViewModel) this.receiver;
                NavigateOrToastLambda onLoggedIn = (NavigateOrToastLambda) this.argument;
                // Wraps the captured callback in an r0.q together with the value 7.
                r0.q navigateCallback = new r0.q(onLoggedIn, 7);
                MultiPurposeHandler multiPurposeHandler = regionViewModel.preferences;
                SuspendCallback callback = new SuspendCallback(multiPurposeHandler, navigateCallback, null);
                SearchRepository searchRepository = (SearchRepository) multiPurposeHandler.extras;
                // invoke returns right after handing the task, the repository scope and its error
                // handler to this call.
                kotlinx.coroutines.BuildersKt.launch(searchRepository.scope, searchRepository.getErrorHandler(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LogAndCollectTask(searchRepository, callback, null));
                return unit;
            }
            case 10: {
                Airport localAirport = (Airport) obj;
                String inputText = "";
                OnlineAirport onlineAirport = (OnlineAirport) this.argument;
                SuggesterFragment fragment = (SuggesterFragment) this.receiver;
                // A null local airport is replaced by one built from the online result.
                if (localAirport == null) {
                    // Fails on an uninitialised viewModel before any airport is built.
                    if (fragment.viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(onlineAirport, "onlineAirport");
                    String code = onlineAirport.code;
                    String city = onlineAirport.city;
                    String displayName = onlineAirport.inputShort;
                    // Display name fallback order: inputShort, label, name, then city, then code.
                    // With only city "X" and code "Y" present, it is "X".
                    if (displayName == null) {
                        displayName = onlineAirport.label;
                        if (displayName == null) {
                            displayName = onlineAirport.name;
                            if (displayName == null) {
                                if (city == null) {
                                    displayName = code;
                                } else {
                                    displayName = city;
                                }
                            }
                        }
                    }
                    String name = kotlin.text.StringsKt.trim((CharSequence) Q.c_2.a(displayName, 0).toString()).toString();
                    // With no city, cityName falls back to the processed display name.
                    String cityName = kotlin.text.StringsKt.trim((CharSequence) Q.c_2.a(city == null ? name : city, 0).toString()).toString();
                    String country = onlineAirport.country;
                    String countryName = country == null ? "" : country;
                    // Locale.ROOT keeps lowercasing independent of the device locale, so for
                    // example the Turkish dotless-i rule never applies.
                    Locale locale = Locale.ROOT;
                    String nameLower = name.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(nameLower, "toLowerCase(...)");
                    String cityLower = cityName.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(cityLower, "toLowerCase(...)");
                    String countryLower = (country == null ? "" : country).toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(countryLower, "toLowerCase(...)");
                    int id = onlineAirport.id;
                    // The coordinates are 0.0 because the online result supplies none.
                    localAirport = new Airport(id, 0.0F, 0.0F, code, name, name, cityName, "", countryName, "", "", 0, "0", nameLower, cityLower, countryLower, null, 0);
                }
                String inputShort = onlineAirport.inputShort;
                String trimmedInput;
                if (inputShort != null) {
                    trimmedInput = kotlin.text.StringsKt.trim((CharSequence) inputShort).toString();
                } else {
                    trimmedInput = null;
                }
                // inputText stays "" when inputShort is null.
                if (trimmedInput != null) {
                    inputText = trimmedInput;
                }
                SuggesterViewModel suggesterViewModel = fragment.viewModel;
                if (suggesterViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                AirportSelectionMode selectionMode = suggesterViewModel.selectionMode;
                // A selection mode that is neither DEPARTURE nor ARRIVAL selects nothing.
                if (selectionMode == AirportSelectionMode.DEPARTURE) {
                    fragment.onDepartureSelected(localAirport, inputText);
                } else if (selectionMode == AirportSelectionMode.ARRIVAL) {
                    fragment.onArrivalSelected(localAirport, inputText);
                }
                return unit;
            }
            case 11: {
                Throwable throwable = (Throwable) obj;
                w.h_2 completer = (w.h_2) this.receiver;
                // A CancellationException cancels the future, any other throwable goes to
                // future.e.k, and null means success with argument's c() value.
                if (throwable != null) {
                    if (throwable instanceof CancellationException) {
                        // d is set in every branch, before the attempt, whether or not the attempt
                        // succeeds.
                        completer.d = true;
                        w.j future = completer.b;
                        // The a, b and c references are cleared only when the call on future.e
                        // returns true. They stay set when b is already null.
                        if (future != null && future.e.cancel(true)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    } else {
                        completer.d = true;
                        w.j future = completer.b;
                        if (future != null && future.e.k(throwable)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    }
                } else {
                    Object completed = ((N7.G_2) this.argument).c();
                    completer.d = true;
                    w.j future = completer.b;
                    if (future != null && future.e.j(completed)) {
                        completer.a = null;
                        completer.b = null;
                        completer.c = null;
                    }
                }
                return unit;
            }
            case 12: {
                // The dialog result's value is not inspected. Any result starts price alert setup
                // for the captured flight, which must be non-null.
                Intrinsics.checkNotNullParameter((DialogResult) obj, "it");
                PriceAlertViewModel watchlistViewModel = ((BookmarkedFlightsFragment) this.receiver).getWatchlistViewModel();
                Flight flight = (Flight) this.argument;
                Intrinsics.checkNotNullParameter(flight, "flight");
                kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.V_2.f(watchlistViewModel);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PriceAlertSetupContinuation(watchlistViewModel, flight, null));
                return unit;
            }
            default: {
                DealType dealType = (DealType) obj;
                // A null DealType does nothing.
                if (dealType != null) {
                    int ordinal = dealType.ordinal();
                    WatchlistFlightsFragment fragment = (WatchlistFlightsFragment) this.receiver;
                    int destinationId;
                    // Ordinal 0 tracks CLICK_MY_FLIGHTS and ordinal 1 tracks CLICK_MY_SEARCHES.
                    // Any other ordinal throws NoWhenBranchMatchedException, so a new DealType
                    // constant needs its own branch here.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        TrackerDispatcher analytics = fragment.analytics;
                        if (analytics == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("analytics");
                            throw null;
                        }
                        // Tracking happens before navigation, so the click is recorded even if
                        // navigation then fails.
                        analytics.track(WatchlistTrackingEvent.CLICK_MY_SEARCHES);
                        destinationId = 2131296474;
                    } else {
                        TrackerDispatcher analytics = fragment.analytics;
                        if (analytics == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("analytics");
                            throw null;
                        }
                        analytics.track(WatchlistTrackingEvent.CLICK_MY_FLIGHTS);
                        destinationId = 2131296475;
                    }
                    ((NavHostFragment) ((FragmentContainerView) this.argument).getFragment()).j().l(destinationId, null, null);
                }
                return unit;
            }
        }
    }
}
