package app.auth2;

import android.content.DialogInterface;
import android.content.Intent;

import app.account.TrackingEvent;

import de.zalmebex.android.flight.ui.suggester.SuggesterFragment;

/**
 * One click listener class serves two dialogs, and the type chosen at construction decides which.
 * Type 0 logs a region-cancel event through the RegionViewModel tracker. Any other type closes the
 * dialog and opens the system location settings from a SuggesterFragment.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Object target;

    public final int type;

    public DialogActionListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // target is cast to the class the case expects, so a mismatched type and target pair
        // throws ClassCastException.
        switch (this.type) {
            case 0:
                RegionViewModel regionViewModel = (RegionViewModel) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(regionViewModel, "this$0");
                regionViewModel.tracker.track(TrackingEvent.REGION_CLICK_CANCEL);
                break;
            default:
                SuggesterFragment suggesterFragment = (SuggesterFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(suggesterFragment, "this$0");
                dialog.dismiss();
                // The location-settings screen is started for a result, and that result comes back
                // tagged with request code 7000.
                suggesterFragment.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 7000);
                break;
        }
    }
}
