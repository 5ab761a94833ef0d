/*
 * Binds OfferActivity's progress bar and its three buttons, looking each one up by id in a root
 * view and forwarding clicks to the activity's methods. The view fields keep the clicked views so
 * that unbind can detach their listeners and release the target.
 */
package de.zalmebex.android.flight.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class OfferActivity_ViewBinding implements Unbinder {
    private OfferActivity target;

    private View view2131296324;

    private View view2131296327;

    private View view2131296330;

    @UiThread
    public OfferActivity_ViewBinding(OfferActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfferActivity_ViewBinding(final OfferActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing, so binding fails
        // straight away rather than leaving a null field.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field \'progressBar\'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.backToSearchButton, "method \'goToSearchScreen\'");
        view2131296324 = view;
        // DebouncingOnClickListener drops a click that comes during the same frame as one it has
        // already handled, so quick double taps call the target only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToSearchScreen();
            }
        });
        view = Utils.findRequiredView(source, R.id.saveSearchButton, "method \'persistStoredSearch\'");
        view2131296327 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.persistStoredSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.shareButton, "method \'share\'");
        view2131296330 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OfferActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressBar = null;

        view2131296324.setOnClickListener(null);
        view2131296324 = null;
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
    }
}
