/*
 * Offers one static helper that hands the activity and two string resources to
 * SharedUtils.showDialogIfNeeded, leaving every other option null.
 */
package app.pricealert2;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.R;
import heartbeat.SharedUtils;

public interface PriceAlertDialogs {
   static void showNotificationSettingsDialog(FragmentActivity activity) {
      SharedUtils.showDialogIfNeeded(
         new SharedUtils(28), activity, R.string.price_alert_dialogs_2, R.string.price_alert_dialogs, null, null, null, null, null, null, null, null, 4088
      );
   }
}
