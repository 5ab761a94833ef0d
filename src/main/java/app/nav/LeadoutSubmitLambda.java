/*
 * A one-argument callback bound to a flight offers fragment and its host activity, with the branch
 * chosen by a case index. Case 0 takes a Boolean and shows a price alert when it is true. Case 1
 * takes the SearchUiModel of a chosen offer. It maps the model's source to a TrackingSource and
 * builds two event batches, leadout events and booking tracking, sending both through the view
 * model's navigator. It then navigates to the leadout activity with offer or deal leadout data.
 * The default branch opens the information destination with a hand luggage URL. A static SeenKeys
 * set, shared across all invocations, keeps the unique-click events to one send per click key.
 */
package app.nav;

import android.os.Bundle;

import app.analytics.TrackerDispatcher;
import attribution.TrackingSource;
import app.tracking2.BookingTracking;
import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.FunctionDescriptor2;
import app.events.ModuleBinding;
import app.events.Token;
import app.events.ValueToken;
import app.search.labels.AnalyticsEvent;
import app.deals.leadout.DealLeadoutData;
import app.deals.leadout.OfferLeadoutData;
import androidx.navigation.NavController;
import app.search2.Offer;
import app.search2.Click;
import de.zalmebex.android.flight.R;
import offers.OfferEventBatch;
import app.search2.SeenKeys;
import app.network.Utils2;
import app.flight.search.FlightDetailViewModel;
import app.flight.search.SearchUiModel;
import app.consent.FlightDao2;
import app.shell.BaseActivity;

