/*
 * Drives the payment-method filter list for one flight and keeps the PAYMENTS filter flag in the
 * database in line with which payments are checked. initialize loads the stored payments on an io
 * thread, gathers them into one list and publishes it on the main thread. The select-all,
 * select-none and single-click paths each set a ClickedButtonState. onPaymentClick uses that state
 * to choose which click-listener call to make, and the base class reads it through
 * getClickedButtonState. Each path ends by publishing the list it was given.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import static de.zalmebex.android.reise.utils.Fragments.Animation.SLIDE_IN_LEFT;

import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.fragments.FilterListFragment;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Payment;
import de.zalmebex.android.flight.mvvm.models.FilterClickListener;
import de.zalmebex.android.flight.mvvm.models.FilterPaymentClickListener;
import de.zalmebex.android.reise.utils.Fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FilterPaymentsViewModel extends BaseFilterViewModel {

    private final FilterClickListener<Payment> paymentClickListener;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean isInitialized;
    private long flightId;
    /**
     * The state starts at INIT and initialize resets it to INIT, so the first click after a load
     * goes through onClickAtINIT.
     */
    private ClickedButtonState state = ClickedButtonState.INIT;

    public FilterPaymentsViewModel(DatabaseWrapper dbWrap, Analytics analytics) {
        super(LiveDataIndex.FILTER_PAYMENTS, dbWrap, analytics);
        this.paymentClickListener = new FilterPaymentClickListener(dbWrap);
    }

    public FilterPaymentsViewModel initialize(long flightId) {
        this.flightId = flightId;
        isInitialized = true;
        state = ClickedButtonState.INIT;

        // collectInto gathers the emitted payments into one list, so observers get a single update
        // holding all of them rather than one per item.
        Disposable disposable = dbWrap.selectFilterPayments(flightId)
                .collectInto(new ArrayList(), List::add)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ds -> update(LiveDataIndex.FILTER_PAYMENTS, ds));
        disposables.add(disposable);
        return this;
    }

    @Override
    ClickedButtonState getClickedButtonState() {
        return state;
    }

    /**
     * Disabling the filter lets every payment pass; the given list is republished unchanged.
     */
    public void selectAllPayments(List<Payment> payments) {
        if (!isInitialized) {
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");
        }
        state = ClickedButtonState.ALL;
        disableFilter(flightId, DatabaseWrapper.Filter.PAYMENTS);
        update(LiveDataIndex.FILTER_PAYMENTS, payments);
    }

    public void selectNoPayments(List<Payment> payments) {
        if (!isInitialized) {
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");
        }
        state = ClickedButtonState.NONE;
        // Enables the filter and deletes the stored payments for the flight, so none remain
        // selected.
        enableFilter(flightId, DatabaseWrapper.Filter.PAYMENTS);
        dbWrap.deleteFilterPayments(flightId);
        update(LiveDataIndex.FILTER_PAYMENTS, payments);
    }

    public void onPaymentClick(List<Payment> payments, Payment payment, CheckBox checkBox) {
        if (!isInitialized) {
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");
        }
        // In the INIT state the listener is also given the whole list, not only the clicked
        // payment.
        if (state == ClickedButtonState.INIT) {
            paymentClickListener.onClickAtINIT(payments, payment, checkBox);
        } else {
            paymentClickListener.onClick(payment, checkBox);
        }
        state = ClickedButtonState.SINGLE;

        // checked becomes true when at least one payment is unselected. With three payments and
        // one unchecked, the filter is enabled; with all three selected, it is disabled.
        boolean checked = false;
        for (Payment p : payments) {
            if (!p.isSelected()) {
                checked = true;
                break;
            }
        }

        if (checked) {
            enableFilter(flightId, DatabaseWrapper.Filter.PAYMENTS);
        } else {
            disableFilter(flightId, DatabaseWrapper.Filter.PAYMENTS);
        }
        update(LiveDataIndex.FILTER_PAYMENTS, payments);
    }

    /**
     * Adds FilterListFragment into search_container and passes an integer argument and the
     * analytics instance.
     */
    public void openFilterPayments(FragmentActivity activity) {
        if (!isInitialized) {
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");
        }
        Fragments.of(activity, new FilterListFragment(), R.id.search_container)
                .withName("t6")
                .withArgument("k18", 2)
                .withArgument("k7", analytics)
                .animate(SLIDE_IN_LEFT)
                .stack()
                .doAdd();
    }

    @Override
    public void onCleared() {
        disposables.dispose();
    }
}
