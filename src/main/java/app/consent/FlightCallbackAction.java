/*
 * Adapts a Kotlin one-argument function so that a map argument goes to one of two `FlightExtDao`
 * fetch methods, chosen by `kind`, and returns Unit.
 */
package app.consent;

public final class FlightCallbackAction implements kotlin.jvm.functions.Function1 {
    // Selects which of the handler's fetch methods receives the map
    public final int kind;
    public final FlightExtDao handler;

    public FlightCallbackAction(FlightExtDao flightExtDao, int kind) {
        this.kind = kind;
        this.handler = flightExtDao;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // A non-`b_2` argument fails this cast with ClassCastException before either fetch method
        // runs.
        androidx.collection.b_2 map = (androidx.collection.b_2) obj;
        switch (kind) {
            case 0:
                this.handler.fetchPrimaryRelation(map);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 takes this branch; Unit is returned because callers expect a
            // function with no result.
            default:
                this.handler.fetchSecondaryRelation(map);
                return kotlin.Unit.INSTANCE;
        }
    }
}
