/*
 * Five separate shared PriceAlert instances with no fields of their own. They differ only by
 * identity, so they are told apart with ==.
 */
package app.pricealert2;

public final class ProblemStateRegistry extends app.pricealert.PriceAlert {

    public static final ProblemStateRegistry Ready = new ProblemStateRegistry();

    public static final ProblemStateRegistry Refreshing = new ProblemStateRegistry();

    public static final ProblemStateRegistry Cancelled = new ProblemStateRegistry();

    public static final ProblemStateRegistry Stopped = new ProblemStateRegistry();

    public static final ProblemStateRegistry UNAVAILABLE = new ProblemStateRegistry();
}
