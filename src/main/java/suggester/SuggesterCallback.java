/*
 * Gathers the one-argument callbacks of the airport suggester screen in one class, with the kind
 * field choosing the behaviour on each invoke. The behaviours are picking departure or arrival
 * airports, handling a history pair, asking for location permission, taking an online search
 * result, closing a history dialog and using a device location. Every branch reads the fragment's
 * search views, view model or suggestion list, which must already be set, and then returns Unit.
 * Kinds 5, 7 and 8 look an airport up and finish in a later callback; 5 and 7 create new instances
 * of this class with kinds 4 and 6.
 */
package suggester;

import android.content.DialogInterface;
import android.location.Location;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.flight.data.Airport;
import app.locale.AppUtilsKt;
import app.nav.DispatchLambda;

import app.util2.AppUtils;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.suggester.SuggesterFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SuggesterCallback extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 9 are handled explicitly, and any other value falls to
     * the location branch.
     */
    public final int kind;
    /**
     * The screen whose views and view model every branch reads and updates.
     */
    public final SuggesterFragment fragment;

    public SuggesterCallback(SuggesterFragment suggesterFragment, int i) {
        super(1);
        this.kind = i;
        this.fragment = suggesterFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Airport airport = (Airport) obj;
                // A null airport is ignored and only Unit is returned.
                if (airport != null) {
                    SuggesterFragment suggesterFragment = this.fragment;
                    SearchView searchView = suggesterFragment.departure;
                    if (searchView != null) {
                        searchView.clearFocus();
                        SearchView searchView2 = suggesterFragment.departure;
                        if (searchView2 != null) {
                            // The query text is built from the value string resource with the
                            // short name and IATA code. Passing false writes the text without
                            // submitting it, so no search listener fires.
                            searchView2.setQuery(suggesterFragment.getString(R.string.value, airport.shortName, airport.iata), false);
                            SearchViewModel viewModel = suggesterFragment.viewModel;
                            if (viewModel != null) {
                                viewModel.selectedFrom = airport;
                                RecyclerView recyclerView = suggesterFragment.suggestions;
                                if (recyclerView != null) {
                                    // Reloads suggestions with an empty query now that the
                                    // departure is recorded in selectedFrom.
                                    suggesterFragment.loadSuggestions("", recyclerView);
                                    SearchView searchView3 = suggesterFragment.arrival;
                                    if (searchView3 != null) {
                                        // showSystemBars is applied to the arrival field, the next
                                        // field to fill after a departure is chosen.
                                        AppUtils.showSystemBars(searchView3);
                                    } else {
                                        // These fields are late-initialised, so a null here throws
                                        // UninitializedPropertyAccessException naming the field.
                                        // The throw null after it is never reached.
                                        Intrinsics.throwUninitializedPropertyAccessException("arrival");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("suggestions");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("departure");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("departure");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }

            case 1: {
                // Launches the permission request only for true; false does nothing.
                if (((Boolean) obj).booleanValue()) {
                    ActivityResultLauncher launcher = this.fragment.requestPermissionLauncher;
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("requestPermissionLauncher");
                        throw null;
                    }
                    // The result of this coarse location request arrives through the launcher's
                    // own callback, not here.
                    launcher.launch("android.permission.ACCESS_COARSE_LOCATION");
                }
                return Unit.INSTANCE;
            }

            case 2: {
                Airport it = (Airport) obj;
                // Unlike kinds 0, 4 and 6, this branch rejects a null airport with an exception.
                Intrinsics.checkNotNullParameter(it, "it");
                SuggesterFragment suggesterFragment2 = this.fragment;
                SearchViewModel viewModel = suggesterFragment2.viewModel;
                if (viewModel != null) {
                    SearchState field = viewModel.pendingState;
                    // pendingState is set by the focus listeners, so the tapped airport goes to
                    // whichever field last gained focus. Any other state leaves the airport
                    // unused.
                    if (field == SearchState.DEPARTURE) {
                        suggesterFragment2.onDepartureSelected(it, null);
                    } else if (field == SearchState.ARRIVAL) {
                        suggesterFragment2.onArrivalSelected(it, null);
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            case 3: {
                Pair it2 = (Pair) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                // The history event is tracked before either selection is applied.
                this.fragment.getAnalytics().track(SuggesterHistoryEvents.INSTANCE);
                // The departure is applied before the arrival. Both casts assume the pair holds
                // two Airport values.
                this.fragment.onDepartureSelected((Airport) it2.getFirst(), null);
                this.fragment.onArrivalSelected((Airport) it2.getSecond(), null);
                return Unit.INSTANCE;
            }

            case 4: {
                Airport airport = (Airport) obj;
                // Completes kind 5's lookup; a lookup that found nothing delivers null and is
                // skipped.
                if (airport != null) {
                    this.fragment.onDepartureSelected(airport, null);
                }
                return Unit.INSTANCE;
            }

            case 5: {
                String it3 = (String) obj;
                // A null code does nothing. Otherwise findAirport's result is observed once, tied
                // to the fragment's view lifecycle, and handed to a kind 4 callback that sets the
                // departure.
                if (it3 != null) {
                    SuggesterFragment suggesterFragment = this.fragment;
                    SearchViewModel viewModel = suggesterFragment.viewModel;
                    if (viewModel != null) {
                        AppUtilsKt.observeOnce(viewModel.findAirport(it3), suggesterFragment.getViewLifecycleOwner(), new SuggesterCallback(suggesterFragment, 4));
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return Unit.INSTANCE;
            }

            case 6: {
                Airport airport = (Airport) obj;
                if (airport != null) {
                    SuggesterFragment sf = this.fragment;
                    sf.onArrivalSelected(airport, null);
                }
                return Unit.INSTANCE;
            }

            case 7: {
                String it4 = (String) obj;
                if (it4 != null) {
                    SuggesterFragment suggesterFragment = this.fragment;
                    SearchViewModel viewModel = suggesterFragment.viewModel;
                    if (viewModel != null) {
                        // Same as kind 5, but the kind 6 callback sets the arrival instead.
                        AppUtilsKt.observeOnce(viewModel.findAirport(it4), suggesterFragment.getViewLifecycleOwner(), new SuggesterCallback(suggesterFragment, 6));
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return Unit.INSTANCE;
            }

            case 8: {
                app.suggester.Airport onlineAirport = (app.suggester.Airport) obj;
                Intrinsics.checkNotNullParameter(onlineAirport, "onlineAirport");
                SuggesterFragment suggesterFragment3 = this.fragment;
                SearchViewModel viewModel = suggesterFragment3.viewModel;
                if (viewModel != null) {
                    // Looks the online result up locally by its IATA code. The single observed
                    // result goes to DispatchLambda with kind 10, together with the fragment and
                    // the online airport.
                    AppUtilsKt.observeOnce(viewModel.findAirport(onlineAirport.iata), suggesterFragment3.getViewLifecycleOwner(), new DispatchLambda(10, suggesterFragment3, onlineAirport));
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }

            case 9: {
                DialogInterface dialog = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialog, "it");
                SearchViewModel viewModel = this.fragment.viewModel;
                if (viewModel != null) {
                    // The history value is set to true before the dialog is cancelled, so it is
                    // set even though the dialog closes by cancel.
                    viewModel.history.setValue(true);
                    dialog.cancel();
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }

            default: {
                // Default branch: a device location. A null location does nothing.
                Location location = (Location) obj;
                if (location != null) {
                    SuggesterFragment suggesterFragment4 = this.fragment;
                    SearchView searchView4 = suggesterFragment4.departure;
                    if (searchView4 != null) {
                        searchView4.clearFocus();
                        SearchView searchView5 = suggesterFragment4.departure;
                        if (searchView5 != null) {
                            // Passing true submits the now-empty query, so search listeners on the
                            // departure field run with an empty string.
                            searchView5.setQuery("", true);
                            // viewModel is only checked for initialisation here, not used.
                            if (suggesterFragment4.viewModel != null) {
                                SearchView searchView6 = suggesterFragment4.departure;
                                if (searchView6 != null) {
                                    // The query is read back from the field after it was cleared
                                    // and submitted above.
                                    String query = searchView6.getQuery().toString();
                                    RecyclerView recyclerView2 = suggesterFragment4.suggestions;
                                    if (recyclerView2 != null) {
                                        // The third argument is true unless the search was
                                        // launched from a hotel package. The location given to
                                        // this callback is passed through.
                                        suggesterFragment4.loadNearbySuggestions(query, recyclerView2, !suggesterFragment4.getSearchState().getLaunchedFromHotelPackage(), location);
                                        return Unit.INSTANCE;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("suggestions");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("departure");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("departure");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("departure");
                    throw null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
