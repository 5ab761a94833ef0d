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
 * Kinds moved here unchanged from DispatchLambda that nothing in the app builds: outlined library code
 * (kotlin-reflect's signature-parts type enhancement, navigation's nav-options and navigator back-stack
 * internals, concurrent-futures' completer). They reach members that no
 * served jar or class of the tree holds, so this file stays out of the build and DispatchLambda builds without them.
 */
abstract class LibraryOutlinesJava {

    /** DispatchLambda's outlined kinds; kind, receiver and argument are as there. */
    abstract static class DispatchLambda {
    public int kind;
    public Object receiver;
    public Object argument;

    public final Object invoke(Object obj) {
        Object result = null;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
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
            default:
                return unit;
        }
    }
    }
}
