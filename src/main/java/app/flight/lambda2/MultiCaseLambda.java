package app.flight.lambda2;

import android.content.Context;

import app.logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-argument action whose kind picks what it does with receiver and argument. Kind 2 deletes
 * the flight database named by argument (AppDatabaseProvider, after a crash left it inconsistent).
 * The owners of the other kinds' callers add their cases here.
 */
public final class MultiCaseLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public MultiCaseLambda(int kind, Object receiver, Object argument) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    public MultiCaseLambda(Object receiver, int kind) {
        this(kind, receiver, null);
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2:
                ((Context) receiver).deleteDatabase((String) argument);
                return Unit.INSTANCE;
            case 6:
                // BaseTrackerActivity.track at DEBUG: the event about to be sent (receiver: schema, argument: payload).
                Logger2.debug("snowplow track schema = " + receiver + ", payload = " + argument);
                return Unit.INSTANCE;
            case 4:
                // ServiceComponent.saveSearchHistoryCoroutine (LoggedUiCoroutine): the route the suggester's
                // search was made with goes into the airport search history.
                ((app.consent.ServiceComponent) receiver).dbHandler.getDatabase().getAirlineDao()
                        .insertEntry((app.flight.data.AirportSearchHistory) argument);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("MultiCaseLambda kind " + kind + " is not written");
        }
    }
}
