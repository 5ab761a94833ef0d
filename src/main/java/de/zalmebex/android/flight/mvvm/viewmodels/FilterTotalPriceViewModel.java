/*
 * Keeps the total-price filter of one flight in step between the database and the screen.
 * initialize loads the stored FilterTotalPrice on an io thread and hands it to update on the main
 * thread. selectPrice edits that object in place, and applyTotalPriceFilter runs update again to
 * persist and publish it.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.mvvm.models.FilterTotalPrice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FilterTotalPriceViewModel extends BaseViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final DatabaseWrapper dbWrap;
    private boolean isInitialized;
    private long flightId;
    private FilterTotalPrice price;

    public FilterTotalPriceViewModel(DatabaseWrapper dbWrap) {
        super(LiveDataIndex.FILTER_TOTAL_PRICE);
        this.dbWrap = dbWrap;
    }

    public FilterTotalPriceViewModel initialize(long flightId) {
        this.flightId = flightId;
        // Set before subscribing so that the isInitialized check in update passes when the loaded
        // value arrives.
        isInitialized = true;
        Disposable disposable = dbWrap.selectFilterTotalPrice(flightId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> update(value));
        disposables.add(disposable);
        return this;
    }

    /**
     * This changes only the loaded object; the database is written on the next
     * applyTotalPriceFilter.
     */
    public void selectPrice(Integer newPrice) {
        price.setSelectedPrice(newPrice);
    }

    public void applyTotalPriceFilter() {
        if (!isInitialized) {
            throw new IllegalStateException("FilterTotalPriceViewModel.initialize() needs to be called");
        }
        update(price);
    }

    public void update(FilterTotalPrice price) {
        if (!isInitialized) {
            throw new IllegalStateException("FilterTotalPriceViewModel.initialize() needs to be called");
        }

        this.price = price;
        // selecting the maximum price means no restriction, stored as 0
        if (price.getSelectedPrice().equals(price.getMaxPrice())) {
            dbWrap.insertFilterTotalPrice(flightId, 0);
            dbWrap.setFilterEnabled(DatabaseWrapper.Filter.TOTAL_PRICE, flightId, false);
        } else {
            dbWrap.insertFilterTotalPrice(flightId, price.getSelectedPrice());
            dbWrap.setFilterEnabled(DatabaseWrapper.Filter.TOTAL_PRICE, flightId, true);
        }
        super.update(LiveDataIndex.FILTER_TOTAL_PRICE, price);
    }

    /**
     * Disposing keeps a load that is still in flight from calling update after the model is
     * cleared.
     */
    @Override
    public void onCleared() {
        disposables.dispose();
    }
}
