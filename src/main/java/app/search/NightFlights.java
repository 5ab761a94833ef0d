package app.search;

import app.flight.data.FlightSegment;

import java.util.Date;
import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * The route check of SearchOffersTask behind the times filter's night-flights box (RequiredFilter):
 * a leg travels at night when it departs or arrives between midnight and 5 am, runs past midnight,
 * or waits at a stopover (from one segment's arrival to the next one's departure) that does.
 */
public final class NightFlights {
    private static final int NIGHT_END_HOUR = 5;

    private NightFlights() {
    }

    public static boolean isNightFlight(LocalDateTime departure, LocalDateTime arrival, List segments) {
        if (isNight(departure) || isNight(arrival) || !departure.toLocalDate().equals(arrival.toLocalDate())) {
            return true;
        }
        if (segments != null) {
            for (int i = 0; i + 1 < segments.size(); i++) {
                Date stopArrival = ((FlightSegment) segments.get(i)).arrivalDate;
                Date stopDeparture = ((FlightSegment) segments.get(i + 1)).startDate;
                LocalDateTime from = stopArrival != null ? new LocalDateTime(stopArrival) : null;
                LocalDateTime to = stopDeparture != null ? new LocalDateTime(stopDeparture) : null;
                // A stopover that lands on one day and leaves on the next waits overnight.
                if ((from != null && isNight(from)) || (to != null && isNight(to))
                        || (from != null && to != null && !from.toLocalDate().equals(to.toLocalDate()))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isNight(LocalDateTime time) {
        return time.getHourOfDay() < NIGHT_END_HOUR;
    }
}
