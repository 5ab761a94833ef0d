/*
 * Injects dependencies into fragments. An instance is built with a component and a kind number.
 * Its one callback method casts the object it is given to the fragment class that kind stands for.
 * It then assigns that fragment's fields from the component's providers, from a static helper call
 * and from newly constructed helper objects. Kinds 0 through 17 each have their own branch, and
 * every other value, negative ones included, goes to the flight details branch. The legal-screen
 * branch also picks two URL strings from the current locale's country code and hands them to the
 * fragment. The class keeps no state beyond two final fields set in the constructor, so one
 * instance can serve any number of fragments of its kind.
 */
package app.di;

import android.content.ComponentCallbacks;

import app.calendar2.CalendarFragment2;
import app.callbacks.CallbackUnregistrar;
import app.flight.lambda.UrlHelper;
import app.intent.LinkHelper;
import app.locale.LocaleHelper;
import app.nav.FlightDetailsFragment;
import app.network.NetworkMonitor;
import app.network.Utils2;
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
   * Branch selector fixed at construction. Values 0 to 17 pick a named fragment branch and
   * anything else picks the default branch, so a kind that does not match the passed object fails
   * with a ClassCastException at the first cast.
   */
  public final int kind;
  /**
   * Source of every provider and of appDataSource. Each branch asks it again on every call, so
   * this class caches nothing taken from it.
   */
  public final FlightComponent component;

  /**
   * Takes the component first and the kind second. Neither is checked, so a null component only
   * fails once a branch first reads a provider from it.
   */
  public FragmentInjector(FlightComponent flightComponent, int i) {
    this.kind = i;
    this.component = flightComponent;
  }

  /**
   * Despite the interface method's name, this performs injection: it casts the argument to the
   * fragment class tied to kind, fills its fields and returns. A null argument passes the cast and
   * then fails with a NullPointerException on the first field write. An argument of another class
   * fails at the cast. There is no return value, so callers learn of a failure only through these
   * exceptions, and any fields written before the failing step stay set.
   */
  @Override
  public final void unregister(ComponentCallbacks componentCallbacks) {
    // Holds the URL chosen in the legal branch. It first holds the value passed to setLegalTitle
    // and is then overwritten by the second lookup for setLegalSubtitle, so each setter call must
    // stay right after its own switch.
    String str;
    int i = this.kind;
    // Message of the null check on the lowercased country code and the locale it lowercases under;
    // both stay from the lowercasing helper the country code went through.
    String str2 = "toLowerCase(...)";
    String str3 = "US";
    FlightComponent flightComponent = this.component;
    // Every case first sets factory, snowplowTracker and bottomRowNavigation in the same order,
    // then the fields specific to that fragment.
    switch (i) {
      // Bookmarked searches get two separate SharedUtils(28) objects, one for dialogHelper and one
      // for searchAlertRepository; each new expression builds its own instance, so the two fields
      // never share one object.
      case 0:
                BookmarkedSearchesFragment bookmarkedSearchesFragment = (BookmarkedSearchesFragment) componentCallbacks;
        // The provider results are cast to Tracker and AnalyticsTracker; a provider yielding
        // another type fails here, before any later field of the fragment is written.
        bookmarkedSearchesFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        bookmarkedSearchesFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        // bottomRowNavigation comes from a static Utils2 call and does not involve the component
        // at all.
        bookmarkedSearchesFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        bookmarkedSearchesFragment.dialogHelper = new SharedUtils(28);
        // The cast to NetworkMonitor fails if gsonProvider yields any other type; the same
        // provider and cast also feed siteSettings in kind 13.
        bookmarkedSearchesFragment.viewModelFactory = (NetworkMonitor) flightComponent.gsonProvider.get();
        bookmarkedSearchesFragment.searchAlertRepository = new SharedUtils(28);
        return;
      case 1:
                // Deals info, like kinds 2, 10 and 17, receives only the three shared fields and
                // nothing specific to it.
                DealsInfoFragment dealsInfoFragment = (DealsInfoFragment) componentCallbacks;
        dealsInfoFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        dealsInfoFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        dealsInfoFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        return;
      case 2:
                CalendarFragment2 calendarFragment2 = (CalendarFragment2) componentCallbacks;
        calendarFragment2.factory = (Tracker) flightComponent.trackerProvider.get();
        calendarFragment2.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        calendarFragment2.bottomRowNavigation = Utils2.newBottomRowNavigation();
        return;
      case 3:
                // Kinds 3 to 6 are the four filter lists. Each gets the shared fields plus
                // analytics from appDataSource, and the four branches differ only in the fragment
                // class they cast to.
                FilterListAirlinesFragment filterListAirlinesFragment = (FilterListAirlinesFragment) componentCallbacks;
        filterListAirlinesFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        filterListAirlinesFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        filterListAirlinesFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        filterListAirlinesFragment.analytics = flightComponent.appDataSource();
        return;
      case 4:
                FilterListDurationsFragment filterListDurationsFragment = (FilterListDurationsFragment) componentCallbacks;
        filterListDurationsFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        filterListDurationsFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        filterListDurationsFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        filterListDurationsFragment.analytics = flightComponent.appDataSource();
        return;
      case 5:
                FilterListPaymentsFromOffersFragment filterListPaymentsFromOffersFragment = (FilterListPaymentsFromOffersFragment) componentCallbacks;
        filterListPaymentsFromOffersFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        filterListPaymentsFromOffersFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        filterListPaymentsFromOffersFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        filterListPaymentsFromOffersFragment.analytics = flightComponent.appDataSource();
        return;
      case 6:
                FilterListTimesFragment filterListTimesFragment = (FilterListTimesFragment) componentCallbacks;
        filterListTimesFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        filterListTimesFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        filterListTimesFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        filterListTimesFragment.analytics = flightComponent.appDataSource();
        return;
      case 7:
                FlightContentFragment flightContentFragment = (FlightContentFragment) componentCallbacks;
        flightContentFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        flightContentFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        flightContentFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        // Flight content is the only branch where appDataSource feeds viewModelFactory while
        // analytics gets a new SharedUtils, the reverse of how kinds 3 to 6 fill analytics.
        flightContentFragment.viewModelFactory = flightComponent.appDataSource();
        flightContentFragment.analytics = new SharedUtils(28);
        return;
      case 8:
                FlightOffersFragment flightOffersFragment = (FlightOffersFragment) componentCallbacks;
        flightOffersFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        flightOffersFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        flightOffersFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        // The offers list gets dialogHelper before analytics; the default branch repeats exactly
        // this pair in the same order.
        flightOffersFragment.dialogHelper = new SharedUtils(28);
        flightOffersFragment.analytics = flightComponent.appDataSource();
        return;
      case 9:
                InformationFragment informationFragment = (InformationFragment) componentCallbacks;
        informationFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        informationFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        informationFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        // The information screen is the only branch that builds a LinkHelper, and it is new on
        // each injection.
        informationFragment.webLeadoutIntentFactory = new LinkHelper();
        return;
      case 10:
                SelreTraAccountBenefitsFragment selreTraAccountBenefitsFragment = (SelreTraAccountBenefitsFragment) componentCallbacks;
        selreTraAccountBenefitsFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        selreTraAccountBenefitsFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        selreTraAccountBenefitsFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        return;
      case 11:
                SelreTraCreateAccountFragment selreTraCreateAccountFragment = (SelreTraCreateAccountFragment) componentCallbacks;
        selreTraCreateAccountFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        selreTraCreateAccountFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        selreTraCreateAccountFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        selreTraCreateAccountFragment.analytics = flightComponent.appDataSource();
        // warningDialogHelper gets its own new SharedUtils here, as it does in kind 13.
        selreTraCreateAccountFragment.warningDialogHelper = new SharedUtils(28);
        return;
      case 12:
                SelreTraLegalFragment selreTraLegalFragment = (SelreTraLegalFragment) componentCallbacks;
        selreTraLegalFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        selreTraLegalFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        selreTraLegalFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        selreTraLegalFragment.analytics = flightComponent.appDataSource();
        // The endpoint config provider result is cast to UrlHelper. A null result stops the branch
        // at the next null check before any URL is chosen, leaving only the three shared fields
        // and analytics written.
        UrlHelper urlHelper = (UrlHelper) flightComponent.endpointConfigProvider.get();
        Intrinsics.checkNotNullParameter(urlHelper, "urlHelper");
        // Lowercasing under Locale.US keeps the match independent of the device language. For
        // example, under a Turkish default locale, IT would lower to a dotless i and miss the it
        // entry.
        String country = urlHelper.getLocale().getCountryCode().toLowerCase(Locale.US);
        // Switching on hashCode and then confirming with equals keeps the match exact. Worked
        // example: at hashes to 97*31+116 = 3123, so it enters the first case and passes equals.
        // Any other code sharing that hash fails equals and takes the fallback, just like a code
        // with no case.
        switch (country.hashCode()) {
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
            // Only the literal code uk matches; a locale reporting gb has no case in this switch
            // and gets the fallback string.
            if (country.equals("uk")) {
              str = "https://www.shop-uk.example/privacypolicy.html?content=app";
              break;
            } else {
              str = "https://flights.shop.example/AGB/#datenschutz?content=app";
              break;
            }
          // Any country without an entry lands here and gets the shared fallback string, so the
          // fragment always receives a non-null URL from this switch.
          default:
            str = "https://flights.shop.example/AGB/#datenschutz?content=app";
            break;
        }
        // setLegalTitle is handed the URL string picked by the first switch, not display text.
        selreTraLegalFragment.setLegalTitle(str);
        // The provider is queried a second time rather than reusing urlHelper. If it can return a
        // different object between calls, the title and subtitle could be picked for different
        // countries.
        UrlHelper urlHelper2 = (UrlHelper) flightComponent.endpointConfigProvider.get();
        Intrinsics.checkNotNullParameter(urlHelper2, "urlHelper");
        String lowerCase = urlHelper2.getLocale().getCountryCode().toLowerCase(Locale.US);
        // This lookup, unlike the first, null-checks the lowercased code and uses str2 as the
        // failure message.
        Intrinsics.checkNotNullExpressionValue(lowerCase, str2);
        // Same countries and the same hash values as the first switch, but every branch, including
        // the fallback, yields the second group of URL strings.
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
          // The fallback here differs from the first switch's fallback, so an unmatched country
          // still gets two distinct URLs.
          default:
            str = "https://flights.shop.example/AGB/?content=app";
            break;
        }
        // The subtitle is set only after the title, so a failure in the second lookup leaves the
        // title set and the subtitle unset.
        selreTraLegalFragment.setLegalSubtitle(str);
        // localeManager is written last in this branch and is a new LocaleHelper on each
        // injection.
        selreTraLegalFragment.localeManager = new LocaleHelper();
        return;
      case 13:
                SelreTraSettingsFragment selreTraSettingsFragment = (SelreTraSettingsFragment) componentCallbacks;
        selreTraSettingsFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        selreTraSettingsFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        selreTraSettingsFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        selreTraSettingsFragment.analytics = flightComponent.appDataSource();
        // Reading the static field makes sure LocaleHelper is initialised.
        Object localeSettings = LocaleHelper.localeSettings;
        // siteSettings uses the same gsonProvider and NetworkMonitor cast as viewModelFactory in
        // kind 0.
        selreTraSettingsFragment.siteSettings = (NetworkMonitor) flightComponent.gsonProvider.get();
        selreTraSettingsFragment.warningDialogHelper = new SharedUtils(28);
        return;
      case 14:
                // Onboarding login, like kinds 15 and 16, gets the three shared fields plus
                // analytics from appDataSource and nothing else.
                OnboardingLoginFragment onboardingLoginFragment = (OnboardingLoginFragment) componentCallbacks;
        onboardingLoginFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        onboardingLoginFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        onboardingLoginFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        onboardingLoginFragment.analytics = flightComponent.appDataSource();
        return;
      case 15:
                PassengerFragment passengerFragment = (PassengerFragment) componentCallbacks;
        passengerFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        passengerFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        passengerFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        passengerFragment.analytics = flightComponent.appDataSource();
        return;
      case 16:
                // The price matrix gets the same field set as kinds 14 and 15, with analytics
                // taken from a fresh appDataSource call.
                PriceMatrixFragment priceMatrixFragment = (PriceMatrixFragment) componentCallbacks;
        priceMatrixFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        priceMatrixFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        priceMatrixFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        priceMatrixFragment.analytics = flightComponent.appDataSource();
        return;
      case 17:
                // The titled web view receives only the shared fields, so anything else it reads
                // must be set by its own code.
                TitledWebViewFragment titledWebViewFragment = (TitledWebViewFragment) componentCallbacks;
        titledWebViewFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        titledWebViewFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        titledWebViewFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        return;
      default:
                // Every kind not listed above, for instance 18 or -1, lands here and casts the
                // argument to FlightDetailsFragment. A caller passing another fragment with an
                // unmatched kind gets a ClassCastException here.
                FlightDetailsFragment flightDetailsFragment = (FlightDetailsFragment) componentCallbacks;
        flightDetailsFragment.factory = (Tracker) flightComponent.trackerProvider.get();
        flightDetailsFragment.snowplowTracker = (AnalyticsTracker) flightComponent.authProvider.get();
        flightDetailsFragment.bottomRowNavigation = Utils2.newBottomRowNavigation();
        // This gets a new SharedUtils like case 8, and the connector comes from a fresh
        // appDataSource call.
        flightDetailsFragment.dialogHelper = new SharedUtils(28);
        flightDetailsFragment.analytics = flightComponent.appDataSource();
        return;
    }
  }
}
