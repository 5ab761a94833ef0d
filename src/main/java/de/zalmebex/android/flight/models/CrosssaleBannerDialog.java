/*
 * Wraps an AlertDialog and wires its two buttons. Cancel records an abort event and closes the
 * dialog. Confirm checks whether the hotel app package has a launch intent, records which target
 * it chose, opens the app link or the web URL in a view intent, and then closes. Buttons are set
 * through this wrapper before show is called.
 */
package de.zalmebex.android.flight.models;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import de.zalmebex.android.flight.activities.LeadoutActivity;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;

public class CrosssaleBannerDialog {
    private final AlertDialog dialog;

    /**
     * Package-private, so instances come from CrosssaleBanner.createMessageDialog.
     */
    CrosssaleBannerDialog(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public boolean isShowing() {
        return this.dialog.isShowing();
    }

    public void setCancelButton(final String title, final Analytics analytics) {
        // The event is tracked before the dismiss call; di is the dialog that was clicked.
        final DialogInterface.OnClickListener listener = (di, i) -> {
            analytics.trackEvent(EventIndex.LEADOUT_ABORT);
            di.dismiss();
        };

        this.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, title, listener);
    }

    /**
     * May return null until the dialog has built its views, for example before show.
     */
    public Button getCancelButton() {
        return this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    }

    public void setConfirmButton(final String title,
                                 final PackageManager packageManager,
                                 final CrosssaleBannerDataProvider dataProvider,
                                 final LeadoutActivity activity,
                                 final Analytics analytics) {

        final DialogInterface.OnClickListener listener = (di, i) -> {
            String url;
            // The check runs on each click rather than once at setup, so the target follows the
            // current install state.
            if (isHotelAppInstalled(packageManager)) {
                analytics.trackEvent(EventIndex.LEADOUT_TO_APP);
                url = dataProvider.provideAppUrl();
            } else {
                analytics.trackEvent(EventIndex.LEADOUT_TO_WEB);
                url = dataProvider.provideWebUrl();
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            di.dismiss();
        };

        this.dialog.setButton(DialogInterface.BUTTON_POSITIVE, title, listener);
    }

    public Button getConfirmButton() {
        return this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public boolean isHotelAppInstalled(final PackageManager packageManager) {
        // A launch intent exists only when the package is installed and declares a launchable
        // activity.
        return packageManager.getLaunchIntentForPackage("de.zalmebex.android.hotel") != null;
    }
}
