/*
 * Presents the search results for the most recently stored flight. onCreate resolves
 * collaborators, binds views, wires view models to renderers and places a SearchResultsFragment,
 * and a filter fragment can slide in on top of it. Collaborators may be supplied through the
 * setters before onCreate, which only creates defaults for those still null. Every refresh path
 * (resume, sort dialog, filter confirmation, search restart, returned activity result) builds a
 * DisplayConfig from the currently displayed flight, the current sort and the stored filter state.
 * It hands that config to SearchLayer.displaySearchResults together with the shared disposables,
 * which onDestroy disposes after unbinding the views.
 */
package de.zalmebex.android.flight.activities;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.analytics.GoogleAnalyticsTracker.Cache;
import de.zalmebex.android.flight.analytics.ResultsActivityAnalytics;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.fragments.FilterFragment;
import de.zalmebex.android.flight.fragments.PriceMatrixFragment;
import de.zalmebex.android.flight.fragments.SearchResultsFragment;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Payment;
import de.zalmebex.android.flight.models.Sort;
import de.zalmebex.android.flight.mvvm.models.BottomNavigationItem;
import de.zalmebex.android.flight.mvvm.models.BottomNavigationItemBookmark;
import de.zalmebex.android.flight.mvvm.viewmodels.BottomNavigatorViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.viewmodels.OpenFilterViewButtonViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchProgressBarViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsAppBarViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsToolbarViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;
import de.zalmebex.android.flight.mvvm.views.AppBarRenderer;
import de.zalmebex.android.flight.mvvm.views.BottomNavigationRenderer;
import de.zalmebex.android.flight.mvvm.views.OpenFilterViewButtonRenderer;
import de.zalmebex.android.flight.mvvm.views.ResultsToolbarRenderer;
import de.zalmebex.android.flight.mvvm.views.SearchProgressBarRenderer;
import de.zalmebex.android.flight.search.DisplayConfig;
import de.zalmebex.android.flight.search.SearchLayer;
import de.zalmebex.android.reise.models.Site;
import de.zalmebex.android.reise.utils.Fragments;
import de.zalmebex.android.reise.utils.Fragments.Animation;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.tuple.Pair;

public class ResultsActivity extends AbstractActivity {

	/**
	 * Container that holds the results fragment; the filter fragment is added into the same
	 * container on the back stack.
	 */
	private static final int FRAGMENT_ID = R.id.resultsContent;

	private static final String TAG = ResultsActivity.class.getName();

	public static final int REQUEST_CODE_NEED_VIEW_UPDATE = 0;

	static {
		// Runs once when the class loads, before any instance builds its views, so vector
		// drawables referenced from resources can be inflated by AppCompat.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}


	/**
	 * Current result ordering. It is package-private, like the other state fields below, so
	 * ResultsActivity$$Icepick can write it on restore; onCreate defaults it to Sort.PRICE and the
	 * sort dialog changes it live.
	 */
	Sort sort;

	/**
	 * Becomes true only when the open animation ends and false when the close animation ends; if
	 * it is restored as true, onCreate reopens the filter through setupFilterView.
	 */
	boolean filterOpened;

	boolean filterButtonEnabled;

	@BindView(R.id.filterButtonLayout)
	LinearLayout filterButtonLayout;

	@BindView(R.id.sortButtonLayout)
	LinearLayout sortButtonLayout;

	@BindView(R.id.appBarLayout)
	AppBarLayout appBarLayout;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.resultsCounter)
	TextView resultsCounter;

	@BindView(R.id.filterButton)
	TextView filterButton;

	@BindView(R.id.progressBar)
	ProgressBar progressBar;

	@BindView(R.id.filter_done)
	Button filterDone;

	@BindView(R.id.results_filter_header)
	View resultsFilterHeader;

	@BindView(R.id.sortButton)
	Button sortButton;

	@BindView(R.id.no_results_found)
	View noResultsFound;

