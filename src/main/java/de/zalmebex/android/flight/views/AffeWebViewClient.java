/*
 * Follows page loads in a WebView: it stops loading on main-frame errors, times each load with a
 * Firebase Performance trace and runs matching scripts when a page finishes.
 * shouldOverrideUrlLoading, onPageStarted and onPageFinished share the loadingFinished and
 * redirect flags. A URL change that arrives while a load is still running counts as a redirect,
 * and only a finish that is not a redirect stops the trace.
 */
package de.zalmebex.android.flight.views;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.zalmebex.android.flight.affe.Javascript;
import de.zalmebex.android.flight.affe.Javascripts;

/**
 * WebViewClient that handles failing and redirecting URLs and executes
 * all matching Javascripts after the content has been loaded completely.
 */
public class AffeWebViewClient extends WebViewClient {

	public static final String TAG = AffeWebViewClient.class.getName();

	private final Javascripts javascripts;
	private final ValueCallback<String> resultCallback;

	private boolean loadingFinished = true;
	private boolean redirect = false;
	private Trace trace;

	public AffeWebViewClient(final Javascripts javascripts,
							 final ValueCallback<String> resultCallback) {
		this.javascripts = javascripts;
		this.resultCallback = resultCallback;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
		if (request.isForMainFrame()) {
			// Only main-frame failures are forwarded, so a failing subresource such as an image
			// leaves the page loading.
			onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
		}
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
		view.stopLoading();
	}

	@TargetApi(Build.VERSION_CODES.N)
	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
		return shouldOverrideUrlLoading(view, request.getUrl().toString());
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// Example: page A is still loading when it navigates to B, so redirect becomes true. A's
		// onPageFinished then clears redirect without stopping the trace, and B's finish stops it.
		if(!loadingFinished) {
			redirect = true;
		}

		loadingFinished = false;
		// Loading the URL here and returning true keeps every navigation inside this WebView.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		loadingFinished = false;
		FirebasePerformance.qa();
		// Each page start replaces trace with a newly started one, and onPageFinished stops it and
		// sets it back to null.
		trace = FirebasePerformance.bA("shop_loaded");
		trace.start();
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		if(!redirect){
			loadingFinished = true;
		}

		if(loadingFinished && !redirect){
			if(trace != null) {
				trace.stop();
				trace = null;
			}

		} else{
			redirect = false;
		}

		if (javascripts == null) {
			return;
		}

		if (!(view instanceof AffeWebView)) {
			return;
		}

		final AffeWebView webView = (AffeWebView)view;
		// Scripts run on each finish of a matching URL, redirect steps included, one after another
		// in iteration order.
		for (final Javascript javascript : javascripts) {
			if (!javascript.matchesUrl(url)) {
				continue;
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				webView.evaluateJavascript(javascript.asString(), resultCallback);

            } else {
				// Before API 19 there is no evaluateJavascript, so the script runs as a
				// javascript: URL and resultCallback receives nothing.
				webView.loadUrl("javascript: " + javascript.asString());
			}
		}
	}

}
