/*
 * Holds three collaborators that are assigned from outside and offers a suspending airport lookup
 * by IATA code through the search repository.
 */
package app.search2;

import app.search.SearchRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Intrinsics;
import app.flight.lambda.FlightSettings;
import app.suggester.TopDestinationsRepository;

public final class DatabaseGateway {

    public FlightSettings prefsStore;
    public TopDestinationsRepository syncService;
    public SearchRepository dbFacade;

    public final Object queryDb(String iataCode, kotlin.coroutines.Continuation continuation) {
        SearchRepository dbFacade = this.dbFacade;
        // dbFacade must be assigned before queryDb runs, or an uninitialized-property exception is
        // thrown. The continuation must be a ContinuationImpl because of the cast.
        if (dbFacade == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbFacade");
            throw null;
        }
        return dbFacade.loadAirport(iataCode, (ContinuationImpl) continuation);
    }
}
