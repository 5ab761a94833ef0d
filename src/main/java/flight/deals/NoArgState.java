/*
 * LoadResult with no data, offered as two separate shared objects, instance and instanceAlt.
 */
package flight.deals;

public final class NoArgState extends LoadResult {

    public static final NoArgState instance = new NoArgState();
    public static final NoArgState instanceAlt = new NoArgState();
}
