/*
 * Handles taps on rows of the airport suggestion list and sends the outcome back to the owning
 * AirportFragment. A tapped previous search is stored again, either by refreshing the existing row
 * or by inserting it, and then the form activity is reopened. A tapped airport is written into a
 * copy of the last stored flight and persisted through updateAirportData. The field that receives
 * it is chosen from the fragment's active search view and open-jaw flags. Every subscription goes
 * into the fragment's disposables, so all of them are disposed together in the fragment's
 * onDestroy.
 */
package de.zalmebex.android.flight.fragments;

import android.content.Context;
import android.content.Intent;
import android.text.SpannedString;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.AirportActivity;
import de.zalmebex.android.flight.activities.FormularActivity;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.io.actions.FlightUpdate;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Suggestion;
import de.zalmebex.android.flight.models.SuggestionCategory;
import de.zalmebex.android.flight.views.adapters.AirportAdapter;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.sql.Timestamp;

import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;

// implementation of the contract
// all actions are implemented here and send back again to the caller fragment
final class AirportAdapterImpl extends AirportAdapter {

    /**
     * Held weakly so the adapter does not keep the fragment reachable, and every handler reads the
     * fragment's shared fields through get().
     */
    private final WeakReference<AirportFragment> fragment;

    /**
     * Only the previous-search branch of onClick reads it.
     */
    @Nullable
    private final DatabaseWrapper dbWrap;

    AirportAdapterImpl(@NonNull final AirportFragment fragment, @Nullable final DatabaseWrapper dbWrap) {
        // The adapter base is built from the fragment's context, so it needs the fragment to be
        // attached when it is created.
        super(fragment.getContext());
        this.fragment = new WeakReference<>(fragment);
        this.dbWrap = dbWrap;
    }

