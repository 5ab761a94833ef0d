/*
 * Two-argument callback whose meaning is chosen by kind, with target and owner holding the objects
 * that branch needs. Kind 0 formats an outbound date, and a return date when present, into the
 * text the watchlist adapter shows; kind 1 starts a price loading coroutine on the IO dispatcher
 * in the price finder view model's scope. Kind 2 passes a deal and its holder to
 * FragmentViewModels.bindDeal, and any other kind reports whether both arguments equal target and
 * owner. A mismatch between kind and the stored object types throws ClassCastException at invoke
 * time.
 */
package app.bookmark;

import de.zalmebex.android.flight.R;
import kotlinx.coroutines.Dispatchers;

import app.calendar2.CalendarViewModel;
import app.calendar2.PriceFinderFragment;
import app.calendar2.PriceFinderLoader;
import app.calendar2.SearchLoadCoroutine;
import app.flight.deals.FlightDeal2;
import app.format.FormatFactory;
import app.locale.AppUtilsKt;

import binding.FragmentViewModels;

import dealviews.DealViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import de.zalmebex.android.core.ui.deals.views.FlightOverviewCategoryLayout;
import de.zalmebex.android.flight.ui.watchlist.searches.WatchlistSearchesView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

import kotlinx.coroutines.CoroutineScope;

import org.joda.time.LocalDateTime;

public final class WatchlistCallback extends Lambda implements Function2 {
    /**
     * Branch selector; 0, 1 and 2 have cases and every other value uses the descriptor comparison.
     */
    public final int kind;
    public final Object target;
    public final Object owner;

    public WatchlistCallback(int kind, Object target, Object owner) {
        super(2);
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str;
        switch (kind) {
            case 0:
                Date date = (Date) obj;
                Date date2 = (Date) obj2;
                // The outbound date is required; a null one fails here rather than in the
                // formatter.
                Intrinsics.checkNotNullParameter(date, "outDepDate");
                View searchesView = (WatchlistSearchesView) target;
                Context context = searchesView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                Locale appLocale = AppUtilsKt.getAppLocale(context);
                WatchlistSearchesAdapter watchlistSearchesAdapter = (WatchlistSearchesAdapter) owner;
                // A new SimpleDateFormat is built on each call with the adapter's outbound pattern
                // and the app locale, so calls never share formatter state.
                DateFormat simpleDateFormat = new SimpleDateFormat(watchlistSearchesAdapter.outboundDatePattern, appLocale);
                // A null return date is how WatchlistSearchItem.formatDateRange marks a one-way
                // search, and only the outbound date is printed then; otherwise both dates, each
                // in its own pattern, fill date_range_formatter.
                if (date2 != null) {
                    Object[] objArr = new Object[2];
                    DateFormat dateFormat = new SimpleDateFormat(watchlistSearchesAdapter.returnDatePattern, appLocale);
                    Context context2 = searchesView.getContext();
                    objArr[0] = simpleDateFormat.format(date);
                    objArr[1] = dateFormat.format(date2);
                    str = context2.getString(R.string.date_range_formatter, objArr);
                    Intrinsics.checkNotNull(str);
                }
                else {
                    str = simpleDateFormat.format(date);
                    Intrinsics.checkNotNull(str);
                }
                return str;
            case 1:
                LocalDateTime dateTime = (LocalDateTime) obj;
                boolean selected = ((Boolean) obj2).booleanValue();
                Intrinsics.checkNotNullParameter(dateTime, "date");
                View view = (View) this.owner;
                PriceFinderFragment priceFinderFragment = (PriceFinderFragment) target;
                // The selected flag decides the loader: true launches PriceFinderLoader, false
                // launches SearchLoadCoroutine, both for the same date and context.
                if (selected) {
                    CalendarViewModel priceFinderViewModel = priceFinderFragment.getPriceFinderViewModel();
                    Context context3 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                    CoroutineScope lifecycleScope = ViewModelKt.getViewModelScope(priceFinderViewModel);
                    // Dereferences the cache so a null cache throws before any coroutine is
                    // launched.
                    priceFinderViewModel.getCache().getClass();
                    // Runs on the IO dispatcher inside the view model scope, so the load is
                    // cancelled when the view model is cleared.
                    kotlinx.coroutines.BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PriceFinderLoader(context3, priceFinderViewModel, dateTime));
                } else {
                    CalendarViewModel priceFinderViewModel2 = priceFinderFragment.getPriceFinderViewModel();
                    Context context3 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                    CoroutineScope lifecycleScope2 = ViewModelKt.getViewModelScope(priceFinderViewModel2);
                    priceFinderViewModel2.getCache().getClass();
                    kotlinx.coroutines.BuildersKt.launch(lifecycleScope2, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SearchLoadCoroutine(context3, priceFinderViewModel2, dateTime));
                }
                return Unit.INSTANCE;
            case 2:
                FlightDeal2 flightDeal2 = (FlightDeal2) obj;
                DealViewHolder dealViewHolder = (DealViewHolder) obj2;
                Intrinsics.checkNotNullParameter(flightDeal2, "deal");
                Intrinsics.checkNotNullParameter(dealViewHolder, "dealViewHolder");
                FlightOverviewCategoryLayout flightOverviewCategoryLayout = (FlightOverviewCategoryLayout) owner;
                Resources resources = flightOverviewCategoryLayout.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                FormatFactory formatters = flightOverviewCategoryLayout.getFormatters();
                // target must be the Context passed to bindDeal; resources and formatters come
                // from the owning layout.
                FragmentViewModels.INSTANCE.bindDeal(flightDeal2, (Context) target, dealViewHolder, resources, formatters);
                return Unit.INSTANCE;
            default:
                DeclarationDescriptor declarationDescriptor = (DeclarationDescriptor) obj;
                DeclarationDescriptor declarationDescriptor2 = (DeclarationDescriptor) obj2;
                // Intrinsics.areEqual tolerates nulls, so a null argument gives false unless the
                // matching stored descriptor is also null; the result is returned boxed as a
                // Boolean.
                return Intrinsics.areEqual(declarationDescriptor, (CallableDescriptor) target) && Intrinsics.areEqual(declarationDescriptor2, (CallableDescriptor) owner);
        }
    }
}
