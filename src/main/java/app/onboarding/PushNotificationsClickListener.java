/*
 * Handles clicks on the onboarding push-notification screen, with index choosing which of two
 * buttons this listener serves. Index 0 tracks the later action and navigates to the push settings
 * destination. Any other index tracks the activate action and asks the notification manager to
 * request permission from the host activity. Both paths need the fragment's analytics field set
 * before a click, and the activate path also needs settingsStore set.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.fragment.app.FragmentActivity;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.analytics.TrackerDispatcher;

import app.notifications.NotificationManager2;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.onboarding.OnboardingPushNotificationsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PushNotificationsClickListener implements View.OnClickListener {

    public final OnboardingPushNotificationsFragment fragment;
    public final int index;

    @Override
    public void onClick(@NonNull View view) {

        switch (index) {
            case 0:
                final OnboardingPushNotificationsFragment laterFragment = fragment;
                Intrinsics.checkNotNullParameter(laterFragment, "this$0");
                TrackerDispatcher analytics = laterFragment.analytics;
                // analytics is a late-initialized field. While it is null, the code skips to
                // throwUninitializedPropertyAccessException.
                if (analytics != null) {
                    analytics.track(NotificationLaterAction.SOURCE);
                    
                    // An empty Bundle is passed as the navigation arguments.
                    final Bundle bundle = new Bundle();
                    NavController navController = NavHostFragment.findNavController(laterFragment);
                    // getClass() acts as a null check, throwing NullPointerException if no
                    // controller was found.
                    navController.getClass();
                    navController.navigate(R.id.pushSettingsFragment, bundle, null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                // The call above always throws; throw null only marks the end of the branch for
                // Java.
                throw null;
            default:
                final OnboardingPushNotificationsFragment activateFragment = fragment;
                Intrinsics.checkNotNullParameter(activateFragment, "this$0");
                TrackerDispatcher analytics2 = activateFragment.analytics;
                if (analytics2 != null) {
                    analytics2.track(NotificationActivateAction.SOURCE);
                    NotificationManager2 notificationManager;
                    // The field read is settingsStore, while the error message below names it
                    // notificationManager.
                    if ((notificationManager = activateFragment.settingsStore) != null) {
                        // requireActivity() throws IllegalStateException if the fragment is
                        // detached.
                        final FragmentActivity requireActivity = activateFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                        notificationManager.requestPermission(requireActivity);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
        }
    }

    public PushNotificationsClickListener(OnboardingPushNotificationsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
