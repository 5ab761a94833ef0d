/*
 * Hosts a two-page pager, a calendar and a pricefinder, that both work on one shared Flight taken
 * from the most recently stored flight. onCreate builds the tabs and a MenuPagerAdapter. Each page
 * change pushes the flight's outbound date, and its return date unless the flight is single, to
 * the newly selected page. When one page reports a change through update, the other page is
 * scrolled to match. The OK menu item saves the flight through saveChanges on an io thread, then
 * sets RESULT_OK and finishes; onDestroy disposes a pending save.
 */
package de.zalmebex.android.flight.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.CalendarAndPricefinderAnalytics;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.fragments.CalendarFragment;
import de.zalmebex.android.flight.fragments.DateChangedListener;
import de.zalmebex.android.flight.fragments.PricefinderFragment;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.io.actions.FlightUpdate;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.views.PagingHandlerViewPager;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.Timestamp;

import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;

public class CalendarAndPricefinderActivity extends AbstractActivity implements TravelDataUpdater {

    /**
     * Page positions used by the adapter and by update to pick a fragment; they match the order in
     * which onCreate adds the two tabs.
     */
    public static final int CALENDAR = 0;
    public static final int PRICEFINDER = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    PagingHandlerViewPager viewpager;

    MenuPagerAdapter adapter;
    /**
     * The flight both pages work on; fragments reach it through getFlight, and the OK menu item
     * saves it.
     */
    Flight flight;

    /**
     * Holds the save subscription so onDestroy can cancel it if the activity goes away before the
     * save completes.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PagingHandlerViewPager getViewpager() {
        return viewpager;
    }

    @Override
    public Flight getFlight() {
        return flight;
    }

    /**
     * Keeps the pages in step: a change from the pricefinder scrolls the calendar, and a change
     * from the calendar scrolls the pricefinder's lists. Before the adapter exists, nothing
     * happens.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public void update(final Fragment source) {
        if (adapter != null) {
            if (source instanceof PricefinderFragment) {
                ((CalendarFragment) adapter.getItem(CALENDAR)).scrollRecyclerView(this);
            }
            if (source instanceof CalendarFragment) {
                ((PricefinderFragment) adapter.getItem(PRICEFINDER)).scrollRecyclerViews(this);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // blockingGet holds the main thread until the database read returns; the result goes
        // through Flight.copyOf before it becomes the edited flight.
        Flight lastFlight = Database.selectLastFlight(de.zalmebex.android.flight.FlightApplication.get()).blockingGet();
        lastFlight = Flight.copyOf(this, lastFlight);
        flight = lastFlight;

        final Intent intent = getIntent();
        final APIServices casey = (APIServices) intent.getSerializableExtra("k15");
        // Falls back to R.id.btn_datefield_departure when "k12" is missing; the value is handed to
        // the calendar page.
        final int start = intent.getIntExtra("k12", R.id.btn_datefield_departure);
        // Without the "k15" extra the method returns before any layout is set, so the views, the
        // adapter and the toolbar stay unset, and update then does nothing.
        if (casey == null) {
            return;
        }
        setContentView(R.layout.activity_calendar_price);
        ButterKnife.bind(this);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tab taps move the pager, and the page listener below moves the tab indicator, so each
        // follows the other.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));

        newTab(tabLayout, R.string.departures);
        newTab(tabLayout, R.string.title_activity_pricefinder);

        adapter = new MenuPagerAdapter(this, getSupportFragmentManager(), casey, (Session) intent.getSerializableExtra("k2"), start);
        viewpager.setEnabled(false);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Pass the current dates of the flight to the selected page
                ((DateChangedListener) adapter.getItem(position))
                        .onDateOutboundChanged(flight, false);
                // A single flight has no return date, so only the outbound date is pushed to it.
                if (!flight.isSingle()) {
                    ((DateChangedListener) adapter.getItem(position))
                            .onDateReturnChanged(flight, false);

                }
            }
        });

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public Analytics createAnalytics(final TrackerProvider trackerProvider) {
        return new CalendarAndPricefinderAnalytics(trackerProvider.provideGoogleAnalyticsTracker());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_item_ok) {
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) viewpager.getAdapter();
            if (adapter != null) {
                // subscribeOn runs the lookup and the write on the io scheduler, and observeOn
                // delivers the id on the main thread, where setResult and finish must run. A
                // failure is only logged and the activity stays open. The item is passed to super
                // whether or not a save started.
                final Disposable disposable = saveChanges(this, flight)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(id -> {
                            setResult(RESULT_OK);
                            finish();
                        }, throwable -> Log.e("CalendarAndPricefinder", "Saving the flight failed", throwable));

                disposables.add(disposable);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void newTab(final TabLayout tabLayout, final int titleRes) {
        final TabLayout.Tab startTab = tabLayout.newTab();
        startTab.setText(titleRes);
        tabLayout.addTab(startTab);
    }

    @Override
    @OnClick
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a save still in flight, so its callback cannot call finish on a
        // destroyed activity.
        disposables.dispose();
    }

    /**
     * Saves the flight. A stored flight with the same checksum gets its tiny id and timestamp
     * updated and is made visible again, otherwise the flight is inserted as a new entry.
     *
     * @param context not used
     * @param flight The flight to save
     * @return the result of the update or insertion, empty if no flight is given
     */
    public static Maybe<Long> saveChanges(final Context context, final Flight flight) {
        if (flight == null) {
            return Maybe.empty();
        }

        // The flight's id is set to -1 first. If no stored flight has the same checksum,
        // defaultIfEmpty passes the flight itself on, still with id -1; a stored match carries its
        // real id. This changes the passed flight object too.
        Maybe<Long> transaction =  Maybe.just(flight)
                .doOnSuccess(f -> f.setFlightId(-1))
                .flatMap(f -> Database.selectFlight(FlightApplication.get(), f.createMD5Checksum().blockingGet())
                        .defaultIfEmpty(f))
                .map(f -> {
                    // Example: a stored match with id 42 gets a FlightUpdate on 42 that sets
                    // tinyId, the current time as timestamp and visible to "1". With id -1, a
                    // FlightInsertion adds the flight as a new entry.
                    if (f.getFlightId() != -1) {
                        return new Transaction(Database.get(FlightApplication.get()))
                                .perform(new FlightUpdate(
                                        f.getFlightId(),
                                        Pair.of("tinyId", f.getTinyId()),
                                        Pair.of("timestamp", new Timestamp(DateTime.now().getMillis()).toString()),
                                        Pair.of("visible", "1")
                                ));
                    }
                    return new Transaction(Database.get(FlightApplication.get())).perform(new FlightInsertion(f));
                });

        // Nothing touches the database until a caller subscribes.
        return transaction;
    }
}
