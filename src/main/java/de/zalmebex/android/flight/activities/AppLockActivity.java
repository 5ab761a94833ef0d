/*
 * Lock screen that shows a web page until a given end time and then starts SplashActivity. onStart
 * schedules a once-a-second check of the end time, onResume loads the page into the WebView, and
 * onStop cancels the timer; without extras the app is launched at once.
 */
package de.zalmebex.android.flight.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import de.zalmebex.android.flight.R;

import org.joda.time.DateTime;

import java.util.Timer;
import java.util.TimerTask;

public class AppLockActivity
    extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // If a key is missing, its own name is returned as the value.
            String appLockEnd  = extras.getString("App_lock_end" ,"App_lock_end");
            String appLockUrl  = extras.getString("App_lock_URL" ,"App_lock_URL");

            {
                StringBuilder sb;
                sb = new StringBuilder("APP_LOCK end=");
                sb.append(appLockEnd);
                sb.append(", url=");
                sb.append(appLockUrl);
            }
            WebView webView = (WebView) findViewById(R.id.applock_WebView);
            setup(webView);
            webView.loadUrl(appLockUrl);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Bundle extras = getIntent().getExtras();
        if (extras == null)
        {
            launchApp();
        }
        else
        {
            String appLockEnd  = extras.getString("App_lock_end" ,"App_lock_end");
            timer = new Timer();
            // The first check runs immediately, then every 1000 ms on the Timer's background
            // thread; a new Timer is created on each start because onStop cancels the old one.
            timer.scheduleAtFixedRate(new CheckTask(appLockEnd, this::launchApp), 0L, 1000L);
        }
    }

    private void launchApp()
    {
        // Finishing removes the lock screen, so back does not return to it.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // no timer is started when the activity was opened without extras
        if (timer != null)
        {
            timer.cancel();
        }
    }

    private void setup(WebView webView)
    {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the lock page; zoom and overview mode fit it
        // to the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new AppLockActivity.StartLinksInBrowserWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        // true also clears disk files, so the lock page is fetched fresh on each resume.
        webView.clearCache(true);
    }

    private Timer timer;

    /**
     * Opens links using the browser.
     */
    private static class StartLinksInBrowserWebViewClient
        extends WebViewClient
    {
        public StartLinksInBrowserWebViewClient(AppCompatActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,  WebResourceRequest request)
        {
            // Every link is opened by an external viewer via ACTION_VIEW; returning true keeps the
            // WebView on the lock page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
            return true;
        }

        private final AppCompatActivity activity;
    }

    /**
     * Get trigger to launch app if date is reached.
     */
    private static class CheckTask extends TimerTask
    {
        CheckTask(String appLockEnd, Runnable onEndReached)
        {
            this.appLockEnd = appLockEnd;
            this.onEndReached = onEndReached;
        }

        @Override
        public final void run()
        {
            DateTime now = DateTime.now();
            // The end string is parsed as ISO on every tick and moved to the current zone; the
            // comparison is strict, so nothing happens at exactly the end instant.
            DateTime endLock = DateTime.parse(appLockEnd).withZone(now.getZone());
            if (now.isAfter(endLock))
            {
                onEndReached.run();
                // Cancelling the task stops further ticks, so launchApp runs once per timer.
                this.cancel();
            }
        }

        private final String appLockEnd;
        private final Runnable onEndReached;
    }
}
