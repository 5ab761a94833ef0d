/*
 * Handles three actions on the settings screen, chosen by which constructor built the listener. Id
 * 0 tracks the request and shows a confirmation dialog for deleting search history. Id 1 composes
 * a contact email, either a report mail with device and version details or a mail to the current
 * region's contact address. Any other id launches another app through LinkHelper and sends an
 * analytics event with the outcome. Every branch reads the same three fields: the fragment, the
 * view model and the view.
 */
package app.selretra.handlers;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraSettingsFragment;

import de.zalmebex.android.flight.R;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.account.AuthEvent;
import launch.LaunchTarget;
import app.account.EmailSender;
import app.account.EnumSwitchMap;
import app.account.TrackingEvent;
import app.analytics.TrackerDispatcher;
import app.auth2.DismissDialogFunction;
import app.auth2.RegionViewModel;
import app.events.AnalyticsParam;
import app.events.FunctionDescriptor2;
import app.intent.LinkHelper;
import app.logging.Logger2;
import app.nav.DispatchLambda;
import app.startup.FlightAppSettings;
import app.util2.AppUtils;
import heartbeat.SharedUtils;

public final class SettingsClickListener2 implements View.OnClickListener {
    /**
     * Set only by the constructors: (view model, fragment, view) gives 0, (fragment, view model,
     * view) gives 1, and (view model, view, fragment) gives 2, which falls to the default branch.
     */
    public final int id;
    public final SelreTraSettingsFragment fragment;
    public final RegionViewModel settingsViewModel;
    public final View view;

    @Override
    public final void onClick(View it) {
        // The clicked view passed in is not used; each branch works from these stored fields.
        View view2 = this.view;
        SelreTraSettingsFragment context = this.fragment;
        RegionViewModel settings = this.settingsViewModel;
        switch (this.id) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "this$0");
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                FragmentActivity activity = context.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");

                NavigateOrToastLambda navigateLambda = new NavigateOrToastLambda(view2, 1);

                TrackingEvent trackingEvent = TrackingEvent.SETTINGS_DELETE_SEARCH_HISTORY;
                // The event is tracked before the dialog appears, so it is recorded whatever the
                // user picks.
                settings.tracker.track(trackingEvent);

                final DispatchLambda handler = new DispatchLambda(9, settings, navigateLambda);

                Integer valueOf = R.string.value_of;
                Integer valueOf3 = R.string.settings_click_listener2_value_of;
                Integer valueOf4 = R.string.g;
                final DismissDialogFunction diax = DismissDialogFunction.INSTANCE;
                Integer valueOf2 = R.string.positive_button_text;

                // The repository, activity, three text resource ids, the handler, the positive
                // button text and DismissDialogFunction are passed, followed by four nulls and a
                // fixed int.
                SharedUtils.showDialogIfNeeded(settings.repository, activity, valueOf, valueOf3, valueOf4, handler, Integer.valueOf(valueOf2), diax,
                        null, null, null, null, 3848);
                return;

            case 1:
                Intrinsics.checkNotNullParameter(context, "this$0");

                // The "settings_contact" event is sent on both mail paths; SETTINGS_CONTACT is
                // tracked only on the region path.
                TrackerDispatcher tracker = context.getAnalytics();
                tracker.track(new AuthEvent("settings_contact"));

                Context view1 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(view1, "getContext(...)");
                FlightAppSettings mailInfo = settings.appSettings;

                EmailSender mailComposer = settings.regionStore;

