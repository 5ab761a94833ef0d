/*
 * Stores airport filter choices for the most recently saved flight when a checkbox is tapped, with
 * rows keyed by the airport's IATA code. The isOutbound flag from the constructor goes into every
 * insert and delete, so one instance only ever writes rows for one direction. Each callback
 * toggles the box, fetches the last flight ID, then adds or removes the row and mirrors the result
 * in the Airport's selected flag.
 */
package de.zalmebex.android.flight.mvvm.models;

import android.widget.CheckBox;

import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.Flight;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FilterAirportClickListener implements FilterClickListener<Airport> {

    private final boolean isOutbound;
    private final DatabaseWrapper dbWrap;

    public FilterAirportClickListener(boolean isOutbound,
                                      DatabaseWrapper dbWrap,
                                      CompositeDisposable compositeDisposable) {
        this.isOutbound = isOutbound;
        this.dbWrap = dbWrap;
    }

    @Override
    public void onClick(Airport item, CheckBox checkBox) {
        // Toggling before the check means isChecked reports the state after this tap.
        checkBox.toggle();

        // The lookup runs on the io scheduler, but blockingGet makes the caller wait for the
        // flight ID.
        long flightId = dbWrap.selectLastFlight()
                              .map(Flight::getFlightId)
                              .subscribeOn(Schedulers.io())
                              .blockingGet();

        if (checkBox.isChecked()) {
            dbWrap.insertFilterAirport(flightId, item.getIata(), isOutbound);
            item.setSelected(true);
        } else {
            dbWrap.deleteFilterAirport(flightId, item.getIata(), isOutbound);
            item.setSelected(false);
        }
    }

    @Override
    public void onClickAtINIT(List<Airport> items, Airport item, CheckBox checkBox) {
        checkBox.toggle();

        long flightId = dbWrap.selectLastFlight()
                              .map(Flight::getFlightId)
                              .subscribeOn(Schedulers.io())
                              .blockingGet();

        // First re-inserts every airport already flagged selected, for the same direction, and
        // only then handles the tapped one.
        for (Airport currentItem : items) {
            if (currentItem.isSelected()) {
                dbWrap.insertFilterAirport(flightId, currentItem.getIata(), isOutbound);
            }
        }

        if (checkBox.isChecked()) {
            dbWrap.insertFilterAirport(flightId, item.getIata(), isOutbound);
            item.setSelected(true);
        } else {
            dbWrap.deleteFilterAirport(flightId, item.getIata(), isOutbound);
            item.setSelected(false);
        }
    }
}
