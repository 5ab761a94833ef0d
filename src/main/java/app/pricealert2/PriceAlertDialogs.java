package app.pricealert2;

import androidx.fragment.app.FragmentActivity;

import heartbeat.SharedUtils;

public interface PriceAlertDialogs {
   /**
    * Passes only two string resources; every optional argument is null.
    */
   static void showNotificationSettingsDialog(FragmentActivity activity) {
      SharedUtils.showDialogIfNeeded(
         new SharedUtils(28), activity, 2131886889, 2131886840, null, null, null, null, null, null, null, null, 4088
      );
   }
}