import de.zalmebex.android.flight.ui.leadout.LeadoutData;
import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LeadoutSubmitLambda extends Lambda implements Function1 {
    /**
     * 0 is the price-alert branch, 1 the leadout branch, and every other value the hand luggage
     * branch.
     */
    public final int caseIndex;
    public final BaseActivity host;
    public final BaseFlightOffersFragment fragment;

    public LeadoutSubmitLambda(BaseFlightOffersFragment flightOffersFragment2, BaseActivity baseActivity, int i) {
        super(1);
        this.caseIndex = i;
        this.fragment = flightOffersFragment2;
        this.host = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        LeadoutData leadoutData;
        switch (this.caseIndex) {
            case 0:
                // obj must be a Boolean: null fails on unboxing, and any other type fails the
                // cast.
                if (((Boolean) obj).booleanValue()) {
                    this.fragment.showPriceAlert(this.host, false);
                }
                return Unit.INSTANCE;
            case 1:
                SearchUiModel uiModel = (SearchUiModel) obj;
                // Throws NullPointerException on a null model before any event is built.
                Intrinsics.checkNotNullParameter(uiModel, "it");
                FlightDetailViewModel offersViewModel = this.fragment.getOffersViewModel();
                Flight flight = this.fragment.flight;
                // The fragment's flight must be assigned before case 1 runs, or this throws
                // UninitializedPropertyAccessException.
                if (flight == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flight");
                    throw null;
                }
                BaseActivity navHost = this.host;
                String source = uiModel.source;
                TrackingSource trackingSource;
                if (source != null) {
                    // The hash only pre-filters and equals decides, so each mismatch, unknown
                    // string or null ends in NOT_TRACKED. "results" gives RESULTS, "deals" gives
                    // DEALS and "search" gives SEARCHFORM. The match is case-sensitive, so "Deals"
                    // gives NOT_TRACKED.
                    int hashCode = source.hashCode();
                    if (hashCode != -906336856) {
                        if (hashCode != 95457671) {
                            if (hashCode == 1097546742 && source.equals("results")) {
                                trackingSource = TrackingSource.RESULTS;
                            } else {
                                trackingSource = TrackingSource.NOT_TRACKED;
                            }
                        } else if (source.equals("deals")) {
                            trackingSource = TrackingSource.DEALS;
                        } else {
                            trackingSource = TrackingSource.NOT_TRACKED;
                        }
                    } else if (source.equals("search")) {
                        trackingSource = TrackingSource.SEARCHFORM;
                    } else {
                        trackingSource = TrackingSource.NOT_TRACKED;
                    }
                } else {
                    trackingSource = TrackingSource.NOT_TRACKED;
                }
                Offer bookingInfo = uiModel.fareOption;
                int shopId = bookingInfo.shopId;
                Search search = uiModel.search;
                String clusterKey = flight.clusterKeySmall;
                // These checks throw before any event is tracked if the cluster key, currency or
                // session id is null.
                Intrinsics.checkNotNullParameter(clusterKey, "clusterKey");
                String currency = uiModel.currencyCode;
                Intrinsics.checkNotNullParameter(currency, "currency");
                String sessionId = offersViewModel.sessionId;
                Intrinsics.checkNotNullParameter(sessionId, "sessionId");
                OfferEventBatch leadoutEvents = new OfferEventBatch();
                FunctionDescriptor2 checkoutAll = new AnalyticsEvent("deals_checkout_all");
                // The choice relies on TrackingSource declaration order: ordinals 0, 1 and 2 set
                // source to "start", "result" or "deals", and any other ordinal adds no source
                // parameter. Reordering the enum changes what is sent.
                int ordinal = trackingSource.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            Utils2.putParameter("source", "deals", checkoutAll.getParameters());
                        }
                    } else {
                        Utils2.putParameter("source", "result", checkoutAll.getParameters());
                    }
                } else {
                    Utils2.putParameter("source", "start", checkoutAll.getParameters());
                }
                leadoutEvents.track(checkoutAll);
                leadoutEvents.track(new Token("drj7ud"));
                leadoutEvents.track(new AnalyticsTrackingEvent("Offer", "Leadout", "Click", 0));
                double d = uiModel.price;
                // The price goes out as Double text; for example 129.9 becomes "129.9" and 100.0
                // becomes "100.0".
                String identifier = String.valueOf(d);
                Intrinsics.checkNotNullParameter(identifier, "price");
                FunctionDescriptor2 begin_checkout = new AnalyticsEvent("begin_checkout");
                // Every entry uses the same content_type key and packs name=value into its value,
                // so the entries are appended as separate list items rather than replacing each
                // other.
                begin_checkout.getParameters().add(new AnalyticsParam("content_type", "currency=".concat(currency)));
                begin_checkout.getParameters().add(new AnalyticsParam("content_type", "price=".concat(identifier)));
                begin_checkout.getParameters().add(new AnalyticsParam("content_type", "number_of_adults=" + search.numberOfAdults));
                begin_checkout.getParameters().add(new AnalyticsParam("content_type", "number_of_children=" + search.numberOfChildren));
                begin_checkout.getParameters().add(new AnalyticsParam("content_type", "number_of_babies=" + search.numberOfInfants));
                begin_checkout.getParameters().add(new AnalyticsParam("content_type", "origin=" + search.outboundAirportStartIata));
                begin_checkout.getParameters().add(new AnalyticsParam("content_type", "destination=" + search.outboundAirportArrivalIata));
                // The second pair of airports is added only for open-jaw searches; return and
                // one-way searches send just the outbound pair.
                if (search.flightType == FlightType.OPENJAW) {
                    begin_checkout.getParameters().add(new AnalyticsParam("content_type", "origin2=" + search.returnAirportStartIata));
                    begin_checkout.getParameters().add(new AnalyticsParam("content_type", "destination2=" + search.returnAirportArrivalIata));
                }
                // Relies on the declaration order of the comfort class enum: 0 economy, 1
                // business, 2 first, 3 premium economy. Any other ordinal throws
                // NoWhenBranchMatchedException, so a newly added class needs a branch here.
                int ordinal2 = search.comfortClass.ordinal();
                String travelClass;
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        if (ordinal2 != 2) {
                            if (ordinal2 != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            travelClass = "travel_class_premium_economy";
                        } else {
                            travelClass = "travel_class_first_class";
                        }
                    } else {
                        travelClass = "travel_class_business";
                    }
                } else {
                    travelClass = "travel_class_economy";
                }
                Utils2.putParameter("content_type", travelClass, begin_checkout.getParameters());
                // Also ordinal-based: 0 is one-way, 1 return and 2 open jaw, and any other ordinal
                // throws NoWhenBranchMatchedException.
                int ordinal3 = search.flightType.ordinal();
                String flightTypeValue;
                if (ordinal3 != 0) {
                    if (ordinal3 != 1) {
                        if (ordinal3 != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        flightTypeValue = "flight_type_open_jaw";
                    } else {
                        flightTypeValue = "flight_type_return";
                    }
                } else {
                    flightTypeValue = "flight_type_one_way";
                }
                begin_checkout.getParameters().add(new AnalyticsParam("content_type", flightTypeValue));
                begin_checkout.getParameters().add(new AnalyticsParam("content_type", "transportation_type_flight"));
                leadoutEvents.track(begin_checkout);
                // The unique-click events are sent only once per search, cluster, shop and session
                Click click = new Click(search, clusterKey, shopId, sessionId);
                // The set is static, so it lives across fragments and invocations and depends on
                // Click's equals and hashCode. A second tap on the same offer in the same session
                // skips only these two events; the rest are still sent.
                Set seenClicks = SeenKeys.seenKeys;
                if (!seenClicks.contains(click)) {
                    seenClicks.add(click);
                    leadoutEvents.track(new AnalyticsTrackingEvent("Offer", "UniqueClickLeadout", "Click", 0));
                    ValueToken valueToken = new ValueToken("xwkyeu");
                    // The value token carries the unrounded double price together with the
                    // currency code.
                    valueToken.amount = d;
                    valueToken.currency = currency;
                    leadoutEvents.track(valueToken);
                }
                TrackerDispatcher tracker = offersViewModel.navigator;
                // The leadout batch is sent before the booking batch is built, so a failure in the
                // checks below still leaves the leadout events tracked.
                tracker.track(leadoutEvents);
                String identifier2 = String.valueOf(bookingInfo.bookingRef);
                Integer shopIdValue = bookingInfo.shopId;
                // The price is narrowed from double to float for booking tracking, so it can
                // differ slightly from the double sent above.
                Float f = (float) d;
                Boolean insured = bookingInfo.insured;
                Date date = flight.outboundStartDate;
                Intrinsics.checkNotNullParameter(date, "outboundStartDate");
                String bookingTrackingId = bookingInfo.bookingId;
                Intrinsics.checkNotNullParameter(bookingTrackingId, "bookingTrackingId");
                OfferEventBatch bookingEvents = new OfferEventBatch();
                FlightDao2 flightRoute = new FlightDao2(search.outboundAirportStartIata, date, search.outboundAirportArrivalIata, search.returnAirportStartIata, flight.returnStartDate, search.returnAirportArrivalIata);
                BookingTracking bookingTracking = new BookingTracking(bookingTrackingId, identifier2, shopIdValue, f, bookingInfo.currencyCode, insured, flightRoute, search.numberOfAdults, search.numberOfChildren, search.numberOfInfants);
                bookingEvents.track(new ModuleBinding(bookingTracking, uiModel));
                tracker.track(bookingEvents);
                // Only NOT_TRACKED leads to OfferLeadoutData, which has no source; every
                // recognised source leads to DealLeadoutData, which carries the raw source string.
                // Both are given the same booking id and deep link.
                if (trackingSource == TrackingSource.NOT_TRACKED) {
                    float price = (float) uiModel.price;
                    String firstCarrierCode = uiModel.carrier;
                    String link = bookingInfo.deepLink;
                    leadoutData = new OfferLeadoutData(link, bookingTrackingId, firstCarrierCode, price);
                } else {
                    float price2 = (float) uiModel.price;
                    String link2 = bookingInfo.deepLink;
                    String bookingTrackingId2 = bookingInfo.bookingId;
                    String firstCarrierCode2 = uiModel.carrier;
                    String source2 = uiModel.source;
                    leadoutData = new DealLeadoutData(link2, bookingTrackingId2, firstCarrierCode2, price2, source2);
                }
                // Navigation happens only after both event batches have been handed to the
                // tracker.
                navHost.getNavController().navigate(new ActionOffersFragmentToLeadoutActivity(leadoutData));
                return Unit.INSTANCE;
            default:
                // obj must be a String or null; null does nothing, and any other type fails the
                // cast.
                String str2 = (String) obj;
                if (str2 != null) {
                    this.fragment.getOffersViewModel();
                    BaseActivity navHost2 = this.host;
                    // Builds the bundle with a non-null string under the key that
                    // InformationFragmentArgs.fromBundle requires, so parsing on the destination
                    // succeeds.
                    HashMap arguments = new HashMap();
                    arguments.put("handLuggageAirlineUrl", str2);
                    NavController navController = navHost2.getNavController();
                    Bundle bundle = new Bundle();
                    if (arguments.containsKey("handLuggageAirlineUrl")) {
                        bundle.putString("handLuggageAirlineUrl", (String) arguments.get("handLuggageAirlineUrl"));
                    }
                    // Passing null as the NavOptions navigates with the action's default options.
                    navController.navigate(R.id.action_leadout_submit_lambda, bundle, null);
                }
                return Unit.INSTANCE;
        }
    }
}
