/*
 * Hosts a web view that loads a shop page and, when API arguments are present, injects generated
 * scripts and a JavaScript interface. render stores the URL, API services, flight id, session and
 * analytics as fragment arguments and swaps the fragment into the view pager; onCreate reads the
 * session back. onStart then builds the clients, generates the scripts on an io thread while
 * waiting for them, configures the web view and loads the URL. The setters let the clients, cookie
 * manager and interface be supplied beforehand; onStart creates the chrome client, cookie manager
 * and interface only when they are null, but always builds a new web view client. With scripts
 * present, the client can show a prefilled-data banner once.
 */
package de.zalmebex.android.flight.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.google.common.base.Optional;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.LeadoutActivity;
import de.zalmebex.android.flight.activities.ProgressBarObserver;
import de.zalmebex.android.flight.affe.AffeGenerator;
import de.zalmebex.android.flight.affe.AffeJavascriptInterface;
import de.zalmebex.android.flight.affe.AffeJson;
import de.zalmebex.android.flight.affe.Javascripts;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.AffeAPIParameter;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.utils.ProgressBarWebChromeClient;
import de.zalmebex.android.flight.views.AffeWebView;
import de.zalmebex.android.flight.views.AffeWebViewClient;
import de.zalmebex.android.reise.utils.Fragments;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import reise.idealo.library.account.account_util.AccountHelper;

/**
 * The WebView for the leadout stage. It takes session, api params, db values and an
 * url to show the website of the ticket shop in the leadout stage
 */
public class WebViewFragment extends AbstractFragment {

	private AffeWebView webView;
	private Session session;
	/**
	 * Set from setupAffeWebView's result in onStart and cleared by the callback the first time it
	 * runs while true, so the banner appears at most once per true value.
	 */
	private boolean showInfoPrefillMessage;

	/**
	 * A client passed to setWebViewClient is replaced in onStart whenever that method gets past
	 * the k15 check.
	 */
	private WebViewClient webViewClient;
	private ProgressBarWebChromeClient webChromeClient;
	private CookieManager cookieManager;
	/**
	 * If still null when onStart runs, a new interface is built from the host activity, which the
	 * cast requires to be a LeadoutActivity.
	 */
	private AffeJavascriptInterface javascriptInterface;

	public void setWebViewClient(WebViewClient client) {
		webViewClient = client;
	}

	public WebViewClient newWebViewClient() {
		return new WebViewClient();
	}

	/**
	 * The callback reads showInfoPrefillMessage when it runs, not when the client is built, so the
	 * value that setupAffeWebView stores afterwards is the one that counts.
	 */
	public WebViewClient newAffeWebViewClient(Javascripts javascripts) {
		return new AffeWebViewClient(javascripts
				,(url) -> {
					if (showInfoPrefillMessage) {
						showInfoPrefillMessage = false;
						// The banner is looked up through the web view's root view; if it is
						// absent, the flag is still cleared and nothing is shown.
						View view = webView.getRootView().findViewById(R.id.prefilledinfo);
						if (view != null) {
							view.setVisibility(View.VISIBLE);
							View accept = view.findViewById(R.id.prefilledinfo_button);
							// Accepting hides the banner, clears the stored passenger data and
							// reloads the page.
							accept.setOnClickListener((v) -> {
								analytics.trackEvent(EventIndex.LEADOUT_ACCEPT_POPUP);
								hidePrefilledInfo(webView);
								clearAllFormulars(webView, javascriptInterface);
							});

							View decline = view.findViewById(R.id.declineprefilledinfo_button);
							// Declining only hides the banner and keeps the prefilled data.
							decline.setOnClickListener((v) -> {
								analytics.trackEvent(EventIndex.LEADOUT_DECLINE_POPUP);
								hidePrefilledInfo(webView);
							});
						}
					}
				}
		);
	}

	/**
	 * Passenger data is cleared before the reload, so the reloaded page starts without it; the
	 * null check lets this run with no interface set.
	 */
	public void clearAllFormulars(AffeWebView webView, AffeJavascriptInterface javascriptInterface) {
		if (javascriptInterface != null) {
			javascriptInterface.clearPassengerData();
		}
		webView.reload();
		hidePrefilledInfo(webView);
	}

