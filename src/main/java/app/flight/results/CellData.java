/*
 * Cell contract: outbound and return dates, price text, and estimated flag.
 */
package app.flight.results;

import org.joda.time.LocalDateTime;

public interface CellData {
    LocalDateTime getOutDate();

    LocalDateTime getRetDate();

    String getPrice();

    boolean isEstimatedPrice();
}
