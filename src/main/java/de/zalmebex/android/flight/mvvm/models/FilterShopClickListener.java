/*
 * Stores shop filter choices for the most recently saved flight as checkboxes are tapped, keeping
 * each Shop's selected flag equal to whether its row was written. Each callback toggles the box,
 * loads the last flight ID, then inserts or deletes the row for the tapped shop ID.
 */
package de.zalmebex.android.flight.mvvm.models;

import android.widget.CheckBox;

import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Shop;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FilterShopClickListener implements FilterClickListener<Shop> {

    private final DatabaseWrapper dbWrap;

    public FilterShopClickListener(DatabaseWrapper dbWrap, CompositeDisposable compositeDisposable) {
        this.dbWrap = dbWrap;
    }

    @Override
    public void onClick(Shop item, CheckBox checkBox) {
        // Toggled before reading isChecked, so the branch below acts on the state after the tap.
        checkBox.toggle();

        // blockingGet waits on the current thread while the query runs on the io scheduler.
        long flightId = dbWrap.selectLastFlight()
                              .map(Flight::getFlightId)
                              .subscribeOn(Schedulers.io())
                              .blockingGet();

        if (checkBox.isChecked()) {
            dbWrap.insertFilterShop(flightId, item.getId());
            item.setSelected(true);
        } else {
            dbWrap.deleteFilterShop(flightId, item.getId());
            item.setSelected(false);
        }
    }

    @Override
    public void onClickAtINIT(List<Shop> items, Shop item, CheckBox checkBox) {
        checkBox.toggle();

        long flightId = dbWrap.selectLastFlight()
                              .map(Flight::getFlightId)
                              .subscribeOn(Schedulers.io())
                              .blockingGet();

        // Inserts rows for all shops already marked selected before the tapped one is applied, so
        // the stored set covers the whole list as it stands.
        for (Shop currentItem : items) {
            if (currentItem.isSelected()) {
                dbWrap.insertFilterShop(flightId, currentItem.getId());
            }
        }

        if (checkBox.isChecked()) {
            dbWrap.insertFilterShop(flightId, item.getId());
            item.setSelected(true);
        } else {
            dbWrap.deleteFilterShop(flightId, item.getId());
            item.setSelected(false);
        }
    }
}
