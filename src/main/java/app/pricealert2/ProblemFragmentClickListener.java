/*
 * Click listener for the price-alert problem screen whose variant picks one of four actions. It
 * opens a deep link, tracks a sign-up click and opens a link, tracks a registration event and
 * opens a URI, or shows the notification settings dialog. The first three navigate through the
 * fragment's NavController, so the fragment must sit in a navigation host when clicked.
 */
package app.pricealert2;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account.AuthEvent;
import app.account.NavTarget;
import app.account.TrackingEvent;
import app.analytics.TrackerDispatcher;
import app.notifications.NotificationManager2;
import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertProblemFragment;

public final class ProblemFragmentClickListener implements View.OnClickListener {
   // Selects which of the merged click handlers this instance runs.
   public final int variant;
   public final PriceAlertProblemFragment fragment;

   public ProblemFragmentClickListener(PriceAlertProblemFragment fragment, int variant) {
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.variant) {
         case 0: {
            PriceAlertProblemFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            String link = fragment.getString(R.string.problem_fragment_click_listener_link);
            Intrinsics.checkNotNullExpressionValue(link, "getString(...)");
            // The link resource gets /false appended before parsing; case 1 does the same with its
            // own resource, while case 2 uses its resource unchanged.
            Uri uri = Uri.parse(link.concat("/false"));
            androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
            Intrinsics.checkNotNull(uri);
            navController.getClass();
            navController.navigate(uri);
            return;
         }
         case 1: {
            PriceAlertProblemFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The tracker is read from the field named navigator, and when it is unset
            // UninitializedPropertyAccessException is thrown before anything is tracked or
            // navigated.
            TrackerDispatcher analytics = fragment.navigator;
            if (analytics == null) {
               Intrinsics.throwUninitializedPropertyAccessException("analytics");
               throw null;
            }
            // Tracking comes before navigation, so the event is recorded even if the navigation
            // then fails.
            analytics.track(TrackingEvent.MENU_CLICK_SIGN_UP);
            String link = fragment.getString(R.string.link);
            Intrinsics.checkNotNullExpressionValue(link, "getString(...)");
            Uri uri = Uri.parse(link.concat("/false"));
            androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
            Intrinsics.checkNotNull(uri);
            navController.getClass();
            navController.navigate(uri);
            return;
         }
         case 2: {
            PriceAlertProblemFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            TrackerDispatcher analytics = fragment.navigator;
            if (analytics == null) {
               Intrinsics.throwUninitializedPropertyAccessException("analytics");
               throw null;
            }
            // Registration is tracked as an AuthEvent with the REGISTER target, not as a fixed
            // TrackingEvent.
            analytics.track(new AuthEvent(NavTarget.REGISTER));
            Uri uri = Uri.parse(fragment.getString(R.string.uri));
            androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
            Intrinsics.checkNotNull(uri);
            navController.getClass();
            navController.navigate(uri);
            return;
         }
         // Every variant value other than 0, 1 and 2 lands here.
         default: {
            PriceAlertProblemFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The flag is set before the notification manager is checked, so it stays true even
            // when that check throws.
            fragment.pendingRefresh = true;
            // The notification manager comes from the field named analyticsTracker; when it is
            // unset, UninitializedPropertyAccessException is thrown.
            NotificationManager2 notificationManager = fragment.analyticsTracker;
            if (notificationManager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
               throw null;
            }
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            notificationManager.showNotificationSettingsDialog(activity);
            return;
         }
      }
   }
}
