package app.di;

import android.content.ComponentCallbacks;

import app.calendar2.CalendarFragment2;
import app.callbacks.CallbackUnregistrar;
import app.flight.lambda.UrlHelper;
import app.intent.LinkHelper;
import app.locale.LocaleHelper;
import app.nav.FlightDetailsFragment;
import app.network.NetworkMonitor;
import app.support.TrackerFactoryKt;
import tracking.Tracker;
import app.tracking2.AnalyticsTracker;

import de.zalmebex.android.core.ui.common.TitledWebViewFragment;
import de.zalmebex.android.core.ui.deals.fragments.DealsInfoFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraAccountBenefitsFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLegalFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraSettingsFragment;
import de.zalmebex.android.flight.ui.content.FlightContentFragment;
import de.zalmebex.android.flight.ui.onboarding.OnboardingLoginFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListAirlinesFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListDurationsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListPaymentsFromOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListTimesFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.InformationFragment;
import de.zalmebex.android.flight.ui.search.fragments.PassengerFragment;
import de.zalmebex.android.flight.ui.search.fragments.PriceMatrixFragment;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

import heartbeat.SharedUtils;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the dependencies of one fragment type; {@code kind} selects which fragment is handled.
 */
public final class FragmentInjector implements CallbackUnregistrar {

  /**
   * Selects the fragment type that unregister fills: 0 to 17 each map to one case, and any other
   * value, negative ones included, falls to the FlightDetailsFragment branch.
   */
  public final int kind;
  public final FlightComponent component;

  /**
   * The kind is fixed at construction, so one instance always handles the same fragment type.
   */
  public FragmentInjector(FlightComponent flightComponent, int i) {
    this.kind = i;
    this.component = flightComponent;
  }

