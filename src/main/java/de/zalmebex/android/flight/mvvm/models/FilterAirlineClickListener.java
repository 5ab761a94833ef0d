/*
 * Stores airline filter choices for the most recently saved flight whenever a checkbox is tapped,
 * and keeps each Airline's selected flag in step with the stored rows. Each callback toggles the
 * box, looks up the last flight's ID, then inserts or deletes the row for the tapped airline.
 */
package de.zalmebex.android.flight.mvvm.models;

import android.widget.CheckBox;

import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Airline;
import de.zalmebex.android.flight.models.Flight;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FilterAirlineClickListener implements FilterClickListener<Airline> {

    private final DatabaseWrapper dbWrap;

    public FilterAirlineClickListener(DatabaseWrapper dbWrap, CompositeDisposable compositeDisposable) {
        this.dbWrap = dbWrap;
    }

    @Override
    public void onClick(Airline item, CheckBox checkBox) {
        // The box is toggled first so that isChecked below reads the new state.
        checkBox.toggle();

        // blockingGet holds the calling thread until the query, run on the io scheduler, yields
        // the ID.
        long flightId = dbWrap.selectLastFlight()
                              .map(Flight::getFlightId)
                              .subscribeOn(Schedulers.io())
                              .blockingGet();

        if (checkBox.isChecked()) {
            dbWrap.insertFilterAirline(flightId, item.getId());
            item.setSelected(true);
        } else {
            dbWrap.deleteFilterAirline(flightId, item.getId());
            item.setSelected(false);
        }
    }

    @Override
    public void onClickAtINIT(List<Airline> items, Airline item, CheckBox checkBox) {
        checkBox.toggle();

        long flightId = dbWrap.selectLastFlight()
                              .map(Flight::getFlightId)
                              .subscribeOn(Schedulers.io())
                              .blockingGet();

        // Writes every airline already marked selected before applying the tap. Example: with A
        // selected, tapping an unchecked B inserts A, then B.
        for (Airline currentItem : items) {
            if (currentItem.isSelected()) {
                dbWrap.insertFilterAirline(flightId, currentItem.getId());
            }
        }

        if (checkBox.isChecked()) {
            dbWrap.insertFilterAirline(flightId, item.getId());
            item.setSelected(true);
        } else {
            dbWrap.deleteFilterAirline(flightId, item.getId());
            item.setSelected(false);
        }
    }
}