                // reportEnabled chooses the report mail; otherwise the mail goes to the current
                // region's contact address.
                if (mailInfo.reportEnabled) {
                    // Report mail: recipient, then device and app version details in the body
                    String addressee = view1.getString(R.string.addressee);
                    Intrinsics.checkNotNullExpressionValue(addressee, "getString(...)");

                    Object[] smtpInfo = new Object[2];
                    // For example, manufacturer "maker", model "M1" and release "X" give "maker
                    // (M1): Android X".
                    String osInfo = Build.MANUFACTURER + " (" + Build.MODEL + "): Android " + Build.VERSION.RELEASE;
                    smtpInfo[0] = osInfo;

                    Integer vCode = mailInfo.appVersionCode;
                    String vData = mailInfo.appVersionName;
                    // The version line is formatted with the name first, then the code.
                    smtpInfo[1] = view1.getString(R.string.settings_click_listener2, new Object[] { vData, vCode });
                    Intrinsics.checkNotNullExpressionValue(smtpInfo[1], "getString(...)");

                    String subject = view1.getString(R.string.subject);
                    Intrinsics.checkNotNullExpressionValue(subject, "getString(...)");

                    // The body format gets both lines: device details first, then version.
                    String body = view1.getString(R.string.body, smtpInfo);
                    Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
                    mailComposer.sendEmail(view1, addressee, subject, body);
                }
                else {
                    settings.tracker.track(TrackingEvent.SETTINGS_CONTACT);
                    // Only this path is guarded: any failure, such as from findCurrentRegion or
                    // sendEmail, is logged and reported instead of escaping the click.
                    try {
                        String subject2 = view1.getString(R.string.settings_click_listener2_subject);
                        Intrinsics.checkNotNullExpressionValue(subject2, "getString(...)");
                        String phoneInfo = settings.findCurrentRegion(view1).getContactEmail();
                        // The subject template gets the Android release, then the product name.
                        String subject3 = String.format(subject2, Arrays.copyOf(new Object[]{
                                        android.os.Build.VERSION.RELEASE, android.os.Build.PRODUCT }, 2));
                        String emailBody = view1.getString(R.string.email_body);
                        Intrinsics.checkNotNullExpressionValue(emailBody, "getString(...)");
                        mailComposer.sendEmail(view1, phoneInfo, subject3, emailBody);
                    }
                    catch (Throwable e) {
                        Logger2.log(AppUtils.getStackTraceString(e));
                        try {
                            // A failure inside Crashlytics is swallowed as well, so this path
                            // never throws out of onClick.
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        catch (Throwable th2) {
                        }
                    }
                }
                return;

            default:
                Intrinsics.checkNotNullParameter(context, "this$0");

                LaunchTarget appSource = LaunchTarget.PC;
                Context context2 = view2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");

                // The launch result becomes 1 for true and 0 for false, and is sent as "status".
                int launchOrFallback = LinkHelper.launchOrFallback(settings.storage, context2, appSource) ? 1 : 0;
                TrackerDispatcher dispatcher1 = context.getAnalytics();

                String str = "";

                FunctionDescriptor2 events = new AuthEvent("settings_other_apps");

                // This reads element 0 of appSourceCases; user_action is set only when that entry
                // is 1, and otherwise stays the empty string.
                switch (EnumSwitchMap.appSourceCases[0]) {
                    case 1:
                        str = "acme_app";
                        break;
                }
                // Parameters are appended to the list the event returns, user_action first and
                // then status.
                List linkedList = events.getParameters();
                linkedList.add(new AnalyticsParam("user_action", str));
                List parameters2 = events.getParameters();
                parameters2.add(new AnalyticsParam("status", String.valueOf(launchOrFallback)));
                dispatcher1.track(events);
        }
    }

    public SettingsClickListener2(SelreTraSettingsFragment fragment, RegionViewModel settings, View view) {
        this.id = 1;
        this.fragment = fragment;
        this.settingsViewModel = settings;
        this.view = view;
    }

    public SettingsClickListener2(RegionViewModel settingsViewModel, View view, SelreTraSettingsFragment fragment) {
        this.id = 2;
        this.settingsViewModel = settingsViewModel;
        this.view = view;
        this.fragment = fragment;
    }

    public SettingsClickListener2(RegionViewModel settingsViewModel, SelreTraSettingsFragment fragment, View view) {
        this.id = 0;
        this.settingsViewModel = settingsViewModel;
        this.fragment = fragment;
        this.view = view;
    }
}
