package app.pricealert;

/**
 * State of an existing price alert after a subscribe or delete (app.pricealert2.ProblemStateRegistry).
 */
public abstract class PriceAlert {
}
