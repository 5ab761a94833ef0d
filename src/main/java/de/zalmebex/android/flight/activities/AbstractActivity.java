/*
 * Abstract base activity: onCreate restores Icepick state, creates the network state and the
 * subclass's analytics, applies the stored search-region locale and registers a connectivity
 * receiver, all of which onDestroy tears down. A static pause timestamp lets onResume offer a
 * search restart after ten minutes away for subclasses that opt in. A system locale change clears
 * the stored region and recreates the activity.
 */
package de.zalmebex.android.flight.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import de.zalmebex.android.flight.FlightNetworkState;
import de.zalmebex.android.flight.NetworkChangeReceiver;
import de.zalmebex.android.flight.NetworkState;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.FlightTrackerProvider;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.reise.models.Site;

import icepick.Icepick;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public abstract class AbstractActivity
    extends AppCompatActivity
{

	public void setAnalytics(Analytics analytics)
	{
		this.analytics = analytics;
	}

	public Analytics getAnalytics()
	{
		return analytics;
	}

	public NetworkState getNetworkState()
	{
		return networkState;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Icepick.restoreInstanceState(this, savedInstanceState);
		
		networkState = new FlightNetworkState();
		// analytics exists only after this line, so subclasses must call super.onCreate before
		// tracking.
		analytics = createAnalytics(new FlightTrackerProvider(this));
		
		// Determine Locale setting.
		disposables.add(Observable.defer(() -> {
			// Deferred so the preferences are read on subscription; the trampoline scheduler runs
			// that subscription on this thread, so the locale is set before onCreate continues.
			final SharedPreferences prefs =getSharedPreferences("FLIGHT_PREFERENCES", MODE_PRIVATE);
		   return Observable.just(prefs);
		}).subscribeOn(Schedulers.trampoline())
				.forEach(prefs -> {  
					if (prefs.contains("searchregion"))
					{
						Util.changeLocale(getResources(), prefs.getString("searchregion", getString(R.string.default_searchregion)));
					}
					else
					{
						// On first run the default locale is passed through Site.fallback, made
						// the JVM default and stored in its toString form, so later launches take
						// the branch above.
						Locale.setDefault(Site.fallback(Locale.getDefault()));
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("searchregion", Locale.getDefault().toString());
						editor.apply();
					}
				}));

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// The receiver updates this activity's FlightNetworkState on each CONNECTIVITY_ACTION
		// broadcast and is unregistered in onDestroy.
		receiver = new NetworkChangeReceiver(networkState);
		this.registerReceiver(receiver, intentFilter);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// last is static, so a pause in any subclass starts the clock that the next resumed
		// activity checks.
		last = System.currentTimeMillis();
		{
			StringBuilder sb;
			sb = new StringBuilder("SEARCH_INFO onPause (");
			sb.append(getClass().getSimpleName());
			sb.append(")");
			sb.append(" last millis=");
			sb.append(last);
			
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Subclasses that keep the default false never see the dialog.
		if (!showSearchRestartAlert())
		{
			return;
		}
		
		long now = System.currentTimeMillis();
		// 600000 ms is ten minutes, and last of 0 means nothing has paused yet. Example: paused at
		// 1000 ms and resumed at 601001 ms gives 601001 > 601000, so the dialog shows; it cannot
		// be cancelled, so the user must pick a button.
		if (last > 0 && (now > last + 600000L))
		{
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle(R.string.restarting);
			builder.setMessage(R.string.restarting_long);
			builder.setPositiveButton(R.string.ok, (dialog, which) ->
		      {
				  onSearchRestart();
				  dialog.dismiss();
			  });
			
			builder.setNegativeButton(R.string.cancellation, (dialog, which) -> dialog.dismiss());
			builder.show();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		Icepick.saveInstanceState(this, outState);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		//prevent Rx from keeping on running in background
		disposables.dispose();

		// receiver is set in onCreate, so this check matters only when onCreate did not get that
		// far.
		if (receiver != null)
		{
			unregisterReceiver(receiver);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Skips back handling when the activity is already finishing.
		if (!isFinishing())
		{
			super.onBackPressed();
		}
	}
	
	/**
	*     
	 * Override this method if the Activity shall prompt the user for the option to restart the search
	 * after a given amount of time.
	*       
	 * @return a boolean
	*/
	protected boolean showSearchRestartAlert()
	{
		return false;
	}
	
	/**
	*     
	 * Override when showSearchRestartAlert returns true. Perform search restart if user confirms the
	 * dialog.
	*/
	protected void onSearchRestart()
	{
		// empty default implementation
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		Locale lang = newConfig.locale;
		Locale l = Locale.getDefault();

		// On a mismatch the stored region is removed, so after recreate onCreate takes the
		// first-run branch and stores a region derived from the new locale.
		if (!l.equals(lang))
		{
			final SharedPreferences prefs = getSharedPreferences("FLIGHT_PREFERENCES", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("searchregion");
			editor.apply();

			Locale.setDefault(lang);
			recreate();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Up in the toolbar acts like back; other items return false, so subclasses can handle
		// them.
		if (item.getItemId() == android.R.id.home)
		{
			onBackPressed();
			return true;
		}
		return false;
	}

	private static final String TAG = AbstractActivity.class.getName();
	
	Analytics analytics;
	private NetworkState networkState;
	
	// Check last active time.
	// Refresh if user has been inactive for too long.
	private static long last;
	private BroadcastReceiver receiver;

	private final CompositeDisposable disposables = new CompositeDisposable();

	public abstract Analytics createAnalytics(TrackerProvider paramTrackerProvider);

	private void enableStrictMode()
	{
	}
}
