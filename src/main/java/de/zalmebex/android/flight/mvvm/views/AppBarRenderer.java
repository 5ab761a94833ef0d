/*
 * Keeps an AppBarLayout in step with the view model. Offset changes report whether the bar is
 * fully expanded, and published non-null Boolean states expand or collapse it with animation.
 */
package de.zalmebex.android.flight.mvvm.views;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsAppBarViewModel;

public class AppBarRenderer extends Renderer<Boolean, SearchResultsAppBarViewModel> {

    private final AppBarLayout appBarLayout;

    /**
     * Only a vertical offset of exactly 0 counts as expanded, and any scroll away reports
     * collapsed. The initial expansion animates only if the layout was already laid out.
     */
    public AppBarRenderer(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
        // notify viewmodel, if state changes
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset)
                -> viewModel.setExpanded(verticalOffset == 0)
        );

        // init appBar, we start with this "toolbar" expanded
        appBarLayout.setExpanded(true, ViewCompat.isLaidOut(appBarLayout));
    }

    @Override
    public void onChanged(Boolean state) {
        if (state == null) return;

        appBarLayout.setExpanded(state, true);
    }
}