  /**
   * Assigns the dependencies of the fragment passed in and registers or removes nothing. The
   * argument must be the type that kind selects, or the cast in that case throws
   * ClassCastException before any field is set.
   */
  @Override
  public final void unregister(ComponentCallbacks componentCallbacks) {
    // Every branch of both URL switches assigns this, so Java's definite assignment check holds. A
    // new branch that leaves it unset will not compile.
    String str;
    int i = this.kind;
    // Message used by the null check on the lowercased country code. It is also passed to the
    // TrackerFactoryKt helper, together with "US".
    String str2 = "toLowerCase(...)";
    String str3 = "US";
    FlightComponent flightComponent = this.component;
    // Every case first sets tracker, analyticsTracker and bottomRowNavigation in the same order,
    // then the fields specific to that fragment.
    switch (i) {
      case 0:
                BookmarkedSearchesFragment bookmarkedSearchesFragment = (BookmarkedSearchesFragment) componentCallbacks;
        bookmarkedSearchesFragment.tracker = (Tracker) flightComponent.tracker.get();
        bookmarkedSearchesFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        bookmarkedSearchesFragment.bottomRowNavigation = TrackerFactoryKt.create();
        // A new SharedUtils is built on each call, so this fragment does not share the instance
        // with other fragments.
        bookmarkedSearchesFragment.sharedUtils = new SharedUtils(28);
        bookmarkedSearchesFragment.searchAlertRepository = (NetworkMonitor) flightComponent.gsonProvider.get();
        bookmarkedSearchesFragment.viewModelFactory = new SharedUtils(28);
        return;
      case 1:
                DealsInfoFragment dealsInfoFragment = (DealsInfoFragment) componentCallbacks;
        dealsInfoFragment.tracker = (Tracker) flightComponent.tracker.get();
        dealsInfoFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        dealsInfoFragment.bottomRowNavigation = TrackerFactoryKt.create();
        return;
      case 2:
                CalendarFragment2 calendarFragment2 = (CalendarFragment2) componentCallbacks;
        calendarFragment2.tracker = (Tracker) flightComponent.tracker.get();
        calendarFragment2.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        calendarFragment2.bottomRowNavigation = TrackerFactoryKt.create();
        return;
      case 3:
                FilterListAirlinesFragment filterListAirlinesFragment = (FilterListAirlinesFragment) componentCallbacks;
        filterListAirlinesFragment.tracker = (Tracker) flightComponent.tracker.get();
        filterListAirlinesFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        filterListAirlinesFragment.bottomRowNavigation = TrackerFactoryKt.create();
        filterListAirlinesFragment.ssoConnector = flightComponent.createSsoConnector();
        return;
      case 4:
                FilterListDurationsFragment filterListDurationsFragment = (FilterListDurationsFragment) componentCallbacks;
        filterListDurationsFragment.tracker = (Tracker) flightComponent.tracker.get();
        filterListDurationsFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        filterListDurationsFragment.bottomRowNavigation = TrackerFactoryKt.create();
        filterListDurationsFragment.analytics = flightComponent.createSsoConnector();
        return;
      case 5:
                FilterListPaymentsFromOffersFragment filterListPaymentsFromOffersFragment = (FilterListPaymentsFromOffersFragment) componentCallbacks;
        filterListPaymentsFromOffersFragment.tracker = (Tracker) flightComponent.tracker.get();
        filterListPaymentsFromOffersFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        filterListPaymentsFromOffersFragment.bottomRowNavigation = TrackerFactoryKt.create();
        filterListPaymentsFromOffersFragment.ssoConnector = flightComponent.createSsoConnector();
        return;
      case 6:
                FilterListTimesFragment filterListTimesFragment = (FilterListTimesFragment) componentCallbacks;
        filterListTimesFragment.tracker = (Tracker) flightComponent.tracker.get();
        filterListTimesFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        filterListTimesFragment.bottomRowNavigation = TrackerFactoryKt.create();
        filterListTimesFragment.analytics = flightComponent.createSsoConnector();
        return;
      case 7:
                FlightContentFragment flightContentFragment = (FlightContentFragment) componentCallbacks;
        flightContentFragment.tracker = (Tracker) flightComponent.tracker.get();
        flightContentFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        flightContentFragment.bottomRowNavigation = TrackerFactoryKt.create();
        flightContentFragment.viewModelFactory = flightComponent.createSsoConnector();
        flightContentFragment.analytics = new SharedUtils(28);
        return;
      case 8:
                FlightOffersFragment flightOffersFragment = (FlightOffersFragment) componentCallbacks;
        flightOffersFragment.tracker = (Tracker) flightComponent.tracker.get();
        flightOffersFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        flightOffersFragment.bottomRowNavigation = TrackerFactoryKt.create();
        flightOffersFragment.sharedUtils = new SharedUtils(28);
        flightOffersFragment.ssoConnector = flightComponent.createSsoConnector();
        return;
      case 9:
                InformationFragment informationFragment = (InformationFragment) componentCallbacks;
        informationFragment.tracker = (Tracker) flightComponent.tracker.get();
        informationFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        informationFragment.bottomRowNavigation = TrackerFactoryKt.create();
        informationFragment.webLeadoutIntentFactory = new LinkHelper();
        return;
      case 10:
                SelreTraAccountBenefitsFragment selreTraAccountBenefitsFragment = (SelreTraAccountBenefitsFragment) componentCallbacks;
        selreTraAccountBenefitsFragment.tracker = (Tracker) flightComponent.tracker.get();
        selreTraAccountBenefitsFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        selreTraAccountBenefitsFragment.bottomRowNavigation = TrackerFactoryKt.create();
        return;
      case 11:
                SelreTraCreateAccountFragment selreTraCreateAccountFragment = (SelreTraCreateAccountFragment) componentCallbacks;
        selreTraCreateAccountFragment.tracker = (Tracker) flightComponent.tracker.get();
        selreTraCreateAccountFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        selreTraCreateAccountFragment.bottomRowNavigation = TrackerFactoryKt.create();
        selreTraCreateAccountFragment.analytics = flightComponent.createSsoConnector();
        selreTraCreateAccountFragment.warningDialogHelper = new SharedUtils(28);
        return;
      case 12:
                SelreTraLegalFragment selreTraLegalFragment = (SelreTraLegalFragment) componentCallbacks;
        selreTraLegalFragment.tracker = (Tracker) flightComponent.tracker.get();
        selreTraLegalFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        selreTraLegalFragment.bottomRowNavigation = TrackerFactoryKt.create();
        selreTraLegalFragment.analytics = flightComponent.createSsoConnector();
        UrlHelper urlHelper = (UrlHelper) flightComponent.httpClientProvider.get();
        Intrinsics.checkNotNullParameter(urlHelper, "urlHelper");
        // The result is compared with lowercase two-letter codes, so it must be lowercase.
        // Lowercasing under Locale.US keeps the result the same on every device locale. Under a
        // Turkish default locale, for example, "IT" would lower to a dotless i and would never
        // match "it".
        String country = TrackerFactoryKt.toLowerCase(Locale.US, str3, urlHelper.getLocale().getCountryCode(), Locale.US, str2);
        // This is the hash-then-equals form of a string switch. Each case label is the String hash
        // of its code, for example "at" gives 97 * 31 + 116 = 3123 and "de" gives 100 * 31 + 101 =
        // 3201. A different string that happens to share a hash fails the equals test and takes
        // the generic URL.
        switch (country.hashCode()) {
          // To add a country, add its hash as a case and compare with equals inside it. Without
          // the hash case the code falls to default even when it is listed.
          case 3123:
            if (country.equals("at")) {
              str = "https://www.shop-at.example/preisvergleich/Datenschutz.html?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/#datenschutz?content=app";
              break;
            }
          case 3201:
            if (country.equals("de")) {
              str = "https://www.shop-de.example/legal/datenschutz?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/#datenschutz?content=app";
              break;
            }
          case 3246:
            if (country.equals("es")) {
              str = "https://www.shop-es.example/protecciondatos.html?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/#datenschutz?content=app";
              break;
            }
          case 3276:
            if (country.equals("fr")) {
              str = "https://www.shop-fr.example/protection-donnees.html?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/#datenschutz?content=app";
              break;
            }
          case 3371:
            if (country.equals("it")) {
              str = "https://www.shop-it.example/informativa-privacy.html?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/#datenschutz?content=app";
              break;
            }
          case 3518:
            if (country.equals("nl")) {
              str = "https://vliegen.shop-nl.example/AGB/#datenschutz?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/#datenschutz?content=app";
              break;
            }
          case 3580:
            if (country.equals("pl")) {
              str = "https://loty.shop-pl.example/AGB/#datenschutz?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/#datenschutz?content=app";
              break;
            }
          case 3588:
            if (country.equals("pt")) {
              str = "https://voos.shop-pt.example/AGB/#datenschutz?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/#datenschutz?content=app";
              break;
            }
          case 3734:
            if (country.equals("uk")) {
              str = "https://www.shop-uk.example/privacypolicy.html?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/#datenschutz?content=app";
              break;
            }
          // Any code not listed here, such as "ch" or an empty string, gets the generic address.
          default:
            str = "https://flights.shop.example/AGB/#datenschutz?content=app";
            break;
        }
        // legalTitle gets the URL from the first table and legalSubtitle the one from the second.
        // Both are chosen from the same country code.
        selreTraLegalFragment.legalTitle = str;
        // The provider is read a second time and the null check is repeated, so this lookup stands
        // on its own. A null here throws before legalSubtitle is set, although legalTitle has
        // already been assigned.
        UrlHelper urlHelper2 = (UrlHelper) flightComponent.httpClientProvider.get();
        Intrinsics.checkNotNullParameter(urlHelper2, "urlHelper");
        // This is the same Locale.US lowercasing as for the first table, written out in place, so
        // both tables match the same code.
        String lowerCase = urlHelper2.getLocale().getCountryCode().toLowerCase(Locale.US);
        Intrinsics.checkNotNullExpressionValue(lowerCase, str2);
        // This uses the same hash-then-equals layout as the first switch. The hashes of the codes
        // must stay in step with the strings passed to equals.
        switch (lowerCase.hashCode()) {
          case 3123:
            if (lowerCase.equals("at")) {
              str = "https://flug.shop-at.example/AGB/?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/?content=app";
              break;
            }
          case 3201:
            if (lowerCase.equals("de")) {
              str = "https://flug.shop-de.example/AGB/?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/?content=app";
              break;
            }
          case 3246:
            if (lowerCase.equals("es")) {
              str = "https://vuelos.shop-es.example/AGB/?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/?content=app";
              break;
            }
          case 3276:
            if (lowerCase.equals("fr")) {
              str = "https://vols.shop-fr.example/AGB/?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/?content=app";
              break;
            }
          case 3371:
            if (lowerCase.equals("it")) {
              str = "https://voli.shop-it.example/AGB/?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/?content=app";
              break;
            }
          case 3518:
            if (lowerCase.equals("nl")) {
              str = "https://vliegen.shop-nl.example/AGB/#datenschutz?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/?content=app";
              break;
            }
          case 3580:
            if (lowerCase.equals("pl")) {
              str = "https://loty.shop-pl.example/AGB/?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/?content=app";
              break;
            }
          case 3588:
            if (lowerCase.equals("pt")) {
              str = "https://voos.shop-pt.example/AGB/#datenschutz?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/?content=app";
              break;
            }
          case 3734:
            if (lowerCase.equals("uk")) {
              str = "https://flights.shop-uk.example/AGB/?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/?content=app";
              break;
            }
          // Unlisted codes get the generic terms address. It differs from the generic address in
          // the first table.
          default:
            str = "https://flights.shop.example/AGB/?content=app";
            break;
        }
        selreTraLegalFragment.legalSubtitle = str;
        // A new LocaleHelper is created on each call, after both URLs have been resolved.
        selreTraLegalFragment.localeManager = new LocaleHelper();
        return;
      case 13:
                SelreTraSettingsFragment selreTraSettingsFragment = (SelreTraSettingsFragment) componentCallbacks;
        selreTraSettingsFragment.tracker = (Tracker) flightComponent.tracker.get();
        selreTraSettingsFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        selreTraSettingsFragment.bottomRowNavigation = TrackerFactoryKt.create();
        selreTraSettingsFragment.analytics = flightComponent.createSsoConnector();
        // Reading the static field makes sure LocaleHelper is initialised.
        Object localeSettings = LocaleHelper.localeSettings;
        // This field is filled from the same gsonProvider that case 0 uses for
        // searchAlertRepository, and it is cast to NetworkMonitor in the same way.
        selreTraSettingsFragment.siteSettings = (NetworkMonitor) flightComponent.gsonProvider.get();
        selreTraSettingsFragment.warningDialogHelper = new SharedUtils(28);
        return;
      case 14:
                OnboardingLoginFragment onboardingLoginFragment = (OnboardingLoginFragment) componentCallbacks;
        onboardingLoginFragment.tracker = (Tracker) flightComponent.tracker.get();
        onboardingLoginFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        onboardingLoginFragment.bottomRowNavigation = TrackerFactoryKt.create();
        onboardingLoginFragment.analytics = flightComponent.createSsoConnector();
        return;
      case 15:
                PassengerFragment passengerFragment = (PassengerFragment) componentCallbacks;
        passengerFragment.tracker = (Tracker) flightComponent.tracker.get();
        passengerFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        passengerFragment.bottomRowNavigation = TrackerFactoryKt.create();
        passengerFragment.analytics = flightComponent.createSsoConnector();
        return;
      case 16:
                PriceMatrixFragment priceMatrixFragment = (PriceMatrixFragment) componentCallbacks;
        priceMatrixFragment.tracker = (Tracker) flightComponent.tracker.get();
        priceMatrixFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        priceMatrixFragment.bottomRowNavigation = TrackerFactoryKt.create();
        priceMatrixFragment.analytics = flightComponent.createSsoConnector();
        return;
      case 17:
                TitledWebViewFragment titledWebViewFragment = (TitledWebViewFragment) componentCallbacks;
        titledWebViewFragment.tracker = (Tracker) flightComponent.tracker.get();
        titledWebViewFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        titledWebViewFragment.bottomRowNavigation = TrackerFactoryKt.create();
        return;
      // This branch catches every kind outside 0 to 17, so a wrong kind surfaces here as a
      // ClassCastException instead of being ignored.
      default:
                FlightDetailsFragment flightDetailsFragment = (FlightDetailsFragment) componentCallbacks;
        flightDetailsFragment.tracker = (Tracker) flightComponent.tracker.get();
        flightDetailsFragment.analyticsTracker = (AnalyticsTracker) flightComponent.analyticsTracker.get();
        flightDetailsFragment.bottomRowNavigation = TrackerFactoryKt.create();
        // This gets a new SharedUtils like case 8, and the connector comes from a fresh
        // createSsoConnector call.
        flightDetailsFragment.sharedUtils = new SharedUtils(28);
        flightDetailsFragment.ssoConnector = flightComponent.createSsoConnector();
        return;
    }
  }
}
