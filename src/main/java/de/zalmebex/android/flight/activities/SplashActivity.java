/*
 * Decides at launch whether the app should open a lock screen or the main form. It first applies
 * Firebase Remote Config defaults and fetch settings. Only after the settings task succeeds does
 * it fetch and activate the config. It then reads lock start and end times and compares them with
 * the current time. Inside the window it starts the lock activity with the end time and URL;
 * outside the window, or when the fetch fails, it checks database integrity on a background thread
 * and then opens the form activity. Either way the splash finishes itself.
 */
package de.zalmebex.android.flight.activities;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.TrackerProvider;
import de.zalmebex.android.flight.io.DatabaseWrapper;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;

public class SplashActivity extends AbstractActivity {
   /**
    * Holds every pending background subscription, so onDestroy can cancel them together.
    */
   private static final String TAG = SplashActivity.class.getName();
   private final CompositeDisposable disposables = new CompositeDisposable();

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // When the activity is not the root of its task, for example after a second launch into a
      // task that is already running, it closes at once rather than restarting the startup flow.
      if(!this.isTaskRoot()) {
         this.finish();
      } else {
         this.setupRemoteConfig();
      }

   }

   private void setupRemoteConfig() {
      FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
      config.setDefaults(R.xml.remote_config_defaults); // 0x7f130005 in the older numbering, where 0x7f13 was xml; here 0x7f13 is style (app/selretra, 2131951919)
      // Sets a minimum fetch interval of 3600 seconds. Within one hour of the last fetch, cached
      // values are activated instead of new ones being fetched.
      FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build();
      // Fetching waits for the settings task, so the interval above is in effect before the first
      // fetch.
      config.setConfigSettingsAsync(settings).addOnCompleteListener(task -> {
         if(task.isSuccessful()) {
            SplashActivity.this.fetchRemoteConfig(config);
         }

      });
   }

   private void fetchRemoteConfig(final FirebaseRemoteConfig config) {
      config.fetchAndActivate().addOnCompleteListener(task -> {
         if(task.isSuccessful()) {
            String start = config.getString("App_lock_start");
            String end = config.getString("App_lock_end");
            SplashActivity.class.getSimpleName();
            StringBuilder message = new StringBuilder();
            message.append("APP_LOCK start=");
            message.append(start);
            message.append(", end=");
            message.append(end);
            // Only the lock branch reads the URL, because it is needed only to start the lock
            // screen.
            if(SplashActivity.this.shouldStartAppLock(start, end)) {
               String url = config.getString("App_lock_URL");
               SplashActivity.class.getSimpleName();
               StringBuilder urlMessage = new StringBuilder();
               urlMessage.append("APP_LOCK url=");
               urlMessage.append(url);
               SplashActivity.this.startApplockActivity(end, url);
            } else {
               SplashActivity.this.startFormularActivity();
            }
         } else {
            // A failed fetch never locks the app. Startup goes on to the form.
            SplashActivity.this.startFormularActivity();
         }

      });
   }

   // True if the current time lies within [start, end); unparseable dates never lock.
   private boolean shouldStartAppLock(String start, String end) {
      StringBuilder message;
      try {
         DateTime now = DateTime.now();
         DateTime startTime = DateTime.parse(start);
         AppLockActivity.class.getSimpleName();
         message = new StringBuilder();
         message.append("APP_LOCK now=");
         message.append(now);
         AppLockActivity.class.getSimpleName();
         message = new StringBuilder();
         message.append("APP_LOCK start=");
         message.append(startTime);
         // withZone keeps the same instant and only changes the zone shown in the string. The
         // comparisons below are unaffected by it.
         startTime = startTime.withZone(now.getZone());
         AppLockActivity.class.getSimpleName();
         message = new StringBuilder();
         message.append("APP_LOCK localStart=");
         message.append(startTime);
         DateTime endTime = DateTime.parse(end);
         AppLockActivity.class.getSimpleName();
         message = new StringBuilder();
         message.append("APP_LOCK now=");
         message.append(now);
         AppLockActivity.class.getSimpleName();
         message = new StringBuilder();
         message.append("APP_LOCK end=");
         message.append(endTime);
         endTime = endTime.withZone(now.getZone());
         AppLockActivity.class.getSimpleName();
         message = new StringBuilder();
         message.append("APP_LOCK localEnd=");
         message.append(endTime);
         AppLockActivity.class.getSimpleName();
         boolean started;
         // Start is inclusive. If now equals startTime exactly, the lock counts as started.
         if(!now.equals(startTime)) {
            started = now.isAfter(startTime);
         } else {
            started = true;
         }

         boolean ended;
         // End is exclusive. Example: with start 10:00 and end 12:00, now 11:59 gives started=true
         // and ended=false, so the method locks; now 12:00 gives ended=true, so it does not.
         if(!now.equals(endTime) && !now.isAfter(endTime)) {
            ended = false;
         } else {
            ended = true;
         }

         if(started && !ended) {
            return true;
         }
      } catch (Exception e) {
      }

      return false;
   }

   /**
    * Forwards the end time and URL under the same keys as the Remote Config parameters. finish()
    * takes the splash off the back stack, so Back does not return to it.
    */
   private void startApplockActivity(String end, String url) {
      Intent intent = new Intent(this, AppLockActivity.class);
      intent.putExtra("App_lock_end", end);
      intent.putExtra("App_lock_URL", url);
      this.startActivity(intent);
      this.finish();
   }

   private void startFormularActivity() {
      // defer postpones the integrity check until subscription. subscribeOn(Schedulers.io()) then
      // runs it off the main thread.
      Disposable disposable = Single.defer(() -> {
         new StringBuilder("splash thread:").append(Thread.currentThread());
         new DatabaseWrapper(FlightApplication.get()).checkDBIntegrity();
         return Single.just(this);
      }).subscribeOn(Schedulers.io()).subscribe(activity -> {
         Intent intent = new Intent(activity, FormularActivity.class);
         Intent launchIntent = activity.getIntent();
         // When the app was started with a URI scheme, the launch data is passed on to the form
         // screen so the link reaches it.
         if(launchIntent != null && launchIntent.getScheme() != null) {
            intent.setDataAndType(launchIntent.getData(), launchIntent.getScheme());
         }
         activity.startActivity(intent);
         activity.finish();
      });
      // Registering the subscription lets onDestroy cancel a pending database check and navigation
      // if the splash is destroyed first.
      this.disposables.add(disposable);
   }

   @Override
   public Analytics createAnalytics(TrackerProvider provider) {
      // The splash screen uses a non-sending Analytics instance, so no events are tracked for it.
      return new Analytics.NotSending();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Disposing after super.onDestroy stops any queued navigation callback from running against
      // a destroyed activity.
      this.disposables.dispose();
   }
}