	/**
	 * Read from the default display on every create, so a value restored from saved state is
	 * overwritten.
	 */
	int densityDpi;

	private Session session;

	/**
	 * Taken from the launch Intent in onCreate and passed on to fragments and searches; it is also
	 * written to instance state.
	 */
	APIServices services;

	/**
	 * Collects subscriptions from renderers, display calls and the payment analytics query.
	 * onDestroy disposes it, and a disposable added to an already disposed CompositeDisposable is
	 * disposed immediately.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();


	private Unbinder unbinder;

	private FlightViewModelFactory viewModelFactory;

	private SearchResultsToolbarViewModel toolbarViewModel;

	private SearchResultsAppBarViewModel appBarViewModel;

	private OpenFilterViewButtonViewModel filterButtonViewModel;

	private String installId;

	private AnimatorHelper animatorHelper;

	private APIWrapper apiWrap;

	private DatabaseWrapper dbWrap;

	/**
	 * Kept as a field because the close animation in closeFilterFragment must call
	 * releaseButtonBlock on it when it ends.
	 */
	OpenFilterViewButtonRenderer filterButtonRenderer;


	/**
	 * Setting this before onCreate makes onCreate keep it instead of building a default
	 * DatabaseWrapper; the API wrapper, animator helper and view model factory setters below work
	 * the same way.
	 */
	public void setDbWrap(DatabaseWrapper dbWrap) {
		this.dbWrap = dbWrap;
	}

	public void setApiWrap(APIWrapper apiWrap) {
		this.apiWrap = apiWrap;
	}

	public void setAnimatorHelper(AnimatorHelper animatorHelper) {
		this.animatorHelper = animatorHelper;
	}

	public void setViewModelFactory(FlightViewModelFactory viewModelFactory) {
		this.viewModelFactory = viewModelFactory;
	}

	/**
	 * A value set here or through the two setters below is replaced when initHeaderBar runs in
	 * onCreate.
	 */
	public void setToolbarViewModel(SearchResultsToolbarViewModel toolbarViewModel) {
		this.toolbarViewModel = toolbarViewModel;
	}

	public void setAppBarViewModel(SearchResultsAppBarViewModel appBarViewModel) {
		this.appBarViewModel = appBarViewModel;
	}

	public void setFilterButtonViewModel(OpenFilterViewButtonViewModel filterButtonViewModel) {
		this.filterButtonViewModel = filterButtonViewModel;
	}


