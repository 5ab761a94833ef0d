/*
 * View model for region settings that keeps the services that screen uses, plus state shared with
 * the region dialog listeners. SearchRegionClickListener writes selectedSite, and
 * LocaleDismissListener reads it and then posts the applied site to subscriptions. loadRegions
 * reads the region list from the app assets through SearchRegionSettings, and findCurrentRegion
 * picks the entry whose site matches the configured site.
 */
package app.auth2;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.lifecycle.ViewModel;

import app.analytics.TrackerDispatcher;
import app.flight.lambda.FlightSettings;
import app.flight.lambda.UrlHelper;
import app.intent.LinkHelper;
import app.livedata.ObserverLiveData;
import app.locale.LocaleHelper;
import app.consent.MultiPurposeHandler;
import app.account.EmailSender;

import com.mikepenz.aboutlibraries.LibsBuilder;

import heartbeat.SharedUtils;

import de.zalmebex.android.core.app.settings.SearchRegionSettings;

import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

public final class RegionViewModel extends ViewModel {
    public final TrackerDispatcher tracker;

    public final SharedUtils repository;

    public final LibsBuilder eventTracker;

    public final MultiPurposeHandler preferences;

    public final LinkHelper storage;

    public final EmailSender regionStore;

    public final FlightSettings appSettings;

    public final SearchRegionSettings regionSettings;

    public final UrlHelper configStore;

    public final LocaleHelper localeManager;

    /**
     * LocaleDismissListener sets this to a region site after it has applied the locale for that
     * site.
     */
    public final ObserverLiveData subscriptions;

    /**
     * Lower-cased site of the last region picked that differed from the checked item. It is null
     * until such a pick happens.
     */
    public String selectedSite;

    public RegionViewModel(TrackerDispatcher tracker, SharedUtils repository, LibsBuilder eventTracker, MultiPurposeHandler  preferences, LinkHelper storage, EmailSender regionStore, FlightSettings appSettings, SearchRegionSettings regionSettings, UrlHelper configStore, LocaleHelper localeManager) {
        this.tracker = tracker;
        this.repository = repository;
        this.eventTracker = eventTracker;
        this.preferences = preferences;
        this.storage = storage;
        this.regionStore = regionStore;
        this.appSettings = appSettings;
        this.regionSettings = regionSettings;
        this.configStore = configStore;
        this.localeManager = localeManager;
        this.subscriptions = new ObserverLiveData();
    }

    // Returns the last region whose site equals the configured site.
    public final SearchRegionSettings.Region findCurrentRegion(Context context) {
        // The region list is loaded from assets again on every call, so nothing is cached between
        // calls.
        List loadRegions = loadRegions(context);
        // The iterator starts past the last element and walks backwards, so the first match it
        // meets is the last matching region in the list.
        ListIterator listIterator = loadRegions.listIterator(loadRegions.size());
        int nextIndex = -1;
        while (listIterator.hasPrevious()) {
            String site = ((SearchRegionSettings.Region) listIterator.previous()).getSite();
            String site2 = this.appSettings.getSite();
            // Only the configured site is lower-cased, and region sites are compared as they are.
            // A region site that contains capital letters therefore never matches.
            String lowerCase = site2.toLowerCase(Locale.ROOT);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            if (kotlin.jvm.internal.Intrinsics.areEqual(site, lowerCase)) {
                // After previous(), nextIndex() is the index of the element just returned. For
                // example, a match at position 3 gives 3.
                nextIndex = listIterator.nextIndex();
                break;
            }
        }
        // If no region matched, nextIndex is still -1, and get(-1) throws
        // IndexOutOfBoundsException.
        return (SearchRegionSettings.Region) loadRegions.get(nextIndex);
    }

    public final List<SearchRegionSettings.Region> loadRegions(Context context) {
        AssetManager assetManager = context.getAssets();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(assetManager, "getAssets(...)");
        return this.regionSettings.getRegions(assetManager);
    }
}
