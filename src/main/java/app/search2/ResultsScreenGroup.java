/*
 * Builds tracking message lists for the results screen in three ways. The first constructor copies
 * route, dates, passenger counts and search times from a Search into a single ModuleBinding
 * together with the view model. The second records the apply action of a filter panel, then a
 * details_filter_applied event that notes payment or baggage use. The third makes a list with no
 * messages.
 */
package app.search2;

import app.consent.FlightDao2;
import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.MessageList;
import app.events.ModuleBinding;
import app.flight.search.FlightResultListViewModel;
import app.search.labels.AnalyticsEvent;
import app.tracking2.SearchConfig;
import app.tracking3.CabinSearch;
import app.network.Utils2;
import de.zalmebex.android.flight.ui.search.models.Search;

public final class ResultsScreenGroup extends MessageList {

    /**
     * Reads fields from search directly, so search must not be null. The two Integer time values
     * and cabinType are passed to SearchConfig as they are.
     */
    public ResultsScreenGroup(Search search, CabinSearch cabinType, Integer outboundStartTimeSearchParam, Integer outboundArrivalTimeSearchParam, FlightResultListViewModel viewModel) {
        super();
        // Collects the airports and start dates of both legs. For a one-way search, the return
        // fields are still copied from search as they are.
        FlightDao2 info = new FlightDao2(
                search.outboundAirportStartIata,
                search.outboundStartDate,
                search.outboundAirportArrivalIata,
                search.returnAirportStartIata,
                search.returnStartDate,
                search.returnAirportArrivalIata
        );
        SearchConfig config = new SearchConfig(
                search.numberOfAdults,
                search.numberOfChildren,
                search.numberOfInfants,
                search.isOneWay(),
                outboundStartTimeSearchParam,
                outboundArrivalTimeSearchParam,
                cabinType,
                info
        );
        // This list holds exactly one message.
        addMessage(new ModuleBinding(config, viewModel));
    }

    public ResultsScreenGroup(FilterType filterType, boolean bookingPaymentsChanged, boolean baggageExtrasChanged) {
        super();
        // Switching on a null filterType throws NullPointerException. Any value without a case
        // adds no panel event, but the details event below is still added.
        switch (filterType) {
            case MAIN:
                // MAIN builds a fresh event each time instead of using a shared constant.
                addMessage(new AnalyticsTrackingEvent("Results", "Results_Filter_Edit", "Show_Flights", 0));
                break;
            case PAYMENTS_RESULTS:
                addMessage(FilterPanelTarget.PAYMENT_SHOW_FLIGHTS);
                break;
            case PAYMENTS_OFFERS:
                addMessage(FilterPanelTarget.OFFER_PAYMENT_SHOW_FLIGHTS);
                break;
            case SHOPS:
                addMessage(FilterPanelTarget.SHOPS_SHOW_FLIGHTS);
                break;
            case AIRLINES:
                addMessage(ResultsFilterTarget.AIRLINES_SHOW_FLIGHTS);
                break;
            case AIRPORT_OUTBOUND:
                addMessage(ResultsFilterTarget.OUTBOUND_SHOW_FLIGHTS);
                break;
            case AIRPORT_RETURN:
                addMessage(ResultsFilterTarget.RETURN_SHOW_FLIGHTS);
                break;
            case DURATION:
                addMessage(ResultsFilterTarget.DURATION_SHOW_FLIGHTS);
                break;
            case TIMES:
                addMessage(FilterPanelTarget.FLIGHT_TIMES_SHOW_FLIGHTS);
                break;
        }
        // Always added last, so the list ends up with one or two messages.
        FunctionDescriptor2 detailsFilterApplied = new AnalyticsEvent("details_filter_applied");
        // When both flags are true, putParameter is called twice with the key user_action, first
        // with payment_used and then with baggage_used. Whether both values remain depends on
        // putParameter.
        if (bookingPaymentsChanged) {
            Utils2.putParameter("user_action", "payment_used", detailsFilterApplied.getParameters());
        }
        if (baggageExtrasChanged) {
            Utils2.putParameter("user_action", "baggage_used", detailsFilterApplied.getParameters());
        }
        addMessage(detailsFilterApplied);
    }

    /**
     * Creates a list with no messages.
     */
    public ResultsScreenGroup() {
        super();
    }
}
