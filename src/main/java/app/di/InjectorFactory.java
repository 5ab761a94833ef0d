/*
 * Turns an injector id into the members injector for one screen type, after checking by cast that
 * the instance given to register has that type. The ids follow a fixed rule: an id divisible by
 * three gives ChartBarViewHolder 10 + id/3, remainder one gives FragmentInjector 10 + (id-1)/3,
 * and remainder two gives FragmentMembersInjector 10 + (id-2)/3, up to id 27. ComponentProvider
 * and ServiceProvider create these factories, and the injector returned here then fills the
 * instance's fields. Each register call returns a new injector, and the class keeps no state
 * besides its two final fields.
 */
package app.di;

import android.content.ComponentCallbacks;

import app.callbacks.CallbackRegistrar;
import app.callbacks.CallbackUnregistrar;
import app.calendar2.PriceFinderFragment;
import app.nav.FlightDetailsFragment;

import de.zalmebex.android.core.ui.WebViewFragment;
import de.zalmebex.android.core.ui.common.TitledWebViewFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraAccountBenefitsFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraClimateInformationFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraEmailSentFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLegalFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraNotificationsFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraSettingsFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraTermsOfServiceFragment;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.onboarding.OnboardingActivity;
import de.zalmebex.android.flight.ui.onboarding.OnboardingLoginFragment;
import de.zalmebex.android.flight.ui.onboarding.OnboardingPushNotificationsFragment;
import de.zalmebex.android.flight.ui.onboarding.OnboardingUSPFragment;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertProblemFragment;
import de.zalmebex.android.flight.ui.search.fragments.PassengerFragment;
import de.zalmebex.android.flight.ui.search.fragments.PriceMatrixFragment;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;
import de.zalmebex.android.flight.ui.search.fragments.WatchlistResultListFragment;
import de.zalmebex.android.flight.ui.suggester.SuggesterFragment;
import de.zalmebex.android.flight.ui.watchlist.WatchlistMainFragment;
import de.zalmebex.android.flight.ui.watchlist.flights.WatchlistFlightsFragment;

// Creates the members injector for the screen type given by injectorId.
public final class InjectorFactory implements CallbackRegistrar {
      /**
       * Ids 0 to 26 each have their own case. 27 and any other value fall to the WebViewFragment
       * default.
       */
      public final int injectorId;
   public final FlightComponent component;

	  public InjectorFactory(FlightComponent component, int injectorId) {
	        this.injectorId = injectorId;
		this.component = component;
	}