	private void hidePrefilledInfo(WebView wv) {
		View view = wv.getRootView().findViewById(R.id.prefilledinfo);
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	public void setWebChromeClient(ProgressBarWebChromeClient client) {
		webChromeClient = client;
	}

	public ProgressBarWebChromeClient newWebChromeClient(ProgressBarObserver observer) {
		return new ProgressBarWebChromeClient(observer);
	}

	public void setCookieManager(CookieManager manager) {
		cookieManager = manager;
	}

	public void setAffeJavascriptInterface(AffeJavascriptInterface interfce) {
		javascriptInterface = interfce;
	}

	/**
	 * Assigns some arguments which can be provided later for the opening of a shop website
	 * and shows this fragment.
	 */
	public void render(FragmentActivity host, Session session, Analytics analytics, APIServices apiParams,
					   String shopWebsite, long flightId) {
		// Without a host, no arguments are stored and nothing is shown.
		if (host == null) {
			return;
		}

		// doReplace swaps this fragment into R.id.viewpager under the name t5; onCreate reads k2
		// back, and onStart reads k5, k15 and k6.
		Fragments.of(host, this, R.id.viewpager)
				.withArgument("k5", shopWebsite)
				.withArgument("k15", apiParams)
				.withArgument("k6", Long.valueOf(flightId))
				.withArgument("k2", session)
				.withArgument("k7", analytics)
				.withName("t5")
				.doReplace();
	}

	/**
	 * JavaScript and DOM storage are enabled for the shop page and the injected scripts. The
	 * result of setupAffeJavascriptsInterface is returned, and onStart stores it as the banner
	 * flag.
	 */
	public boolean setupAffeWebView(Context context, AffeWebView webView, WebViewClient webViewClient,
									WebChromeClient webChromeClient, CookieManager manager, AffeJavascriptInterface javascriptInterface) {
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setBuiltInZoomControls(true);
		ws.setSupportZoom(true);
		ws.setLoadWithOverviewMode(true);
		// TODO do we need this?
		ws.setSaveFormData(false);
		ws.setDomStorageEnabled(true);

		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		webView.setupCookieManagement(manager);
		return webView.setupAffeJavascriptsInterface(context, javascriptInterface, "ZALMEBEX");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments, session stays null and is passed to AffeAPIParameter that way.
		if (args == null) {
			return;
		}

		session = (Session) args.getSerializable("k2");
	}

	@Override
	public View onCreateView(LayoutInflater infl, ViewGroup parent, Bundle savedInstanceState) {

		View host = infl.inflate(R.layout.tab_webview, parent, false);
		webView = host.findViewById(R.id.webview_webview);

		return host;
	}

	@Override
	public void onStart() {
		super.onStart();

		Bundle args = getArguments();
		if (args == null) { return; }

		String shopWebsite = args.getString("k5");
		// The URL starts loading once the clients are attached. Without k15 it loads right away,
		// the method stops here and no clients from this class are set.

		APIServices apiStuff = (APIServices) args.getSerializable("k15");
		if (apiStuff == null) {
			this.openShopWebsite(webView, shopWebsite);
			return;
		}

		// Computed once, so script generation in runAffeFeature uses a single value of the flag.
		boolean canUseAffeFeature = canUseAffeFeature(getContext());

		// A missing k6 yields -1, which goes to AffeAPIParameter unchanged.
		long flightId = args.getLong("k6", -1);
		APIWrapper apiWrap = new APIWrapper(getContext());
		AffeAPIParameter apiParameter = new AffeAPIParameter(apiStuff, session, flightId);
		AffeJson json = new AffeJson(apiWrap, apiParameter);

		if (javascriptInterface == null) {
			LeadoutActivity activity = (LeadoutActivity) getActivity();
			// Each early return in onStart also skips openShopWebsite, so the page is not loaded
			// at all.
			if (activity == null) {
				return;
			}
			javascriptInterface = new AffeJavascriptInterface(activity);
		}
		// Blocks this thread until script generation on the io thread finishes.
		Optional<Javascripts> javaScripts = runAffeFeature(webView, javascriptInterface, json, canUseAffeFeature);

		if (javaScripts.isPresent()) {
			// An absent result falls back to a plain WebViewClient, which has no banner callback.
			webViewClient = newAffeWebViewClient(javaScripts.get());
		} else {
			webViewClient = newWebViewClient();
		}

		if (webChromeClient == null) {
			LeadoutActivity activity = (LeadoutActivity) getActivity();
			if (activity == null) {
				return;
			}
			webChromeClient = newWebChromeClient(activity.getProgressBarObserver());
		}

		if (cookieManager == null) {
			// Falls back to the process-wide CookieManager instance.
			cookieManager = CookieManager.getInstance();
		}

		Context context = getContext();
		if (context == null) {
			return;
		}

		showInfoPrefillMessage = setupAffeWebView(context, webView, webViewClient, webChromeClient,
				cookieManager, javascriptInterface);
		// The URL is loaded only after the clients are attached, so their callbacks see the first
		// page.
		this.openShopWebsite(webView, shopWebsite);
	}

	public Optional<Javascripts> runAffeFeature(AffeWebView webView,
												AffeJavascriptInterface javascriptInterface,
												AffeJson json, boolean canUseAffeFeature) {
		AffeGenerator handler = new AffeGenerator();

		// defer runs the generation at subscription time on an io thread, and blockingGet waits
		// for it. The template is passed to the interface only when scripts were produced, and
		// Optional.fromNullable turns a null result into absent.
		return Single.defer(() -> {
			Javascripts javas = webView.generateAffeJavascripts(handler, json, canUseAffeFeature);
			javas = webView.generateAffeJavascripts(handler, json, canUseAffeFeature);
			if (javas != null) {
				javascriptInterface.setTemplate(handler.getTemplate());
			}
			return Single.just(Optional.fromNullable(javas));
		})
				.subscribeOn(Schedulers.io())
				.blockingGet();
	}

	public void openShopWebsite(AffeWebView webView, String shopWebsite) {
		webView.loadUrl(shopWebsite);
	}

	public boolean canUseAffeFeature(Context context) {
		return AccountHelper.isAuthOrAccountMissing(context);
	}

	public AffeWebView getWebView() {
		return webView;
	}
}
