/*
 * Calendar screen for editing the last stored flight: onCreate loads that flight, reads the
 * services and an index from the intent, and shows a CalendarFragment given the index and
 * analytics. The save menu item writes the flight through
 * CalendarAndPricefinderActivity.saveChanges and closes with RESULT_OK. getFlight exposes the
 * flight to TravelDataUpdater callers.
 */
package de.zalmebex.android.flight.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.CalendarAndPricefinderAnalytics;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.fragments.CalendarFragment;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.reise.utils.Fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CalendarActivity
    extends AbstractActivity
    implements TravelDataUpdater
{
    @BindView(R.id.flight_toolbar)
    Toolbar toolbar;

    @Override
    public Flight getFlight()
    {
        return flight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        flight = Flight.copyOf(this, Database.selectLastFlight(FlightApplication.get())
            .blockingGet());
        Intent intent = getIntent();
        APIServices services;
        int index;

        // Loaded synchronously on the main thread, with Flight.getDefault when none is stored; the
        // rest of the activity uses this value.
        flight = Database.selectLastFlight(FlightApplication.get())
            .defaultIfEmpty(Flight.getDefault(this))
            .blockingGet();
        services = (APIServices)intent.getSerializableExtra("k15");

        // Without services the activity returns before any layout is set, leaving an empty screen.
        if (services == null)
        {
            return;
        }

        // The index defaults to the R.id.ll_outbound view id when the extra is absent.
        index = intent.getIntExtra("k12", R.id.ll_outbound);

        // Setup
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Bundle arguments = new Bundle();
        arguments.putInt("k12", index);
        // analytics goes to the fragment as a Serializable under k7.
        arguments.putSerializable("k7", analytics);

        CalendarFragment calendarFragment = new CalendarFragment();
        calendarFragment.setArguments(arguments);

        Fragments.of(this, calendarFragment, R.id.flight_fragment_container)
            .doReplace();
    }

    @Override
    public void update(Fragment inputFragment)
    {
    }

    @Override
    public Analytics createAnalytics(TrackerProvider trackerProvider)
    {
        return new CalendarAndPricefinderAnalytics(trackerProvider.provideGoogleAnalyticsTracker());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.calendar, menu);
        // Returning true shows the save menu without calling the superclass.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.save)
        {
            // The save runs on an io thread and is observed on the main thread; on success the
            // activity sets RESULT_OK and finishes, and on error it only logs and stays open.
            Disposable disposable = CalendarAndPricefinderActivity.saveChanges(this, flight)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(next -> {
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> Log.e("CalendarActivity", "Saving the flight failed", throwable));
            disposables.add(disposable);
        }
        // Reached for every item, including save, so home still goes back through
        // AbstractActivity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * Separate from AbstractActivity's private set, so it needs its own dispose in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Flight flight;
}
