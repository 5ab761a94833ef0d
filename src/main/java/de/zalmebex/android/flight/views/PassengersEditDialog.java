/*
 * A dialog that changes the passenger counts and comfort class of a flight and stores the result.
 * The constructor works on a copy built with Flight.getDefault and binds six plus and minus
 * buttons and a radio group, all of which edit that copy directly. The dialog the user sees comes
 * from the AlertDialog.Builder rather than from this AlertDialog. The update button looks the copy
 * up by its MD5 checksum on an IO thread, updates or inserts a row, then hands a flight to the
 * activity on the main thread.
 */
package de.zalmebex.android.flight.views;

import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.FormularActivity;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.io.actions.FlightUpdate;
import de.zalmebex.android.flight.models.Flight;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.sql.Timestamp;

import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;

public class PassengersEditDialog extends AlertDialog implements DialogInterface.OnClickListener, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * The WeakReference does not keep the activity from being collected, and onClick gives up when
     * the activity is gone or finishing.
     */
    private final WeakReference<FormularActivity> weakRef;
    /**
     * Edits go to this object rather than to the flight passed in.
     */
    private final Flight flight;
    private final AlertDialog.Builder adb;
    private final TextView passengersNumAdults;
    private final TextView passengersNumChildren;
    private final TextView passengersNumInfants;


    public PassengersEditDialog(final FormularActivity activity, final Flight flight) {
        super(activity);

        weakRef = new WeakReference<>(activity);

        // A single flight has no return leg, so the return airports and date are passed as null,
        // while round trips copy both legs.
        if (flight.isSingle()) {
            this.flight = Flight.getDefault(flight.getOutboundDepartureIata(), flight.getOutboundArrivalIata(),
                    null, null, flight.getOutboundDepartureDate(), null, flight.getNumAdults(),
                    flight.getNumChildren(), flight.getNumInfants(), flight.getComfortClass());

        } else {
            this.flight = Flight.getDefault(flight.getOutboundDepartureIata(), flight.getOutboundArrivalIata(),
                    flight.getReturnDepartureIata(), flight.getReturnArrivalIata(), flight.getOutboundDepartureDate(),
                    flight.getReturnDepartureDate(), flight.getNumAdults(), flight.getNumChildren(),
                    flight.getNumInfants(), flight.getComfortClass());
        }

        adb = new Builder(activity);
        // This class handles the update button, and the cancel button with a null listener only
        // dismisses.
        adb.setPositiveButton(R.string.dialog_button_label_update, this);
        adb.setNegativeButton(R.string.dialog_button_label_cancel, null);

        final View root = LayoutInflater.from(activity).inflate(R.layout.dialog_content_passengers, null);
        passengersNumAdults = root.findViewById(R.id.passengers_adults_number);
        passengersNumAdults.setText(String.valueOf(flight.getNumAdults()));
        passengersNumChildren = root.findViewById(R.id.passengers_children_number);
        passengersNumChildren.setText(String.valueOf(flight.getNumChildren()));
        passengersNumInfants = root.findViewById(R.id.passengers_infants_number);
        passengersNumInfants.setText(String.valueOf(flight.getNumInfants()));

        root.findViewById(R.id.passengers_info_adults_decrease).setOnClickListener(this);
        root.findViewById(R.id.passengers_info_adults_increase).setOnClickListener(this);
        root.findViewById(R.id.passengers_info_children_decrease).setOnClickListener(this);
        root.findViewById(R.id.passengers_info_children_increase).setOnClickListener(this);
        root.findViewById(R.id.passengers_info_infants_decrease).setOnClickListener(this);
        root.findViewById(R.id.passengers_info_infants_increase).setOnClickListener(this);

        final RadioGroup group = root.findViewById(R.id.formular_seat_choice);
        // The initial selection is made before the listener is attached, so it does not call
        // onCheckedChanged.
        initialComfortClass(group);
        group.setOnCheckedChangeListener(this);

        adb.setView(root);
    }

    @Override
    public void show() {
        // Shows the builder's dialog, so the dialog passed to onClick is that one and not this
        // instance.
        adb.show();
    }

    private void initialComfortClass(final RadioGroup group) {
        switch (flight.getComfortClass()) {
            case ECONOMY:
                group.check(R.id.formular_seat_choice_light);
                break;
            case PREMIUM_ECONOMY:
                group.check(R.id.formular_seat_choice_comfort);
                break;
            case BUSINESS:
                group.check(R.id.formular_seat_choice_business);
                break;
            case FIRST:
                group.check(R.id.formular_seat_choice_first);
                break;
        }
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final FormularActivity activity = weakRef.get();
        // When the activity is gone or finishing, nothing is saved.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // flightId is reset to -1 to mark the flight as not stored. The checksum lookup then
        // replaces the copy with a stored flight that carries a real id, or defaultIfEmpty keeps
        // the copy. The checksum and the database work run on the IO thread because of
        // subscribeOn.
        Single.just(flight)
                .doOnSuccess(flight -> flight.setFlightId(-1L))
                .flatMap(flight -> Database.selectFlight(getContext(), flight.createMD5Checksum().blockingGet()).defaultIfEmpty(flight)
                        .toSingle())
                .doOnSuccess(flight -> {
                    // Found by checksum: the existing row gets the flight's tinyId, a fresh
                    // timestamp and visible set to 1.
                    if (flight.getFlightId() != -1L) {
                        new Transaction(Database.get(FlightApplication.get())).perform(new FlightUpdate(
                                flight.getFlightId(), Pair.of("tinyId", flight.getTinyId()),
                                Pair.of("timestamp", new Timestamp(DateTime.now().getMillis()).toString()),
                                Pair.of("visible", "1")));
                        return;
                    }

                    // No match: the copy is inserted as a new row.
                    new Transaction(Database.get(FlightApplication.get())).perform(new FlightInsertion(flight));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(flight -> {
                    // On the main thread the activity receives the stored flight when one matched,
                    // otherwise the edited copy. On failure the error is only logged and the
                    // dialog is not cancelled.
                    activity.changePassengersAndComfortClass(flight);
                    dialog.cancel();
                }, throwable -> Log.e("PassengersEditDialog", "Storing the edited flight failed", throwable));
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.passengers_info_adults_decrease:
                // Adults stay between 1 and 9, so a decrease at 1 or an increase at 9 is ignored.
                // The infants label is redrawn too and shows getNumInfants after the adult count
                // has changed.
                final int decreasedAdults = flight.getNumAdults() - 1;
                if (decreasedAdults > 0) {
                    flight.setNumAdults(decreasedAdults);
                    passengersNumAdults.setText(String.valueOf(flight.getNumAdults()));
                    passengersNumInfants.setText(String.valueOf(flight.getNumInfants()));
                }
                break;

            case R.id.passengers_info_adults_increase:
                final int increasedAdults = flight.getNumAdults() + 1;
                if (increasedAdults <= 9) {
                    flight.setNumAdults(increasedAdults);
                    passengersNumAdults.setText(String.valueOf(flight.getNumAdults()));
                    passengersNumInfants.setText(String.valueOf(flight.getNumInfants()));
                }
                break;

            case R.id.passengers_info_children_decrease:
                // Children, and infants below, stay between 0 and 9. A step past either end is
                // ignored and leaves the label unchanged.
                final int decreasedChildren = flight.getNumChildren() - 1;
                if (decreasedChildren >= 0) {
                    flight.setNumChildren(decreasedChildren);
                    passengersNumChildren.setText(String.valueOf(flight.getNumChildren()));
                }

                break;

            case R.id.passengers_info_children_increase:
                final int increasedChildren = flight.getNumChildren() + 1;
                if (increasedChildren <= 9) {
                    flight.setNumChildren(increasedChildren);
                    passengersNumChildren.setText(String.valueOf(flight.getNumChildren()));
                }
                break;

            case R.id.passengers_info_infants_decrease:
                final int decreasedInfants = flight.getNumInfants() - 1;
                if (decreasedInfants >= 0) {
                    flight.setNumInfants(decreasedInfants);
                    passengersNumInfants.setText(String.valueOf(flight.getNumInfants()));
                }
                break;

            case R.id.passengers_info_infants_increase:
                final int increasedInfants = flight.getNumInfants() + 1;
                if (increasedInfants <= 9) {
                    flight.setNumInfants(increasedInfants);
                    passengersNumInfants.setText(String.valueOf(flight.getNumInfants()));
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Maps the radio buttons to classes, the reverse of initialComfortClass. Unknown ids leave
        // the class unchanged.
        switch (checkedId) {
            case R.id.formular_seat_choice_light:
                flight.setComfortClass(Flight.ComfortClass.ECONOMY);
                break;

            case R.id.formular_seat_choice_comfort:
                flight.setComfortClass(Flight.ComfortClass.PREMIUM_ECONOMY);
                break;

            case R.id.formular_seat_choice_business:
                flight.setComfortClass(Flight.ComfortClass.BUSINESS);
                break;

            case R.id.formular_seat_choice_first:
                flight.setComfortClass(Flight.ComfortClass.FIRST);
                break;
        }
    }

}
