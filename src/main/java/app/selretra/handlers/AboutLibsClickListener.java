/*
 * A click listener that does one of two things, chosen by an id fixed at construction. Id 0 hands
 * the view model's storage, the view's context and LaunchTarget.FLIGHT to
 * LinkHelper.launchOrFallback. Any other id records a licences event, then sets up the LibsBuilder
 * held by the view model and starts LibsActivity with that builder and a few display extras in the
 * intent.
 */
package app.selretra.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mikepenz.aboutlibraries.ui.LibsActivity;

import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;

import com.mikepenz.aboutlibraries.LibsBuilder;
import launch.LaunchTarget;
import app.account.TrackingEvent;
import app.auth2.RegionViewModel;
import app.intent.LinkHelper;

/**
 * Keeps the view and view model it was built with, so every click works on the same pair.
 */
public final class AboutLibsClickListener implements View.OnClickListener {
    /**
     * 0 selects the launch branch; every other value, negative ones included, selects the licences
     * branch.
     */
    public final int id;
    public final RegionViewModel settingsViewModel;
    public final View view;

    @Override
    public final void onClick(View it) {
        switch (this.id) {
            case 0:
                LaunchTarget appSource = LaunchTarget.FLIGHT;

                View view = this.view;
                RegionViewModel regionViewModel = this.settingsViewModel;
                // The clicked view passed to onClick is ignored; the context always comes from the
                // view given to the constructor.
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                LinkHelper.launchOrFallback(regionViewModel.storage, context, appSource);
                return;

            default:
                View view2 = this.view;
                RegionViewModel settingsViewModel = this.settingsViewModel;

                Context context2 = view2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");

                // The event is tracked before the screen is built, so it is recorded even if a
                // later step throws.
                settingsViewModel.tracker.track(TrackingEvent.SETTINGS_LICENSES);

                // Configure the licences screen before launching it
                // This object belongs to the view model and is changed in place, so every click
                // overwrites the same instance before it goes into the intent.
                LibsBuilder libs = settingsViewModel.eventTracker;
                // These four calls turn on the icon and every version field in the header of the
                // licences screen.
                libs.setAboutShowIcon(true);
                libs.setAboutShowVersion(true);
                libs.setAboutShowVersionName(true);
                libs.setAboutShowVersionCode(true);

                String heading = context2.getString(R.string.heading);
                Intrinsics.checkNotNullExpressionValue(heading, "getString(...)");
                libs.setActivityTitle(heading);
                // Licence text is shown, but the separate licence dialog is turned off.
                libs.setShowLicense(true);
                libs.setShowLicenseDialog(false);

                Intent androidIntent = new Intent(context2, LibsActivity.class);
                androidIntent.putExtra("data", libs);
                // The title extra is added only when the builder reports a title.
                if (libs.getActivityTitle() != null) {
                    androidIntent.putExtra("ABOUT_LIBRARIES_TITLE", libs.getActivityTitle());
                }
                // Edge-to-edge layout and search are both switched off for this screen.
                androidIntent.putExtra("ABOUT_LIBRARIES_EDGE_TO_EDGE", false);
                androidIntent.putExtra("ABOUT_LIBRARIES_SEARCH_ENABLED", false);
                // If LibsActivity is already in the task, it is brought to the front instead of
                // being started again.
                androidIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context2.startActivity(androidIntent);
        }
    }

    /**
     * The int argument becomes id; no argument is checked for null here.
     */
    public AboutLibsClickListener(RegionViewModel settingsViewModel, View view, int i) {
        this.id = i;
        this.settingsViewModel = settingsViewModel;
        this.view = view;
    }
}
