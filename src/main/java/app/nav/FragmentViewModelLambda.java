/*
 * A zero-argument callback tied to one flight offers fragment, whose behaviour is fixed by the
 * case index given at construction. Cases 0, 1 and 4 return the fragment's factory. Cases 5 to 8
 * return the host activity's ViewModelStore or default creation extras, which scope view models to
 * the activity rather than the fragment. Cases 2 and 3 send one analytics event and return TRUE or
 * Unit, and any other index returns the fragment itself. Every case reads the fragment only when
 * invoked, so the fragment's state at call time matters.
 */
package app.nav;

import app.analytics.TrackerDispatcher;
import app.search2.OfferBackEvents;
import app.search2.OfferPaymentInfoEvents;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelLambda extends Lambda implements Function0 {
    /**
     * Indexes 0 to 8 pick a branch of invoke; any other value falls through to the default branch,
     * which returns the fragment.
     */
    public final int caseIndex;
    public final BaseFlightOffersFragment fragment;

    public FragmentViewModelLambda(BaseFlightOffersFragment flightOffersFragment2, int i) {
        super(0);
        this.caseIndex = i;
        this.fragment = flightOffersFragment2;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return this.fragment.getFactory();
            case 1:
                return this.fragment.getFactory();
            case 2:
                TrackerDispatcher tracker = this.fragment.analytics;
                // A null analytics means the property was never assigned, so invoking case 2
                // before then throws UninitializedPropertyAccessException instead of a
                // NullPointerException.
                if (tracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                tracker.track(OfferBackEvents.INSTANCE);
                return Boolean.TRUE;
            case 3:
                this.fragment.getOffersViewModel().navigator.track(OfferPaymentInfoEvents.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                return this.fragment.getFactory();
            case 5:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so cases 5 to 8 work only while attached.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 6:
                CreationExtras creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            case 7:
                ViewModelStore viewModelStore2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 8:
                CreationExtras creationExtras2 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras2, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras2;
            default:
                return this.fragment;
        }
    }
}