    @Override
    public final void onClick(@NonNull final View view, @NonNull final SuggestionCategory category) {
        // a previous search was clicked: store it again and reopen the form
        if ((category.getCategory() == SuggestionCategory.Category.LAST_SEARCH) || category.getCategory() == SuggestionCategory.Category.LAST_SEARCH_OPENJAW) {
            final AirportActivity activity = (AirportActivity) this.fragment.get().getActivity();
            if (activity == null) {
                return;
            }

            // The history row carries a Flight; the lookup by its id falls back to the row's own
            // object when nothing is stored under that id.
            final Flight candidate = (Flight) category.getSuggestion();
            final Disposable d = this.dbWrap.selectFlight(
                candidate.getFlightId()
            ).defaultIfEmpty(candidate).map(
                entity -> {
                    final Flight mappedEntity = entity;
                    // An id of -1 marks a flight that has no stored row yet, so it is inserted;
                    // any other id only gets its tinyId, a timestamp of now and visible "1"
                    // rewritten.
                    if (mappedEntity.getFlightId() != -1) {
                        new Transaction(
                            Database.get(FlightApplication.get())
                        ).perform(
                            new FlightUpdate(
                                mappedEntity.getFlightId(),
                                Pair.of("tinyId", mappedEntity.getTinyId()),
                                Pair.of("timestamp", new Timestamp(DateTime.now().getMillis()).toString()),
                                Pair.of("visible", "1")
                            )
                        );
                    }
                    else {
                        new Transaction(Database.get(FlightApplication.get())).perform(new FlightInsertion(mappedEntity));
                    }
                    return mappedEntity;
                }
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                stored -> {
                    final Intent intent = new Intent(activity, FormularActivity.class);
                    // If a FormularActivity is already on the back stack, the activities above it
                    // are removed instead of stacking a new form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                },
                throwable -> Log.e("AirportFragment", "Storing the picked search failed", throwable)
            );
            this.fragment.get().disposables.add(d);
            return;
        }

        final AirportFragment adapterFragment = this.fragment.get();
        final Suggestion suggestion = category.getSuggestion();
        if (suggestion instanceof Airport) {
            final Airport airport = (Airport) suggestion;
            // 0 is the departure search view
            if (adapterFragment.activeSearchView == 0) {
                this.updateDeparture(airport);
            }
            else {
                this.updateArrival(airport);
            }
        }
    }

    /**
     * Picks the departure field to fill: the open-jaw outbound flag is checked before the return
     * flag, and when neither is set the regular departure field is used.
     */
    private void updateDeparture(@NonNull final Airport airport) {
        final AirportFragment adapterFragment = this.fragment.get();
        int searchViewId;
        // if it's a OpenJaw flight
        if (adapterFragment.isOpenJawOutbound) {
            searchViewId = R.id.tv_openjaw_outbound_departure;
        }
        else if (adapterFragment.isOpenJawReturn) {
            searchViewId = R.id.tv_openjaw_return_departure;
        }
        else {
            searchViewId = R.id.tv_searchview_departure;
        }
        final int finalSearchViewId = searchViewId;
        // Only the first airport field is filled here, so on success the fragment stays open and
        // focus moves on to the arrival view.
        final Disposable d = Maybe.defer(() -> this.updateAirportData(airport, finalSearchViewId)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
            exists -> {
                // Setting the flag makes the fragment's onTextChanged skip the airport search once
                // (and reset the flag) for the programmatic setText that follows.
                adapterFragment.isOnUpdate = true;
                adapterFragment.departureSearchView.setText(
                    new SpannedString(airport.getName())
                );
                adapterFragment.arrivalSearchView.requestFocus();
            },
            throwable -> Log.e("AirportFragment", "Storing the chosen airport failed", throwable)
        );
        adapterFragment.disposables.add(d);
    }

    /**
     * Mirrors updateDeparture for the arrival fields, but on success it finishes the host activity
     * with RESULT_OK, because choosing the arrival completes the pick.
     */
    private void updateArrival(@NonNull final Airport airport) {
        final AirportFragment adapterFragment = this.fragment.get();
        int searchViewId;
        if (adapterFragment.isOpenJawOutbound) {
            searchViewId = R.id.tv_openjaw_outbound_arrival;
        }
        else if (adapterFragment.isOpenJawReturn) {
            searchViewId = R.id.tv_openjaw_return_arrival;
        }
        else {
            searchViewId = R.id.tv_searchview_arrival;
        }
        final int finalSearchViewId = searchViewId;
        final Disposable d = Maybe.defer(() -> this.updateAirportData(airport, finalSearchViewId)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
            exists -> {
                adapterFragment.arrivalSearchView.setText(
                    new SpannedString(airport.getName())
                );
                adapterFragment.isOnUpdate = true;
                final FragmentActivity activity = adapterFragment.getActivity();
                if (activity != null) {
                    activity.setResult(AppCompatActivity.RESULT_OK);
                    activity.finish();
                }
            },
            throwable -> Log.e("AirportFragment", "Storing the chosen airport failed", throwable)
        );
        adapterFragment.disposables.add(d);
    }

    /**
     * If no flight is stored yet, selectLastFlight completes empty, nothing is written, and the
     * callers' success handlers never run, so no view changes.
     */
    private Maybe<Long> updateAirportData(@NonNull final Airport airport, final int viewId) {
        // take the last flight, apply the selected airport and store it
        final Context ctx = FlightApplication.get();
        return Database.selectLastFlight(ctx).doOnSuccess(
            flight -> {
                // Resetting the id makes the edited copy count as new unless the checksum lookup
                // below finds a stored flight with the same content.
                flight.setFlightId(-1);
                flight.setIata(airport.getIata(), viewId);
            }
        ).flatMap(
            // look up a stored flight with the same checksum, falling back to the edited one
            flight -> {
                // blockingGet is acceptable here because the callers subscribe the deferred chain
                // on the io scheduler.
                final String uniqueChecksum = flight.createMD5Checksum().blockingGet();
                return Database.selectFlight(ctx, uniqueChecksum).defaultIfEmpty(flight);
            }
        ).map(
            flight -> flight.getFlightId() != -1 ? new Transaction(Database.get(ctx)).perform(
                new FlightUpdate(
                    flight.getFlightId(),
                    Pair.of("tinyId", flight.getTinyId()), Pair.of("timestamp", new Timestamp(DateTime.now().getMillis()).toString()),
                    Pair.of("visible", "1")
                )
            ) : new Transaction(Database.get(ctx)).perform(new FlightInsertion(flight))
        );
    }

}