	/**
	 * Packs the services, session and install id under the same keys that onCreate reads back,
	 * then starts this activity for a result; finish answers RESULT_OK with an empty Intent.
	 */
	public static void startFrom(Activity activity, String installId, int requestCode, APIServices services, Session session) {
		Intent intent = new Intent(activity, ResultsActivity.class);
		intent.putExtra("k15", services);
		intent.putExtra("k2", session);
		intent.putExtra("k13", installId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "ResultsActivity.onCreate sort=" + sort);

		// Keeps a sort already present on the instance and otherwise falls back to price ordering.
		if (sort == null) {
			sort = Sort.PRICE;
		}

		// Defaults are created only for collaborators that were not injected through the setters.
		if (dbWrap == null) {
			dbWrap = new DatabaseWrapper(FlightApplication.get());
		}
		if (apiWrap == null) {
			apiWrap = new APIWrapper(FlightApplication.get());
		}
		if (animatorHelper == null) {
			animatorHelper = new AnimatorHelper();
		}

		analytics.trackScreen(ScreenIndex.RESULTS);
		densityDpi = getScreenDensity();

		final Intent intent = getIntent();
		// Blocks the calling thread until the last stored flight is read on the io scheduler; an
		// empty result is replaced by Flight.getDefault, so there is still a flight to display.
		Flight flight = Database.selectLastFlight(FlightApplication.get())
				.defaultIfEmpty(Flight.getDefault(FlightApplication.get()))
				.subscribeOn(Schedulers.io()).blockingGet();
		Log.d(TAG, "SWITCH_FLIGHT ResultsActivity flightId=" + flight);
		// Replaces any services value restored from saved state with the one from the launch
		// Intent.
		services = (APIServices) intent.getSerializableExtra("k15");
		installId = intent.getStringExtra("k13");

		// view bindings
		setContentView(R.layout.activity_results);
		// Must run after setContentView and before any @BindView field is used, as the next line
		// and the view model setup do.
		unbinder = ButterKnife.bind(this);
		sortButton.setText(getString(R.string.search_results_header_bar_sort_button_label));

		//ViewModel:
		if (viewModelFactory == null) {
			// Built only when no factory was injected; it shares dbWrap and this activity's
			// analytics with the view models it creates.
			viewModelFactory = new FlightViewModelFactory.Builder(FlightApplication.get())
					.setDatabaseWrapper(dbWrap)
					.setAnalytics(analytics)
					.build();
		}

		// View models come from this activity's ViewModelProvider, so the same instances are
		// returned across configuration changes.
		ViewModelProvider viewModelProvider = ViewModelProviders.of(ResultsActivity.this, viewModelFactory);

		//initialise view models:
		initHeaderBar(viewModelProvider, flight);
		// Has to follow initHeaderBar because the bottom navigator is initialized with
		// appBarViewModel, which initHeaderBar assigns.
		initBottomNavigation(flight, viewModelProvider);

		// The session comes only from the Intent and is not part of the saved state.
		session = (Session) getIntent().getSerializableExtra("k2");
		// The results fragment treats this as the first display after a search exactly when the
		// flight is not bookmarked.
		setupSearchResultsFragment(flight.getFlightId(), installId, !flight.isBookmarked(), session, services);
		// Runs last so that a filter that was open before recreation is reopened on top of the
		// freshly placed results fragment.
		setupFilterView();
	}


	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu_results, menu);

		// Remove price matrix if region does not support it or the flight is open jaw
		if (!Site.fromDefaultLocale().getConfig().usePriceMatrix ||
				SearchLayer.getCurrentlyDisplayedFlight(dbWrap, this).isOpenJaw()) {
			menu.removeItem(R.id.results_pricematrix);
		}

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The displayed flight may be null here, in which case the results are not redrawn.
		final Flight flight = SearchLayer.getCurrentlyDisplayedFlight(dbWrap, this);

		Log.d(TAG, "CURRENT_DISPLAY ResultsActivity onResume flight=" + flight);

		if (flight == null) {
			return;
		}

		DisplayConfig config = new DisplayConfig(flight);
		// The filter-state query is awaited with blockingGet on the main thread; each resume
		// redraws the results with the current sort and filter state.
		config.setFiltersAppliedToResultSet(dbWrap.hasFiltersAppliedToResultSet(flight.getFlightId()).blockingGet());
		config.setSortedResults(sort);

		SearchLayer.displaySearchResults(
				this,
				viewModelFactory,
				dbWrap,
				disposables,
				config);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Opens the price matrix as a dialog fragment, passing the displayed flight id, services,
		// session and analytics; the item exists only when onCreateOptionsMenu kept it.
		if (item.getItemId() == R.id.results_pricematrix) {
			final Flight flight = SearchLayer.getCurrentlyDisplayedFlight(dbWrap, this);
			final PriceMatrixFragment priceMatrixFragment = new PriceMatrixFragment();
			final Bundle args = new Bundle();
			args.putLong("k19", flight.getFlightId());
			args.putSerializable("k15", services);
			args.putSerializable("k2", session);
			args.putSerializable("k7", analytics);
			priceMatrixFragment.setArguments(args);
			priceMatrixFragment.show(getSupportFragmentManager(), "PRICEMATRIX");
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Clears the toolbar logo and title and installs the toolbar as the action bar with an up
	 * arrow. It then binds each header view model to its renderer under its LiveDataIndex key,
	 * passing this activity along.
	 */
	private void initHeaderBar(final ViewModelProvider viewModelProvider, final Flight flight) {
		// toolbar stuff
		toolbar.setLogo(null);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		//bind the renderer to the toolbar ViewModel:
		ResultsToolbarRenderer resultsToolbarRenderer = new ResultsToolbarRenderer(toolbar);
		toolbarViewModel = viewModelProvider.get(SearchResultsToolbarViewModel.class)
				.bindRenderer(resultsToolbarRenderer, LiveDataIndex.RESULTS_TOOLBAR, ResultsActivity.this);

		toolbarViewModel.initialize(flight);

		//App Bar ViewModel:
		AppBarRenderer appBarRenderer = new AppBarRenderer(appBarLayout);
		appBarViewModel = viewModelProvider.get(SearchResultsAppBarViewModel.class)
				.bindRenderer(appBarRenderer, LiveDataIndex.RESULTS_APP_BAR, ResultsActivity.this);

		//Filter Button ViewModel:
		filterButtonRenderer = new OpenFilterViewButtonRenderer(this, filterButton, disposables);
		filterButtonViewModel = viewModelProvider.get(OpenFilterViewButtonViewModel.class)
				.bindRenderer(filterButtonRenderer, LiveDataIndex.RESULTS_FILTER_BUTTON, ResultsActivity.this);
		// The filter button view model is given appBarViewModel, so the app bar view model must be
		// obtained first.
		filterButtonViewModel.initialize(flight.getFlightId(), appBarViewModel);

		//ProgressBar ViewModel:
		SearchProgressBarRenderer progressBarRenderer = new SearchProgressBarRenderer(progressBar);
		// The progress bar view model is bound but not stored in a field, so nothing else in this
		// class reaches it directly.
		viewModelProvider.get(SearchProgressBarViewModel.class)
				.bindRenderer(progressBarRenderer, LiveDataIndex.PROGRESSBAR, ResultsActivity.this);
	}

	/**
	 * Builds three navigation items: search, a bookmark item reflecting the flight's bookmark
	 * state, and alert. It initializes the view model with them and appBarViewModel, and only then
	 * binds the renderer over the ten item views.
	 */
	private void initBottomNavigation(final Flight flight, final ViewModelProvider viewModelProvider) {
		final BottomNavigatorViewModel bottomNavigatorViewModel = viewModelProvider.get(BottomNavigatorViewModel.class);

		BottomNavigationItem bottomNavigationItemSearch = new BottomNavigationItem(0, R.drawable.ic_search_24dp,
				getString(R.string.bottom_navigator_search), false);

		BottomNavigationItemBookmark bottomNavigationItemBookmark =
				new BottomNavigationItemBookmark(flight.isBookmarked(), getString(R.string.fragment_results_bookmark),
						getString(R.string.fragment_results_bookmarked));

		BottomNavigationItem bottomNavigationItemAlert = new BottomNavigationItem(2, R.drawable.ic_alert_24dp,
				getString(R.string.bottom_navigator_alert), false);
		bottomNavigatorViewModel.initialize(flight.getFlightId(), bottomNavigationItemSearch, bottomNavigationItemBookmark,
				bottomNavigationItemAlert, appBarViewModel);

		BottomNavigationRenderer bottomNavigationRenderer = new BottomNavigationRenderer(this,
				findViewById(R.id.bottomNavigationSearch),
				findViewById(R.id.bottom_navigatio_icon_search),
				findViewById(R.id.bottom_navigatio_label_search),
				findViewById(R.id.bottomNavigationBookmark),
				findViewById(R.id.bottom_navigation_icon_bookmark),
				findViewById(R.id.bottom_navigatio_label_bookmark),
				findViewById(R.id.bottomNavigationAlert),
				findViewById(R.id.bottom_navigation_icon_price_alert),
				findViewById(R.id.bottom_navigatio_label_price_alert),
				disposables);

		bottomNavigatorViewModel.bindRenderer(bottomNavigationRenderer, LiveDataIndex.RESULTS_BOTTOM_NAVIGATION, ResultsActivity.this);
	}

	@Override
	public Analytics createAnalytics(final TrackerProvider trackerProvider) {
		// Returns results-screen analytics built from the Google Analytics and Firebase trackers
		// the provider hands out.
		return new ResultsActivityAnalytics(trackerProvider.provideGoogleAnalyticsTracker(),
				trackerProvider.provideFirebaseAnalyticsTracker());
	}

	/**
	 * Fills a fresh DisplayMetrics from the default display and returns its densityDpi, for
	 * example 480 on an xxhdpi screen.
	 */
	private int getScreenDensity() {
		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.densityDpi;
	}

	private void setupFilterView() {
		if (filterOpened) {
			openFilterFragment();
		}
	}

	/**
	 * Replaces whatever is in FRAGMENT_ID with a new results fragment tagged t3; the argument keys
	 * match those used for the launch Intent and the price matrix.
	 */
	private void setupSearchResultsFragment(long flightId, String installId,
											boolean firstDisplayAfterSearch, Session session, APIServices services) {
		Fragments.of(this, new SearchResultsFragment(), FRAGMENT_ID)
				.withName("t3")
				.withArgument("k7", analytics)
				.withArgument("k19", flightId)
				.withArgument("k15", services)
				.withArgument("k16", firstDisplayAfterSearch)
				.withArgument("k2", session)
				.withArgument("k13", installId)
				.doReplace();
	}

	/**
	 * Returns the live ordering, which is null only until onCreate has run.
	 */
	public Sort getSort() {
		return sort;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes sort, filterOpened, filterButtonEnabled, densityDpi and services into outState
		// through ResultsActivity$$Icepick.
		Icepick.saveInstanceState(this, outState);
	}

	@Override
	public void onBackPressed() {
		// Back steps through the filter stack. A screen tagged t6, t7 or t8 is popped first; with
		// only the filter (t2) open, back acts like the Done button; otherwise the press is
		// tracked and the activity closes.
		final FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager.findFragmentByTag("t6") != null
				|| fragmentManager.findFragmentByTag("t7") != null
				|| fragmentManager.findFragmentByTag("t8") != null) {
			fragmentManager.popBackStack();
		} else if (fragmentManager.findFragmentByTag("t2") != null) {
			confirmFilterSettings();
		} else {
			analytics.trackEvent(EventIndex.RESULTS_BACKPRESS);
			super.onBackPressed();
		}
	}

	@Override
	public void finish() {
		// Every exit reports RESULT_OK with an empty Intent to the activity that called startFrom.
		setResult(Activity.RESULT_OK, new Intent());
		super.finish();
	}

	@Override
	protected boolean showSearchRestartAlert() {
		return true;
	}

	@Override
	protected void onSearchRestart() {
		// Starts a new search for the displayed flight with the stored install id, services and
		// session, then redraws with the current sort and filter state.
		final Flight flight = SearchLayer.getCurrentlyDisplayedFlight(dbWrap, this);

		Log.d(TAG, "SEARCH_INFO starte eine neue suche fuer den angezeigten flug flight=" + flight);

		SearchLayer.startSearch(apiWrap, dbWrap, flight, installId, services, session);

		final DisplayConfig config = new DisplayConfig(flight);
		config.setSortedResults(sort);
		config.setFiltersAppliedToResultSet(dbWrap.hasFiltersAppliedToResultSet(flight.getFlightId()).blockingGet());

		SearchLayer.displaySearchResults(this, viewModelFactory, dbWrap, disposables, config);
	}

	@OnClick(R.id.sortButton)
	public void onSortButtonClick() {
		analytics.trackEvent(EventIndex.RESULTS_SORT);

		// Captured before the dialog opens so that Cancel can undo the selections, because each
		// tap on a row writes sort immediately.
		final Sort previousSort = this.sort;
		// No dialog is shown once the activity is finishing.
		if (isFinishing()) {
			return;
		}

		final Flight flight = SearchLayer.getCurrentlyDisplayedFlight(dbWrap, this);

		final CharSequence[] sortNames;
		// One-way flights use a different label list, and Sort.from maps the picked position back
		// using the same single flag.
		if (flight.isSingle()) {
			sortNames = getResources().getTextArray(R.array.flightSortNamesSingle);
		} else {
			sortNames = getResources().getTextArray(R.array.flightSortNames);
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The preselected row comes from sort.ordinal() and a tapped row is read back through
		// Sort.from(pos, single), so each label array's order has to agree with these two
		// mappings.
		builder.setSingleChoiceItems(sortNames, this.sort.ordinal(), (dialogInterface, pos) -> {
			sort = Sort.from(pos, flight.isSingle());
		});
		// Cancel restores the captured value because taps have already changed sort.
		builder.setNegativeButton(R.string.bt_cancel, (dialog, which) -> {
			sort = previousSort;
		});
		// Only OK redraws; dismissing the dialog any other way keeps the last tapped sort without
		// redrawing.
		builder.setPositiveButton(R.string.ok, (dialog, which) -> {
			final DisplayConfig config = new DisplayConfig(flight);
			config.setSortedResults(sort);
			config.setFiltersAppliedToResultSet(dbWrap.hasFiltersAppliedToResultSet(flight.getFlightId()).blockingGet());
			SearchLayer.displaySearchResults(this, viewModelFactory, dbWrap, disposables, config);

		});
		builder.setTitle(getString(R.string.search_results_header_bar_sort_button_label));
		builder.show();
	}

	@OnClick(R.id.filter_done)
	public void confirmFilterSettings() {
		trackGoogleAnalyticsEvents();

		closeFilterFragment();

		final Flight flight = SearchLayer.getCurrentlyDisplayedFlight(dbWrap, this);

		boolean filtersAppliedToResultSet = dbWrap.hasFiltersAppliedToResultSet(flight.getFlightId()).blockingGet();

		DisplayConfig config = new DisplayConfig(flight);
		config.setSortedResults(sort);
		config.setFiltersAppliedToResultSet(filtersAppliedToResultSet);
		config.setFiltersAppliedToResultSet(dbWrap.hasFiltersAppliedToResultSet(flight.getFlightId()).blockingGet());
		SearchLayer.displaySearchResults(this, viewModelFactory, dbWrap, disposables, config);
	}

	/**
	 * Adds the filter fragment, then animates the header row. The sort button's click listener is
	 * cleared when the animation starts, so the sort dialog cannot open while the filter is shown,
	 * and filterOpened turns true only when the animation ends.
	 */
	public void openFilterFragment() {
		addFilterFragment();

		animatorHelper.alphaThenTranslate(0.0f, 0.0f, filterButtonLayout, resultsCounter, sortButtonLayout, new AnimatorHelper.AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(final Animator animation) {
				sortButton.setOnClickListener(null);
			}

			@Override
			public void onAnimationEnd(final Animator animation) {
				filterOpened = true;
				resultsFilterHeader.setVisibility(View.VISIBLE);
				filterDone.setVisibility(View.VISIBLE);
			}
		});

	}

	public void closeFilterFragment() {
		// Does nothing while the activity is finishing.
		if (isFinishing()) {
			return;
		}

		removeFilterFragment();

		final Display display = getWindowManager().getDefaultDisplay();
		final Point size = new Point();
		display.getSize(size);

		// Slides the header row by 5.5/9 of the screen width; for example, a 1080 px wide screen
		// gives 1080 * 5.5 / 9 = 660 px.
		float filterTranslation = size.x * 5.5f / 9f;

		animatorHelper.translateThenAlpha(filterTranslation, 1.0f, filterButtonLayout, resultsCounter, sortButtonLayout, new AnimatorHelper.AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(final Animator animation) {
				// The filter header and Done button disappear as soon as the close animation
				// begins.
				resultsFilterHeader.setVisibility(View.GONE);
				filterDone.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationEnd(final Animator animation) {
				filterOpened = false;
				// Reinstalls the sort click handler removed in openFilterFragment, then calls
				// releaseButtonBlock on the filter button renderer.
				sortButton.setOnClickListener(v -> onSortButtonClick());
				filterButtonRenderer.releaseButtonBlock();
			}
		});
	}

	/**
	 * Queries the displayed flight's filter payments, keeps the selected ones and sends one
	 * Results_Filter_Edit event per payment code to the cache, flushing it when the stream
	 * completes. The subscription joins disposables so that onDestroy stops it.
	 */
	private void trackGoogleAnalyticsEvents() {
		final Flight flight = SearchLayer.getCurrentlyDisplayedFlight(dbWrap, this);

		Cache analyticsCache = (Cache) Cache.init(ResultsActivity.this);

		Disposable disposableEvent = Database.selectFilterPayments(FlightApplication.get(), flight.getFlightId())
				.map(Pair::getLeft)
				.filter((Predicate<Payment>) Payment::isSelected)
				.map(Payment::getCode)
				.doOnComplete(analyticsCache::flush)
				.subscribe(code -> analyticsCache.trackEvent("Results_Filter_Edit", "Payment", code, 1));

		disposables.add(disposableEvent);
	}


	/**
	 * Adds rather than replaces, so the results fragment stays beneath, and stacks the transaction
	 * so removeFilterFragment and onBackPressed can remove it with popBackStack.
	 */
	private void addFilterFragment() {
		if (isFinishing()) {
			return;
		}

		Fragments.of(this, new FilterFragment(), FRAGMENT_ID)
				.withArgument("k7", analytics)
				.withName("t2")
				.animate(Animation.SLIDE_IN_LEFT)
				.stack()
				.doAdd();
	}

	/**
	 * Pops one back stack entry per filter-related tag found, innermost first; for example, with
	 * t2 and t7 present it pops twice. popBackStack is asynchronous, so every lookup here sees the
	 * state from before any pop.
	 */
	private void removeFilterFragment() {
		final FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager.findFragmentByTag("t8") != null) {
			fragmentManager.popBackStack();
		}
		if (fragmentManager.findFragmentByTag("t7") != null) {
			fragmentManager.popBackStack();
		}
		if (fragmentManager.findFragmentByTag("t6") != null) {
			fragmentManager.popBackStack();
		}
		if (fragmentManager.findFragmentByTag("t2") != null) {
			fragmentManager.popBackStack();
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Redoes the search only when the returned activity answered OK and set k16 to true, then
		// redraws the same way as onSearchRestart.
		if (resultCode == Activity.RESULT_OK && data.getBooleanExtra("k16", false)) {
			final Flight flight = SearchLayer.getCurrentlyDisplayedFlight(dbWrap, this);
			SearchLayer.startSearch(apiWrap, dbWrap, flight, installId, services, session);

			final DisplayConfig config = new DisplayConfig(flight);
			config.setSortedResults(sort);
			config.setFiltersAppliedToResultSet(dbWrap.hasFiltersAppliedToResultSet(flight.getFlightId()).blockingGet());
			SearchLayer.displaySearchResults(this, viewModelFactory, dbWrap, disposables, config);
		}
	}

	@Override
	public void onDestroy() {
		// Unbinds the views and disposes every collected subscription, so renderer and query
		// callbacks stop once the activity is destroyed.
		super.onDestroy();
		unbinder.unbind();
		disposables.dispose();
	}
}
