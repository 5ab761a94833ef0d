/*
 * Wires the search, bookmark and share buttons to the view model, with each button's icon and
 * title drawn by its own item renderer. A shared ClickOnViewBlocker drops repeat taps on the same
 * button for a short time, and its timers live in the caller's CompositeDisposable. Bookmark taps
 * also restyle the item from its selected state, publish it back and show a toast.
 */
package de.zalmebex.android.flight.mvvm.views;

import de.zalmebex.android.flight.R;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import de.zalmebex.android.flight.mvvm.models.BottomNavigationItem;
import de.zalmebex.android.flight.mvvm.viewmodels.BottomNavigatorViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BottomNavigationRenderer extends MultiRenderer<BottomNavigationItem, BottomNavigatorViewModel> {

    private final Activity activity;
    private ClickOnViewBlocker blocker;

    public BottomNavigationRenderer(
            Activity activity,
            View btnSearch,
            ImageView icSearch,
            TextView txtSearch,

            View btnBookmark,
            ImageView icBookmark,
            TextView txtBookmark,

            View btnShare,
            ImageView icShare,
            TextView txtShare,

            CompositeDisposable disposables) {
        this.activity = activity;
        blocker = new ClickOnViewBlocker(disposables);

        bind(new BottomNavigationItemRenderer(icSearch, txtSearch));
        bind(new BottomNavigationItemRenderer(icBookmark, txtBookmark));
        bind(new BottomNavigationItemRenderer(icShare, txtShare));

        btnSearch.setOnClickListener(view -> searchButton(activity, view));
        btnBookmark.setOnClickListener(this::bookmarkButton);
        btnShare.setOnClickListener(this::shareButton);
    }

    private void searchButton(Activity activity, View view) {
        // Each handler checks and then blocks only its own view. A second tap on the same button
        // within the block delay is dropped, while the other buttons stay clickable.
        if (blocker.hasReleased(view)) {
            blocker.blockAndRelease(view);

            viewModel.clickOnSearch(activity);
        }
    }

    private void bookmarkButton(View view) {
        if (blocker.hasReleased(view)) {
            blocker.blockAndRelease(view);

            Context context = view.getContext();
            // The item returned by the view model decides the look: selected gets the saved icon
            // and title, otherwise the save ones. It is then published through update.
            BottomNavigationItem bookmarkItem = viewModel.clickOnBookmark();

            if (bookmarkItem.isSelected()) {
                bookmarkItem.setIconRes(R.drawable.bookmark_item);
                bookmarkItem.setTitle(context.getString(R.string.saved));
            } else {
                bookmarkItem.setIconRes(R.drawable.bottom_navigation_renderer_bookmark_item);
                bookmarkItem.setTitle(context.getString(R.string.save));
            }

            viewModel.update(bookmarkItem);

            // The message comes from the same selected flag: added when selected, removed
            // otherwise.
            String strMessageRes = context.getString(bookmarkItem.isSelected() ? R.string.results_bookmark_added : R.string.results_bookmark_removed);
            Toast.makeText(view.getContext(), strMessageRes, Toast.LENGTH_SHORT).show();
        }
    }

    private void shareButton(View view) {
        if (blocker.hasReleased(view)) {
            blocker.blockAndRelease(view);

            viewModel.clickOnShare(activity);
        }
    }
}
