/*
 * Zero-argument function that supplies one part of a view model lookup for a bookmarked-searches
 * fragment. By kind it returns the fragment's view model factory (0, 1 and any value above 7), the
 * hosting activity's ViewModelStore (2, 4 and 6), or the activity's default CreationExtras (3, 5
 * and 7). Because the store and extras come from the activity, view models obtained with them are
 * scoped to the activity and not to the fragment.
 */
package app.bookmark;

import androidx.lifecycle.ViewModelStore;

import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class BookmarkedSearchesStoreLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final BookmarkedSearchesFragment fragment;

    public BookmarkedSearchesStoreLambda(BookmarkedSearchesFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kinds 0, 1 and the default all return the same factory; the separate numbers
                // select nothing different.
                return fragment.getViewModelFactory();
            }

            case 1: {
                return fragment.getViewModelFactory();
            }

            case 2: {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this must run only while it is; the check after it fails if the platform
                // returned null.
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }

            case 3: {
                CreationExtras extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }

            case 4: {
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }

            case 5: {
                CreationExtras extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }

            case 6: {
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }

            case 7: {
                CreationExtras extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }

            default: {
                return fragment.getViewModelFactory();
            }
        }
    }
}
