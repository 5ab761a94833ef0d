/*
 * Stores payment filter choices for the most recently saved flight as checkboxes are tapped, and
 * keeps each Payment's selected flag matching the stored row. Each callback toggles the box, reads
 * the last flight ID, then inserts or deletes the row for the tapped payment ID.
 */
package de.zalmebex.android.flight.mvvm.models;

import android.widget.CheckBox;

import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Payment;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FilterPaymentClickListener implements FilterClickListener<Payment> {

    private final DatabaseWrapper dbWrap;

    public FilterPaymentClickListener(DatabaseWrapper dbWrap) {
        this.dbWrap = dbWrap;
    }

    @Override
    public void onClick(Payment item, CheckBox checkBox) {
        // Toggling first lets isChecked below reflect this tap.
        checkBox.toggle();

        // The caller blocks here until the io-scheduled query returns the last flight's ID.
        long flightId = dbWrap.selectLastFlight()
                              .map(Flight::getFlightId)
                              .subscribeOn(Schedulers.io())
                              .blockingGet();

        if (checkBox.isChecked()) {
            dbWrap.insertFilterPayment(flightId, item.getId());
            item.setSelected(true);
        } else {
            dbWrap.deleteFilterPayment(flightId, item.getId());
            item.setSelected(false);
        }
    }


    @Override
    public void onClickAtINIT(List<Payment> items, Payment item, CheckBox checkBox) {

        checkBox.toggle();

        long flightId = dbWrap.selectLastFlight()
                              .map(Flight::getFlightId)
                              .subscribeOn(Schedulers.io())
                              .blockingGet();

        // Writes a row for each payment already flagged selected before the tapped item is
        // handled. Example: P1 selected and P2 tapped on gives inserts for P1 and then P2.
        for (Payment currentItem : items) {
            if (currentItem.isSelected()) {
                dbWrap.insertFilterPayment(flightId, currentItem.getId());
            }
        }

        if (checkBox.isChecked()) {
            dbWrap.insertFilterPayment(flightId, item.getId());
            item.setSelected(true);
        } else {
            dbWrap.deleteFilterPayment(flightId, item.getId());
            item.setSelected(false);
        }
    }
}
