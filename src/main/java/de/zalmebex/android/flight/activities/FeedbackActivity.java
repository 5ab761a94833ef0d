/*
 * Shows a FeedbackFragment below a toolbar that acts as a back button, and records the feedback
 * screen in analytics. It handles two clicks: one sends a mail built entirely from string
 * resources, the other opens this package's store page. createAnalytics supplies an
 * AirportActivityAnalytics built on the Google Analytics tracker.
 */
package de.zalmebex.android.flight.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.AirportActivityAnalytics;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.fragments.FeedbackFragment;
import de.zalmebex.android.flight.utils.FlightUtils;

public class FeedbackActivity extends AbstractActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses analytics right after super.onCreate, so it must already be set by then, before the
        // layout exists.
        analytics.trackScreen(ScreenIndex.FEEDBACK);
        setContentView(R.layout.activity_feedback);

        Toolbar toolbar = (Toolbar) findViewById(R.id.feedback_toolbar);
        toolbar.setTitle(getString(R.string.menu_feedback));
        toolbar.setOnClickListener(view -> onBackPressed());

        // A new fragment replaces whatever sits in R.id.fragment on every onCreate, including
        // after the activity is recreated.
        Fragment fragment = new FeedbackFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    public Analytics createAnalytics(final TrackerProvider trackerProvider) {
        return new AirportActivityAnalytics(trackerProvider.provideGoogleAnalyticsTracker());
    }

    /**
     * Records the send event first, then hands the recipient, subject and body resources to
     * FlightUtils.sendMail.
     */
    public void onSendFeedbackClick(View view) {
        analytics.trackEvent(EventIndex.FEEDBACK_SEND);
        FlightUtils.sendMail(this, getString(R.string.feedback_email), getString(R.string.feedback_mail_subject), getString(R.string.feedback_mail_bodytext));
    }

    public void onRateAppClick(View view) {
        // Opens the store page for this package. Without an app handling market URIs, nothing
        // opens.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplication().getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No app can open the store page; nothing to do.
        }
    }
}
