/*
 * Airport screen: after the base setup it tracks the screen view, installs the toolbar with an up
 * button, reads the session, services and index from the launching intent and hands them to an
 * AirportFragment. The location menu action and a granted coarse-location permission both call
 * AirportFragment.lookupLocation with the same services and session.
 */
package de.zalmebex.android.flight.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.AirportActivityAnalytics;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.fragments.AirportFragment;
import de.zalmebex.android.reise.utils.Fragments;

public class AirportActivity
    extends AbstractActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // analytics is created in super.onCreate, so this call must stay after it.
        analytics.trackScreen(ScreenIndex.AIRPORTS);

        // Setup
        setContentView(R.layout.activity_airports);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);

        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Fill parameter
        Intent intent = getIntent();
        if (session == null)
        {
            session = (Session)intent.getSerializableExtra("k2");
        }
        services = (APIServices)intent.getSerializableExtra("k15");
        // -1 is passed on when the launcher sets no k1 index.
        int index = intent.getIntExtra("k1", -1);

        // Replace
        Fragments.of(this, new AirportFragment(), R.id.airport_fragment_fragment).withName("t0")
            .withArgument("k1", index)
            .withArgument("k15", services)
            .withArgument("k2", session)
            .doReplace();
    }

    @Override
    public Analytics createAnalytics(TrackerProvider trackerProvider)
    {
        return new AirportActivityAnalytics(trackerProvider.provideGoogleAnalyticsTracker());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.airport, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_show_location)
        {
            analytics.trackEvent(EventIndex.AIRPORT_GPS);
            AirportFragment.lookupLocation(this, services, session, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // An empty grantResults, as when the request is interrupted, counts as declined.
        if (requestCode == REQUEST_CODE_PERMISSION_ACCESS_COARSE_LOCATION)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                analytics.trackEvent(EventIndex.AIRPORT_ACCEPT_GPS);
                AirportFragment.lookupLocation(this, services, session, true);
            }
            else
            {
                analytics.trackEvent(EventIndex.AIRPORT_DECLINE_GPS);
            }
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Set before super, so the caller receives RESULT_OK when leaving with back or with the up
        // button, which AbstractActivity routes here.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Request code this activity handles in onRequestPermissionsResult; other codes go to the
     * superclass.
     */
    public static final int REQUEST_CODE_PERMISSION_ACCESS_COARSE_LOCATION = 1;

    private static final String TAG = AirportActivity.class.getName();

    /**
     * Kept after onCreate so the menu and permission handlers can repeat the location lookup.
     */
    private APIServices services;
    private Session session;
}
