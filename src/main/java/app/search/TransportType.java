package app.search;

/** What a search offer carries, as OfferSaveTask decides it: a flight, or a train ride (TRAIL). */
public enum TransportType {
    FLIGHT,
    TRAIL
}
