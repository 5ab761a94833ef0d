package app.consent;

import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.search.models.Flight;
import heartbeat.SharedUtils;

public final class FlightUpdateAdapter extends D0.g_2 {
    // 0 prepares an UPDATE OR REPLACE, any other value an UPDATE OR ABORT
    public final int kind;
    public final FlightDao2 dao;

    /**
     * kind is not checked here. Any value other than 0 takes the OR ABORT path in both c() and
     * e().
     */
    public FlightUpdateAdapter(FlightDao2 dao, AppDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    @Override // D0.g_2
    public final String c() {
        switch (this.kind) {
            case 0:
                // With OR REPLACE, SQLite handles a UNIQUE or PRIMARY KEY clash by deleting the
                // other conflicting row and then applying this update. A clash removes that other
                // row instead of failing.
                return "UPDATE OR REPLACE `Flight` SET `clusterKeySmall` = ?,`searchId` = ?,`cheapestOfferId` = ?,`outboundStartAirportIata` = ?,`outboundStartDate` = ?,`outboundStartTime` = ?,`outboundAirlineId` = ?,`outboundDuration` = ?,`outboundArrivalAirportIata` = ?,`outboundArrivalDate` = ?,`outboundArrivalTime` = ?,`outboundStops` = ?,`outboundStopsDuration` = ?,`outboundAirlinesCount` = ?,`returnStartAirportIata` = ?,`returnStartDate` = ?,`returnStartTime` = ?,`returnAirlineId` = ?,`returnDuration` = ?,`returnArrivalAirportIata` = ?,`returnArrivalDate` = ?,`returnArrivalTime` = ?,`returnStops` = ?,`returnStopsDuration` = ?,`returnAirlinesCount` = ?,`co2Emission` = ?,`flightId` = ?,`isSaved` = ?,`score` = ?,`cheapestPrice` = ?,`totalDuration` = ?,`priceAlertId` = ?,`referencePrice` = ?,`lastHistoryPrice` = ?,`historyPriceUpdatedAt` = ?,`isFlexRebooking` = ?,`co2EmissionPercentage` = ?,`handLuggage` = ? WHERE `flightId` = ?";
            default:
                // With OR ABORT, a constraint clash ends this statement with an error and undoes
                // only its own changes. Earlier statements in the same transaction keep theirs.
                return "UPDATE OR ABORT `Flight` SET `clusterKeySmall` = ?,`searchId` = ?,`cheapestOfferId` = ?,`outboundStartAirportIata` = ?,`outboundStartDate` = ?,`outboundStartTime` = ?,`outboundAirlineId` = ?,`outboundDuration` = ?,`outboundArrivalAirportIata` = ?,`outboundArrivalDate` = ?,`outboundArrivalTime` = ?,`outboundStops` = ?,`outboundStopsDuration` = ?,`outboundAirlinesCount` = ?,`returnStartAirportIata` = ?,`returnStartDate` = ?,`returnStartTime` = ?,`returnAirlineId` = ?,`returnDuration` = ?,`returnArrivalAirportIata` = ?,`returnArrivalDate` = ?,`returnArrivalTime` = ?,`returnStops` = ?,`returnStopsDuration` = ?,`returnAirlinesCount` = ?,`co2Emission` = ?,`flightId` = ?,`isSaved` = ?,`score` = ?,`cheapestPrice` = ?,`totalDuration` = ?,`priceAlertId` = ?,`referencePrice` = ?,`lastHistoryPrice` = ?,`historyPriceUpdatedAt` = ?,`isFlexRebooking` = ?,`co2EmissionPercentage` = ?,`handLuggage` = ? WHERE `flightId` = ?";
        }
    }

    @Override // D0.g_2
    public final void e(I0.i_2 statement, Object entity) {
        switch (this.kind) {
            case 0: {
                // Throws ClassCastException if entity is not a Flight.
                Flight flight = (Flight) entity;
                // Fields like this one are written with no null branch. Making one of them
                // nullable means adding a branch like the one for searchId below.
                statement.e(1, flight.clusterKeySmall);
                Long searchId = flight.searchId;
                if (searchId == null) {
                    statement.i(2);
                } else {
                    statement.K(2, searchId.longValue());
                }
                Long cheapestOfferId = flight.cheapestOfferId;
                if (cheapestOfferId == null) {
                    statement.i(3);
                } else {
                    statement.K(3, cheapestOfferId.longValue());
                }
                statement.e(4, flight.outboundStartAirportIata);
                Object converters = this.dao.converters;
                // Dates go through SharedUtils.toEpochMillis and are written as a Long. A null
                // result takes the same path as any other absent value.
                Long epochMillis = SharedUtils.toEpochMillis(flight.outboundStartDate);
                if (epochMillis == null) {
                    statement.i(5);
                } else {
                    statement.K(5, epochMillis.longValue());
                }
                // Date and time are kept in separate columns: the converted date at position 5,
                // the time as its own number at 6.
                statement.K(6, flight.outboundStartTime);
                statement.e(7, flight.outboundAirlineId);
                statement.K(8, flight.outboundDuration);
                statement.e(9, flight.outboundArrivalAirportIata);
                Long epochMillis2 = SharedUtils.toEpochMillis(flight.outboundArrivalDate);
                if (epochMillis2 == null) {
                    statement.i(10);
                } else {
                    statement.K(10, epochMillis2.longValue());
                }
                statement.K(11, flight.outboundArrivalTime);
                statement.K(12, flight.outboundStops);
                Long outboundStopsDuration = flight.outboundStopsDuration;
                if (outboundStopsDuration == null) {
                    statement.i(13);
                } else {
                    statement.K(13, outboundStopsDuration.longValue());
                }
                statement.K(14, flight.outboundAirlinesCount);
                String returnStartAirportIata = flight.returnStartAirportIata;
                if (returnStartAirportIata == null) {
                    statement.i(15);
                } else {
                    statement.e(15, returnStartAirportIata);
                }
                Long epochMillis3 = SharedUtils.toEpochMillis(flight.returnStartDate);
                if (epochMillis3 == null) {
                    statement.i(16);
                } else {
                    statement.K(16, epochMillis3.longValue());
                }
                Long returnStartTime = flight.returnStartTime;
                if (returnStartTime == null) {
                    statement.i(17);
                } else {
                    statement.K(17, returnStartTime.longValue());
                }
                String returnAirlineId = flight.returnAirlineId;
                if (returnAirlineId == null) {
                    statement.i(18);
                } else {
                    statement.e(18, returnAirlineId);
                }
                Long returnDuration = flight.returnDuration;
                if (returnDuration == null) {
                    statement.i(19);
                } else {
                    statement.K(19, returnDuration.longValue());
                }
                String returnArrivalAirportIata = flight.returnArrivalAirportIata;
                if (returnArrivalAirportIata == null) {
                    statement.i(20);
                } else {
                    statement.e(20, returnArrivalAirportIata);
                }
                Long epochMillis4 = SharedUtils.toEpochMillis(flight.returnArrivalDate);
                if (epochMillis4 == null) {
                    statement.i(21);
                } else {
                    statement.K(21, epochMillis4.longValue());
                }
                Long returnArrivalTime = flight.returnArrivalTime;
                if (returnArrivalTime == null) {
                    statement.i(22);
                } else {
                    statement.K(22, returnArrivalTime.longValue());
                }
                Integer returnStops = flight.returnStops;
                if (returnStops == null) {
                    statement.i(23);
                } else {
                    // The Integer widens to long here, so returnStops 2 is written as 2L.
                    statement.K(23, returnStops.intValue());
                }
                Long returnStopsDuration = flight.returnStopsDuration;
                if (returnStopsDuration == null) {
                    statement.i(24);
                } else {
                    statement.K(24, returnStopsDuration.longValue());
                }
                Integer returnAirlinesCount = flight.returnAirlinesCount;
                if (returnAirlinesCount == null) {
                    statement.i(25);
                } else {
                    statement.K(25, returnAirlinesCount.intValue());
                }
                Double co2Emission = flight.co2Emission;
                if (co2Emission == null) {
                    statement.i(26);
                } else {
                    statement.j(26, co2Emission.doubleValue());
                }
                // Position 27 sets flightId to the same value the WHERE at position 39 matches on.
                // The update therefore never changes the row's key.
                Long flightId = flight.flightId;
                if (flightId == null) {
                    statement.i(27);
                } else {
                    statement.K(27, flightId.longValue());
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0. Queries must
                // compare against 1, not true.
                statement.K(28, flight.isSaved ? 1L : 0L);
                statement.j(29, flight.score);
                Double cheapestPrice = flight.cheapestPrice;
                if (cheapestPrice == null) {
                    statement.i(30);
                } else {
                    statement.j(30, cheapestPrice.doubleValue());
                }
                statement.K(31, flight.totalDuration);
                String priceAlertId = flight.priceAlertId;
                if (priceAlertId == null) {
                    statement.i(32);
                } else {
                    statement.e(32, priceAlertId);
                }
                Double referencePrice = flight.referencePrice;
                if (referencePrice == null) {
                    statement.i(33);
                } else {
                    statement.j(33, referencePrice.doubleValue());
                }
                Double lastHistoryPrice = flight.lastHistoryPrice;
                if (lastHistoryPrice == null) {
                    statement.i(34);
                } else {
                    statement.j(34, lastHistoryPrice.doubleValue());
                }
                Long epochMillis5 = SharedUtils.toEpochMillis(flight.historyPriceUpdatedAt);
                if (epochMillis5 == null) {
                    statement.i(35);
                } else {
                    statement.K(35, epochMillis5.longValue());
                }
                statement.K(36, flight.isFlexRebooking ? 1L : 0L);
                Integer co2EmissionPercentage = flight.co2EmissionPercentage;
                if (co2EmissionPercentage == null) {
                    statement.i(37);
                } else {
                    statement.K(37, co2EmissionPercentage.intValue());
                }
                Integer handLuggage = flight.handLuggage;
                if (handLuggage == null) {
                    statement.i(38);
                } else {
                    statement.K(38, handLuggage.intValue());
                }
                // The WHERE placeholder. It must stay last, after all 38 SET positions.
                Long whereFlightId = flight.flightId;
                if (whereFlightId == null) {
                    statement.i(39);
                    return;
                } else {
                    statement.K(39, whereFlightId.longValue());
                    return;
                }
            }
            default: {
                // Same writes as case 0, position for position. Only the SQL text from c() differs
                // between the two kinds.
                Flight flight = (Flight) entity;
                statement.e(1, flight.clusterKeySmall);
                Long searchId = flight.searchId;
                if (searchId == null) {
                    statement.i(2);
                } else {
                    statement.K(2, searchId.longValue());
                }
                Long cheapestOfferId = flight.cheapestOfferId;
                if (cheapestOfferId == null) {
                    statement.i(3);
                } else {
                    statement.K(3, cheapestOfferId.longValue());
                }
                statement.e(4, flight.outboundStartAirportIata);
                Object converters = this.dao.converters;
                Long epochMillis = SharedUtils.toEpochMillis(flight.outboundStartDate);
                if (epochMillis == null) {
                    statement.i(5);
                } else {
                    statement.K(5, epochMillis.longValue());
                }
                statement.K(6, flight.outboundStartTime);
                statement.e(7, flight.outboundAirlineId);
                statement.K(8, flight.outboundDuration);
                statement.e(9, flight.outboundArrivalAirportIata);
                Long epochMillis2 = SharedUtils.toEpochMillis(flight.outboundArrivalDate);
                if (epochMillis2 == null) {
                    statement.i(10);
                } else {
                    statement.K(10, epochMillis2.longValue());
                }
                statement.K(11, flight.outboundArrivalTime);
                statement.K(12, flight.outboundStops);
                Long outboundStopsDuration = flight.outboundStopsDuration;
                if (outboundStopsDuration == null) {
                    statement.i(13);
                } else {
                    statement.K(13, outboundStopsDuration.longValue());
                }
                statement.K(14, flight.outboundAirlinesCount);
                String returnStartAirportIata = flight.returnStartAirportIata;
                if (returnStartAirportIata == null) {
                    statement.i(15);
                } else {
                    statement.e(15, returnStartAirportIata);
                }
                Long epochMillis3 = SharedUtils.toEpochMillis(flight.returnStartDate);
                if (epochMillis3 == null) {
                    statement.i(16);
                } else {
                    statement.K(16, epochMillis3.longValue());
                }
                Long returnStartTime = flight.returnStartTime;
                if (returnStartTime == null) {
                    statement.i(17);
                } else {
                    statement.K(17, returnStartTime.longValue());
                }
                String returnAirlineId = flight.returnAirlineId;
                if (returnAirlineId == null) {
                    statement.i(18);
                } else {
                    statement.e(18, returnAirlineId);
                }
                Long returnDuration = flight.returnDuration;
                if (returnDuration == null) {
                    statement.i(19);
                } else {
                    statement.K(19, returnDuration.longValue());
                }
                String returnArrivalAirportIata = flight.returnArrivalAirportIata;
                if (returnArrivalAirportIata == null) {
                    statement.i(20);
                } else {
                    statement.e(20, returnArrivalAirportIata);
                }
                Long epochMillis4 = SharedUtils.toEpochMillis(flight.returnArrivalDate);
                if (epochMillis4 == null) {
                    statement.i(21);
                } else {
                    statement.K(21, epochMillis4.longValue());
                }
                Long returnArrivalTime = flight.returnArrivalTime;
                if (returnArrivalTime == null) {
                    statement.i(22);
                } else {
                    statement.K(22, returnArrivalTime.longValue());
                }
                Integer returnStops = flight.returnStops;
                if (returnStops == null) {
                    statement.i(23);
                } else {
                    statement.K(23, returnStops.intValue());
                }
                Long returnStopsDuration = flight.returnStopsDuration;
                if (returnStopsDuration == null) {
                    statement.i(24);
                } else {
                    statement.K(24, returnStopsDuration.longValue());
                }
                Integer returnAirlinesCount = flight.returnAirlinesCount;
                if (returnAirlinesCount == null) {
                    statement.i(25);
                } else {
                    statement.K(25, returnAirlinesCount.intValue());
                }
                Double co2Emission = flight.co2Emission;
                if (co2Emission == null) {
                    statement.i(26);
                } else {
                    statement.j(26, co2Emission.doubleValue());
                }
                Long flightId = flight.flightId;
                if (flightId == null) {
                    statement.i(27);
                } else {
                    statement.K(27, flightId.longValue());
                }
                statement.K(28, flight.isSaved ? 1L : 0L);
                statement.j(29, flight.score);
                Double cheapestPrice = flight.cheapestPrice;
                if (cheapestPrice == null) {
                    statement.i(30);
                } else {
                    statement.j(30, cheapestPrice.doubleValue());
                }
                statement.K(31, flight.totalDuration);
                String priceAlertId = flight.priceAlertId;
                if (priceAlertId == null) {
                    statement.i(32);
                } else {
                    statement.e(32, priceAlertId);
                }
                Double referencePrice = flight.referencePrice;
                if (referencePrice == null) {
                    statement.i(33);
                } else {
                    statement.j(33, referencePrice.doubleValue());
                }
                Double lastHistoryPrice = flight.lastHistoryPrice;
                if (lastHistoryPrice == null) {
                    statement.i(34);
                } else {
                    statement.j(34, lastHistoryPrice.doubleValue());
                }
                Long epochMillis5 = SharedUtils.toEpochMillis(flight.historyPriceUpdatedAt);
                if (epochMillis5 == null) {
                    statement.i(35);
                } else {
                    statement.K(35, epochMillis5.longValue());
                }
                statement.K(36, flight.isFlexRebooking ? 1L : 0L);
                Integer co2EmissionPercentage = flight.co2EmissionPercentage;
                if (co2EmissionPercentage == null) {
                    statement.i(37);
                } else {
                    statement.K(37, co2EmissionPercentage.intValue());
                }
                Integer handLuggage = flight.handLuggage;
                if (handLuggage == null) {
                    statement.i(38);
                } else {
                    statement.K(38, handLuggage.intValue());
                }
                Long whereFlightId = flight.flightId;
                if (whereFlightId == null) {
                    statement.i(39);
                    return;
                } else {
                    statement.K(39, whereFlightId.longValue());
                    return;
                }
            }
        }
    }
}
