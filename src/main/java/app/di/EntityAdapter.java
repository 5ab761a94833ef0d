package app.di;

import android.content.ComponentCallbacks;

import app.callbacks.CallbackRegistrar;
import app.callbacks.CallbackUnregistrar;

import app.calendar2.CalendarFragment2;
import de.zalmebex.android.core.ui.deals.fragments.DealsInfoFragment;
import de.zalmebex.android.core.ui.deals.fragments.DealsMainFragment;
import de.zalmebex.android.core.ui.deals.fragments.DealsWebViewFragment;
import de.zalmebex.android.core.ui.deals.fragments.FilterFragment;
import de.zalmebex.android.flight.services.firebase.FirebaseMessagingService;
import de.zalmebex.android.flight.ui.calendar.CalendarFragment;
import de.zalmebex.android.flight.ui.calendar.pricefinder.CalendarPricefinderFragment;
import de.zalmebex.android.flight.ui.content.FlightContentFragment;
import de.zalmebex.android.flight.ui.leadout.LeadoutActivity;
import de.zalmebex.android.flight.ui.search.fragments.FilterListAirlinesFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListBaggagesFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListBaggagesFromOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListDurationsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListOutboundAirportsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListPaymentsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListPaymentsFromOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListReturnAirportsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListShopsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListTimesFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterSpecificFlightBottomSheetDialogFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFilterFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightRouteFragment;
import de.zalmebex.android.flight.ui.search.fragments.InformationFragment;
import de.zalmebex.android.flight.ui.search.fragments.PririDexBottomSheetDialogFragment;
import de.zalmebex.android.flight.ui.watchlist.flights.BookmarkedFlightsFragment;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

/**
 * The injector factory of the screens that InjectorFactory does not cover (ComponentProvider and
 * ServiceProvider hand out one per screen). Like InjectorFactory, injectorId k casts the screen and
 * returns, for k mod 3 equal to 0, 1 or 2, a ChartBarViewHolder, FragmentInjector or
 * FragmentMembersInjector with id k divided by 3, whose case casts the same screen type.
 */
public final class EntityAdapter implements CallbackRegistrar {
    public final int injectorId;
    public final FlightComponent component;

    public EntityAdapter(FlightComponent component, int injectorId) {
        this.injectorId = injectorId;
        this.component = component;
    }

    @Override
    public final CallbackUnregistrar register(ComponentCallbacks instance) {
        switch (injectorId) {
            case 0:
                BookmarkedFlightsFragment screen0 = (BookmarkedFlightsFragment) instance;
                return new ChartBarViewHolder(component, 0);
            case 1:
                BookmarkedSearchesFragment screen1 = (BookmarkedSearchesFragment) instance;
                return new FragmentInjector(component, 0);
            case 2:
                FilterFragment screen2 = (FilterFragment) instance;
                return new FragmentMembersInjector(component, 0);
            case 3:
                CalendarPricefinderFragment screen3 = (CalendarPricefinderFragment) instance;
                return new ChartBarViewHolder(component, 1);
            case 4:
                DealsInfoFragment screen4 = (DealsInfoFragment) instance;
                return new FragmentInjector(component, 1);
            case 5:
                DealsMainFragment screen5 = (DealsMainFragment) instance;
                return new FragmentMembersInjector(component, 1);
            case 6:
                DealsWebViewFragment screen6 = (DealsWebViewFragment) instance;
                return new ChartBarViewHolder(component, 2);
            case 7:
                CalendarFragment2 screen7 = (CalendarFragment2) instance;
                return new FragmentInjector(component, 2);
            case 8:
                CalendarFragment screen8 = (CalendarFragment) instance;
                return new FragmentMembersInjector(component, 2);
            case 9:
                de.zalmebex.android.flight.ui.search.fragments.FilterFragment screen9 = (de.zalmebex.android.flight.ui.search.fragments.FilterFragment) instance;
                return new ChartBarViewHolder(component, 3);
            case 10:
                FilterListAirlinesFragment screen10 = (FilterListAirlinesFragment) instance;
                return new FragmentInjector(component, 3);
            case 11:
                FilterListBaggagesFragment screen11 = (FilterListBaggagesFragment) instance;
                return new FragmentMembersInjector(component, 3);
            case 12:
                FilterListBaggagesFromOffersFragment screen12 = (FilterListBaggagesFromOffersFragment) instance;
                return new ChartBarViewHolder(component, 4);
            case 13:
                FilterListDurationsFragment screen13 = (FilterListDurationsFragment) instance;
                return new FragmentInjector(component, 4);
            case 14:
                FilterListOutboundAirportsFragment screen14 = (FilterListOutboundAirportsFragment) instance;
                return new FragmentMembersInjector(component, 4);
            case 15:
                FilterListPaymentsFragment screen15 = (FilterListPaymentsFragment) instance;
                return new ChartBarViewHolder(component, 5);
            case 16:
                FilterListPaymentsFromOffersFragment screen16 = (FilterListPaymentsFromOffersFragment) instance;
                return new FragmentInjector(component, 5);
            case 17:
                FilterListReturnAirportsFragment screen17 = (FilterListReturnAirportsFragment) instance;
                return new FragmentMembersInjector(component, 5);
            case 18:
                FilterListShopsFragment screen18 = (FilterListShopsFragment) instance;
                return new ChartBarViewHolder(component, 6);
            case 19:
                FilterListTimesFragment screen19 = (FilterListTimesFragment) instance;
                return new FragmentInjector(component, 6);
            case 20:
                FilterSpecificFlightBottomSheetDialogFragment screen20 = (FilterSpecificFlightBottomSheetDialogFragment) instance;
                return new FragmentMembersInjector(component, 6);
            case 21:
                FirebaseMessagingService screen21 = (FirebaseMessagingService) instance;
                return new ChartBarViewHolder(component, 7);
            case 22:
                FlightContentFragment screen22 = (FlightContentFragment) instance;
                return new FragmentInjector(component, 7);
            case 23:
                PririDexBottomSheetDialogFragment screen23 = (PririDexBottomSheetDialogFragment) instance;
                return new FragmentMembersInjector(component, 7);
            case 24:
                FlightOffersFilterFragment screen24 = (FlightOffersFilterFragment) instance;
                return new ChartBarViewHolder(component, 8);
            case 25:
                FlightOffersFragment screen25 = (FlightOffersFragment) instance;
                return new FragmentInjector(component, 8);
            case 26:
                FlightResultListFragment screen26 = (FlightResultListFragment) instance;
                return new FragmentMembersInjector(component, 8);
            case 27:
                FlightRouteFragment screen27 = (FlightRouteFragment) instance;
                return new ChartBarViewHolder(component, 9);
            case 28:
                InformationFragment screen28 = (InformationFragment) instance;
                return new FragmentInjector(component, 9);
            default:
                LeadoutActivity screen29 = (LeadoutActivity) instance;
                return new FragmentMembersInjector(component, 9);
        }
    }
}
