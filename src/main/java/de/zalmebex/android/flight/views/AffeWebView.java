/*
 * A WebView with helpers that build page scripts, wipe cookies and cache, and register a
 * JavaScript bridge object. Callers pass in every collaborator, and the view keeps no state beyond
 * what WebView has.
 */
package de.zalmebex.android.flight.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import de.zalmebex.android.flight.affe.AffeJavascriptInterface;
import de.zalmebex.android.flight.affe.Javascripts;
import de.zalmebex.android.flight.affe.Template;
import de.zalmebex.android.flight.affe.common.Generator;
import de.zalmebex.android.flight.affe.common.Source;

public class AffeWebView extends WebView {

    public AffeWebView(final Context context) {
        super(context);
    }

    public AffeWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AffeWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null when disabled, and AffeWebViewClient treats a null script set as nothing to run
     * after a page load.
     */
    public Javascripts generateAffeJavascripts(@NonNull final Generator<Source<Template>, Javascripts> generator,
            @NonNull final Source<Template> values, final boolean enabled) {
        if (!enabled) {
            return null;

        }

        return generator.generateFrom(values);
    }

    public void setupCookieManagement(@NonNull final CookieManager cookieManager) {
        // From API 21 removeAllCookies runs asynchronously and reports through a callback, which
        // is ignored here. Older versions use the synchronous removeAllCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(removed -> {});

        } else {
            cookieManager.removeAllCookie();
        }

        // Passing true also deletes the cache files on disk, not only the in-memory cache.
        clearCache(true);
    }

    public boolean setupAffeJavascriptsInterface(@NonNull final Context context,
                                                 @NonNull final AffeJavascriptInterface affeJavascriptInterface,
                                                 @NonNull final String interfaceName) {

        // Objects added this way become visible to page scripts only after the next page load.
        addJavascriptInterface(affeJavascriptInterface, interfaceName);

        return affeJavascriptInterface.initializePassengers(context);
    }

}
