/*
 * Shows a single offer in an OfferFragment stored under the tag "t1", under a toolbar built from
 * the last stored flight and above a progress bar that a view model drives. startFrom packs the
 * offer id and context into intent extras, and onCreate passes them on as fragment arguments. The
 * three button handlers, wired by the generated view binding, go back to the search form, bookmark
 * the search through the fragment, or share the offer. finish always reports the fragment's
 * state-changed flag to the caller. Rx subscriptions are collected in disposables and released in
 * onDestroy together with the view binding.
 */
package de.zalmebex.android.flight.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.analytics.OfferActivityAnalytics;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.fragments.OfferFragment;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchProgressBarViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;
import de.zalmebex.android.flight.mvvm.views.SearchProgressBarRenderer;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.utils.Share;
import de.zalmebex.android.reise.utils.Fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OfferActivity extends AbstractActivity {

    private Unbinder unbinder;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private DatabaseWrapper dbWrap;

    private APIWrapper apiWrap;

    private APIServices services;

    /**
     * These setters let wrappers be supplied before onCreate, which builds defaults only for the
     * fields that are still null; services is always replaced from the intent extra in onCreate.
     */
    public void setDbWrap(final DatabaseWrapper dbWrap) {
        this.dbWrap = dbWrap;
    }

    public void setApiWrap(final APIWrapper apiWrap) {
        this.apiWrap = apiWrap;
    }

    public void setServices(final APIServices services) {
        this.services = services;
    }

    /**
     * "k19" is added only for a non-null flightId, and onCreate uses that to choose which
     * arguments to pass. The activity starts for a result with request code 0 so that the caller
     * receives the extras set in finish.
     */
    public static void startFrom(final Activity activity, final long offerId, APIServices services, Session session, final String searchUid, final Long flightId) {
        Intent intent = new Intent(activity, OfferActivity.class);
        if (flightId != null) {
            intent.putExtra("k19", flightId);
        }
        intent.putExtra("k3", offerId);
        intent.putExtra("k15", services);
        intent.putExtra("k9", searchUid);
        intent.putExtra("k2", session);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (dbWrap == null) {
            dbWrap = new DatabaseWrapper(FlightApplication.get());
        }
        if (apiWrap == null) {
            apiWrap = new APIWrapper(FlightApplication.get());
        }

        analytics.trackScreen(ScreenIndex.OFFERS);

        setContentView(R.layout.activity_offer);
        // Must follow setContentView so that the progress bar and the three buttons already exist
        // when they are bound.
        unbinder = ButterKnife.bind(this);

        drawToolbar();

        // The view model factory gets its own new DatabaseWrapper, separate from dbWrap.
        SearchProgressBarViewModel viewModel = ViewModelProviders.of(this,
            new FlightViewModelFactory.Builder(FlightApplication.get())
                .setDatabaseWrapper(new DatabaseWrapper(FlightApplication.get()))
                .setAnalytics(analytics)
                .build()).get(SearchProgressBarViewModel.class)
                ;

        viewModel.bindRenderer(new SearchProgressBarRenderer(progressBar), LiveDataIndex.PROGRESSBAR, this);

        Intent intent = getIntent();
        services = (APIServices) intent.getSerializableExtra("k15");

        // Both branches are the same except for "k19"; a missing "k3" reaches the fragment as -1,
        // and "k9" and "k2" are passed on uncast as Serializable.
        if(intent.hasExtra("k19")) {
            Fragments.of(this, new OfferFragment(), R.id.main_activity_container)
            .withArgument("k19", intent.getLongExtra("k19", -1))
            .withArgument("k3", intent.getLongExtra("k3", -1))

            .withArgument("k15", services)
            .withArgument("k9", intent.getSerializableExtra("k9"))
            .withArgument("k2", intent.getSerializableExtra("k2"))
            .withArgument("k7", analytics)
            .withName("t1")
            .doReplace();
        }

        else {
            Fragments.of(this, new OfferFragment(), R.id.main_activity_container)
            .withArgument("k3", intent.getLongExtra("k3", -1))

            .withArgument("k15", services)
            .withArgument("k9", intent.getSerializableExtra("k9"))
            .withArgument("k2", intent.getSerializableExtra("k2"))
            .withArgument("k7", analytics)
            .withName("t1")
            .doReplace();
        }
    }

    @Override
    protected void onSearchRestart() {
        Intent intent = getIntent();
        // The launch intent is reused as the result; finish then adds "k8" and sets the result
        // again on the same intent, so the caller gets both flags.
        intent.putExtra("k16", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public Analytics createAnalytics(TrackerProvider trackerProvider) {
        return new OfferActivityAnalytics(trackerProvider.provideGoogleAnalyticsTracker(),
            trackerProvider.provideFirebaseAnalyticsTracker());
    }

    private void drawToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The logo and title are cleared so that the layout inflated below is the only toolbar
        // content.
        toolbar.setLogo(null);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The query runs on the io scheduler, and the toolbar is changed only on the main thread.
        Disposable d = Database.selectLastFlight(FlightApplication.get())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(flight -> {
            // A single flight takes the single layout, an open-jaw flight the open-jaw layout, and
            // any other flight the return layout.
            int layout = flight.isSingle() ? R.layout.toolbar_offer_single
                : flight.isOpenJaw() ? R.layout.toolbar_offer_openjaw
                : R.layout.toolbar_offer_return;
            // The content view is passed as parent only for layout parameters; attachToRoot is
            // false because the view is added to the toolbar instead.
            View layoutView = LayoutInflater.from(this).inflate(layout, findViewById(android.R.id.content), false);
            FlightUtils.updateToolbarData(layoutView, flight);
            toolbar.addView(layoutView);
        }, error -> Log.e("OfferActivity", "Could not load last flight", error));

        disposables.add(d);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, which runs the finish override below
        // before the event is tracked.
        super.onBackPressed();
        analytics.trackEvent(EventIndex.OFFER_BACKPRESS);
    }

    @Override
    public void finish() {
        // The cast and the isStateChanged call expect the fragment added in onCreate to still be
        // present.
        OfferFragment of = (OfferFragment) Fragments.of(this, R.id.main_activity_container)
            .withName("t1").find();
        Intent intent = getIntent();
        intent.putExtra("k8", of.isStateChanged());
        setResult(RESULT_OK, intent);

        super.finish();
    }

    @OnClick
    public void goToSearchScreen() {
        analytics.trackEvent(EventIndex.OFFER_GO_BACK_TO_SEARCH);
        Intent intent = new Intent(this, FormularActivity.class);
        // If a FormularActivity is already in the task, the activities above it, including this
        // one, are removed instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick
    public void persistStoredSearch() {
        analytics.trackEvent(EventIndex.OFFER_BOOKMARK);
        OfferFragment fragment = (OfferFragment) Fragments.of(this, R.id.main_activity_container).withName(
            "t1").find();
        // The offer id comes from "k3" and is -1 if the extra is missing.
        fragment.persistStoredSearch(this, getIntent().getLongExtra("k3", -1));
    }

    @OnClick
    public void share() {
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // doOnSuccess comes before observeOn, so the share event is tracked on the io thread, and
        // only successfully built intents are counted.
        Disposable d = Share.offers(this, intent.getLongExtra("k3", -1))
            .doOnSuccess(sa -> analytics.trackEvent(EventIndex.OFFER_SHARE))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(shareIntent -> startActivity(shareIntent),
                error -> Log.e("OfferActivity", "Could not build share intent", error));

        disposables.add(d);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any toolbar or share work still pending, so no callback reaches the
        // destroyed activity.
        disposables.dispose();
        unbinder.unbind();
    }

    @Override
    protected boolean showSearchRestartAlert() {
        return true;
    }
}
