package de.zalmebex.android.flight.api;

import lombok.Getter;
import lombok.Setter;

/**
 * The progress of a search, and the flight that the search is for.
 */
public class FlightSearchProgress extends SearchProgress {

    @Getter
    @Setter
    private long flightId;

    public FlightSearchProgress(SearchProgress progress) {
        setStatus(progress.getStatus());
        setLast(progress.getLast());
        setSid(progress.getSid());
        setTinyId(progress.getTinyId());
    }
}
