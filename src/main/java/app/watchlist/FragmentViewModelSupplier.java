/*
 * Zero-argument supplier tied to a bookmarked-flights fragment whose result is chosen by kind: the
 * view-model factory, the hosting activity's ViewModelStore, or that activity's default
 * CreationExtras. These are the three inputs a ViewModelProvider takes, and using the activity's
 * store and extras keeps the resulting view models in the activity rather than the fragment.
 */
package app.watchlist;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import de.zalmebex.android.flight.ui.watchlist.flights.BookmarkedFlightsFragment;

public final class FragmentViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final BookmarkedFlightsFragment owner;

    public FragmentViewModelSupplier(BookmarkedFlightsFragment owner, int v) {
        super(0);
        kind = v;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and any value outside 0 to 7 return the factory; kinds 2, 4 and 6 return the
        // store; kinds 3, 5 and 7 return the extras.
        switch (kind) {
            case 0:
                return owner.getFactory();

            case 1:
                return owner.getFactory();

            case 2: {
                // requireActivity throws when the fragment is not attached, so this must be
                // invoked only while it has a host activity.
                ViewModelStore viewModelStore = owner.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }

            case 3: {
                // Extras are read from the activity, not the fragment, matching the activity-owned
                // store above.
                CreationExtras defaultViewModelCreationExtras = owner.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");

                return defaultViewModelCreationExtras;
            }
            case 4: {
                ViewModelStore viewModelStore = owner.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }

            case 5: {
                CreationExtras defaultViewModelCreationExtras = owner.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");

                return defaultViewModelCreationExtras;
            }
            case 6: {
                ViewModelStore viewModelStore = owner.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }

            case 7: {
                CreationExtras defaultViewModelCreationExtras = owner.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");

                return defaultViewModelCreationExtras;
            }
            default:
                return owner.getFactory();
        }
    }
}