	@Override 
	public final CallbackUnregistrar register(ComponentCallbacks instance) {
	      // The cast variables are never read. Each cast is there to throw ClassCastException when
	      // instance does not match the id, before an injector is returned.
	      switch (injectorId) {
	          case 0:
	              MainActivity activity0 = (MainActivity) instance;
	              
	              // Example: id 0 casts to MainActivity, and 0 is divisible by three, so the
	              // result is ChartBarViewHolder 10 + 0 = 10.
	              return new ChartBarViewHolder(component, 10);
	          case 1:
	              SelreTraAccountBenefitsFragment fragment1 = (SelreTraAccountBenefitsFragment) instance;
	              
	              return new FragmentInjector(component, 10);
	          case 2:
	              SelreTraAccountFragment fragment2 = (SelreTraAccountFragment) instance;
	              
	              // Id 2 has remainder two, giving FragmentMembersInjector 10. Its case 10 casts
	              // to SelreTraAccountFragment again and sets its fields, so the type named here
	              // and the one named there must stay the same.
	              return new FragmentMembersInjector(component, 10);
	          case 3:
	              SelreTraClimateInformationFragment fragment3 = (SelreTraClimateInformationFragment) instance;
	              
	              // Id 3: 3 / 3 = 1, so ChartBarViewHolder 11.
	              return new ChartBarViewHolder(component, 11);
	          case 4:
	              SelreTraCreateAccountFragment fragment4 = (SelreTraCreateAccountFragment) instance;
	              
	              // Id 4: (4 - 1) / 3 = 1, so FragmentInjector 11.
	              return new FragmentInjector(component, 11);
	          case 5:
	              SelreTraEmailSentFragment fragment5 = (SelreTraEmailSentFragment) instance;
	              
	              return new FragmentMembersInjector(component, 11);
	          case 6:
	              SelreTraFragment fragment6 = (SelreTraFragment) instance;
	              
	              return new ChartBarViewHolder(component, 12);
	          case 7:
	              SelreTraLegalFragment fragment7 = (SelreTraLegalFragment) instance;
	              
	              return new FragmentInjector(component, 12);
	          case 8:
	              SelreTraLoginFragment fragment8 = (SelreTraLoginFragment) instance;
	              
	              return new FragmentMembersInjector(component, 12);
	          case 9:
	              SelreTraNotificationsFragment fragment9 = (SelreTraNotificationsFragment) instance;
	              
	              return new ChartBarViewHolder(component, 13);
	          case 10:
	              SelreTraSettingsFragment fragment10 = (SelreTraSettingsFragment) instance;
	              
	              return new FragmentInjector(component, 13);
	          case 11:
	              SelreTraTermsOfServiceFragment fragment11 = (SelreTraTermsOfServiceFragment) instance;
	              
	              return new FragmentMembersInjector(component, 13);
	          case 12:
	              OnboardingActivity activity12 = (OnboardingActivity) instance;
	              
	              return new ChartBarViewHolder(component, 14);
	          case 13:
	              OnboardingLoginFragment fragment13 = (OnboardingLoginFragment) instance;
	              
	              return new FragmentInjector(component, 14);
	          case 14:
	              OnboardingPushNotificationsFragment fragment14 = (OnboardingPushNotificationsFragment) instance;
	              
	              // Id 14: (14 - 2) / 3 = 4, so FragmentMembersInjector 14, which sets
	              // settingsStore from userProvider.
	              return new FragmentMembersInjector(component, 14);
	          case 15:
	              OnboardingUSPFragment fragment15 = (OnboardingUSPFragment) instance;
	              
	              return new ChartBarViewHolder(component, 15);
	          case 16:
	              PassengerFragment fragment16 = (PassengerFragment) instance;
	              
	              return new FragmentInjector(component, 15);
	          case 17:
	              PriceAlertProblemFragment fragment17 = (PriceAlertProblemFragment) instance;
	              
	              return new FragmentMembersInjector(component, 15);
	          case 18:
	              PriceFinderFragment fragment18 = (PriceFinderFragment) instance;
	              
	              // Id 18: 18 / 3 = 6, so ChartBarViewHolder 16.
	              return new ChartBarViewHolder(component, 16);
	          case 19:
	              PriceMatrixFragment fragment19 = (PriceMatrixFragment) instance;
	              
	              return new FragmentInjector(component, 16);
	          case 20:
	              SearchFormFragment fragment20 = (SearchFormFragment) instance;
	              
	              // SearchFormFragment here and in FragmentMembersInjector case 16 must name the
	              // same type, or the second cast throws.
	              return new FragmentMembersInjector(component, 16);
	          case 21:
	              SuggesterFragment fragment21 = (SuggesterFragment) instance;
	              
	              return new ChartBarViewHolder(component, 17);
	          case 22:
	              TitledWebViewFragment fragment22 = (TitledWebViewFragment) instance;
	              
	              return new FragmentInjector(component, 17);
	          case 23:
	              WatchlistFlightsFragment fragment23 = (WatchlistFlightsFragment) instance;
	              
	              return new FragmentMembersInjector(component, 17);
	          case 24:
	              WatchlistMainFragment fragment24 = (WatchlistMainFragment) instance;
	              
	              return new ChartBarViewHolder(component, 18);
	          case 25:
	              FlightDetailsFragment fragment25 = (FlightDetailsFragment) instance;
	              
	              return new FragmentInjector(component, 18);
	          case 26:
	              WatchlistResultListFragment fragment26 = (WatchlistResultListFragment) instance;
	              
	              // Id 26: (26 - 2) / 3 = 8, so FragmentMembersInjector 18, which handles
	              // WatchlistResultListFragment in its default case.
	              return new FragmentMembersInjector(component, 18);
	          default:
	              // Reached for id 27 and also for any unknown id. In either case the instance
	              // must be a WebViewFragment, or the cast throws.
	              WebViewFragment fragment27 = (WebViewFragment) instance;
	              
	              return new ChartBarViewHolder(component, 19);
	      }
	}
}
