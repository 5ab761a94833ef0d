/*
 * Stores flight searches in a Room database and loads searches, airports and airport status for
 * callers that suspend. updateSearch$default finds a stored search by its criteria or inserts a
 * new one. It then copies each supplied non-null field onto that row, writes the row back in a
 * transaction when anything changed, and hands the row back on the UI context. Each load method
 * launches work in scope with the error handler, and that work resumes the caller through a
 * callback wrapping a SafeContinuation. dbHandler and exceptionLogger must be assigned before
 * their getters run, or those getters throw.
 */
package app.search;

import androidx.room.RoomDatabase;
import app.consent.EntityInsertAdapter2;
import app.consent.FlightDao2;
import app.consent.EntityUpdateAdapter;
import app.consent.ListResumeLambda;
import app.consent.SearchDao;
import kotlinx.coroutines.CoroutineScope;
import app.data.AppDatabaseProvider;
import app.lambda.CallbackDispatcher;
import app.locale.LocaleAwareScope;
import app.network.ContextController;
import app.network.ErrorHookProvider;
import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.joda.time.DateTime;

public final class SearchRepository extends ContextController implements ErrorHookProvider {

    /**
     * Read only through getDbHandler, which throws while this is still null.
     */
    public AppDatabaseProvider dbHandler;
    public CallbackDispatcher errorHook;

    public LocaleAwareScope exceptionLogger;

    /**
     * Every load method launches into this scope, so it must be set before any of them is called.
     */
    public CoroutineScope scope;

    /**
     * Each set bit in i drops the matching argument to null: 2 lastSearchedAt, 4 viewed, 8
     * currency, 16 cheapestPrice, 32 saved, 64 priceAlertId, 128 priceAlertPrice, 256
     * lastAlertPrice, 512 priceAlertCheckedAt. For example, i = 18 (2 + 16) nulls lastSearchedAt
     * and cheapestPrice and keeps the rest. The database work below runs on the calling thread
     * before the context switch at the end.
     */
    public static Object updateSearch$default(SearchRepository searchRepository, Search search, Date date, Boolean bool, String str, Double d, Boolean bool2, String str2, Double d2, Double d3, Date date2, Continuation continuation, int i) {
        Search target = search;
        Date lastSearchedAt;
        Boolean viewed;
        String currency;
        Double cheapestPrice;
        Boolean saved;
        String priceAlertId;
        Double priceAlertPrice;
        Double lastAlertPrice;
        Date priceAlertCheckedAt;
        // set bits in i mark arguments left at their default (null)
        if ((i & 2) != 0) {
            lastSearchedAt = null;
        } else {
            lastSearchedAt = date;
        }
        if ((i & 4) != 0) {
            viewed = null;
        } else {
            viewed = bool;
        }
        if ((i & 8) != 0) {
            currency = null;
        } else {
            currency = str;
        }
        if ((i & 16) != 0) {
            cheapestPrice = null;
        } else {
            cheapestPrice = d;
        }
        if ((i & 32) != 0) {
            saved = null;
        } else {
            saved = bool2;
        }
        if ((i & 64) != 0) {
            priceAlertId = null;
        } else {
            priceAlertId = str2;
        }
        if ((i & 128) != 0) {
            priceAlertPrice = null;
        } else {
            priceAlertPrice = d2;
        }
        if ((i & 256) != 0) {
            lastAlertPrice = null;
        } else {
            lastAlertPrice = d3;
        }
        if ((i & 512) != 0) {
            priceAlertCheckedAt = null;
        } else {
            priceAlertCheckedAt = date2;
        }
        SearchDao searchDao = searchRepository.getDbHandler().getDatabase().getSettingsDao();
        Intrinsics.checkNotNullParameter(searchDao, "<this>");
        Intrinsics.checkNotNullParameter(search, "search");
        // A row matches only when passenger counts, flight type, comfort class, and both legs'
        // airports and start dates are all equal.
        Search existing = searchDao.findByCriteria(search.numberOfAdults, search.numberOfChildren, search.numberOfInfants, search.flightType.value, search.comfortClass.value, search.outboundAirportStartIata,
                search.outboundAirportArrivalIata, search.outboundStartDate, search.returnAirportStartIata, search.returnAirportArrivalIata, search.returnStartDate);
        RoomDatabase database = (AppDatabase_Impl) searchDao.database;
        int hasChanges = 0;
        if (existing == null) {
            // no stored search matches: reset the result fields and insert it
            search.id = null;
            search.cheapestPrice = 0.0;
            search.isSaved = false;
            search.isCompleted = false;
            search.createdAt = null;
            search.lastSearchedAt = null;
            search.priceAlertId = null;
            search.referencePrice = null;
            search.lastHistoryPrice = null;
            search.historyPriceUpdatedAt = null;
            // Clearing the id and result fields first stops a new row from inheriting an id,
            // prices or alert data from the caller's object. createdAt is then stamped afresh.
            search.createdAt = new Date();
            // endTransaction in the finally block rolls the insert back if
            // setTransactionSuccessful was not reached.
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            long insertedId;
            try {
                insertedId = ((EntityInsertAdapter2) searchDao.insertAdapter).insertAndReturnId(search);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // The generated key is written back so that the later update targets the row just
            // inserted.
            search.id = insertedId;
        } else {
            // The stored row, not the caller's object, receives the field changes below, so caller
            // values outside the listed arguments are ignored here.
            target = existing;
        }
        // Starts at 1 so that a non-null priceAlertCheckedAt alone forces a write. Otherwise a
        // write happens only if some earlier field was supplied. For example, only cheapestPrice =
        // 120.0 leads to an update, while all-null arguments skip the write.
        int needsUpdate = 1;
        if (lastSearchedAt != null) {
            target.lastSearchedAt = lastSearchedAt;
            hasChanges = 1;
        }
        if (viewed != null) {
            target.isCompleted = viewed;
            hasChanges = 1;
        }
        if (cheapestPrice != null) {
            target.cheapestPrice = cheapestPrice;
            hasChanges = 1;
        }
        if (saved != null) {
            target.isSaved = saved;
            // Saving stamps updatedAt with the current time, and unsaving clears it.
            target.updatedAt = saved.equals(Boolean.TRUE) ? DateTime.now().toDate() : null;
            hasChanges = 1;
        }
        if (priceAlertId != null) {
            target.priceAlertId = priceAlertId;
            hasChanges = 1;
        }
        if (priceAlertPrice != null) {
            target.referencePrice = priceAlertPrice;
            hasChanges = 1;
        }
        if (lastAlertPrice != null) {
            target.lastHistoryPrice = lastAlertPrice;
            hasChanges = 1;
        }
        if (priceAlertCheckedAt != null) {
            target.historyPriceUpdatedAt = priceAlertCheckedAt;
        } else {
            needsUpdate = hasChanges;
        }
        // A newly inserted row is written a second time here when any field was supplied.
        if (needsUpdate != 0) {
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
                ((EntityUpdateAdapter) searchDao.upsertAdapter).handle(target);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        Search result = target;
        // NonCancellable detaches this hand-off from the caller's Job, so the row is returned on
        // the UI context.
        return BuildersKt.withContext(searchRepository.getCurrentUIContext().plus(kotlinx.coroutines.NonCancellable.INSTANCE), (scope, completion) -> result, continuation);
    }
    /** The flights DAO of the repository's database. */
    public static FlightDao2 getDispatcher(SearchRepository searchRepository) {
        return searchRepository.getDbHandler().getDatabase().getFlightDao();
    }


    /**
     * Returns the field or throws UninitializedPropertyAccessException naming dbHandler. The
     * trailing throw null is never reached and only ends the method, as Java requires.
     */
    public final AppDatabaseProvider getDbHandler() {
        AppDatabaseProvider appDatabaseProvider = this.dbHandler;
        if (appDatabaseProvider != null) {
            return appDatabaseProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
        throw null;
    }

    /**
     * Same guard as getDbHandler, naming exceptionLogger.
     */
    public final LocaleAwareScope getExceptionLogger() {
        LocaleAwareScope exceptionLogger = this.exceptionLogger;
        if (exceptionLogger != null) {
            return exceptionLogger;
        }
        Intrinsics.throwUninitializedPropertyAccessException("exceptionLogger");
        throw null;
    }

    @Override // app.network.ErrorHookProvider
    public final Function1 getCoroutineErrorHook() {
        return this.errorHook;
    }

    /**
     * Suspends the caller by wrapping its continuation in a SafeContinuation that the launched job
     * resumes through the callback. getOrThrow returns the value if resumption has already
     * happened, or the suspension marker otherwise.
     */
    public final Object loadAirport(String code, Continuation<? super app.flight.data.Airport> continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation));
        app.pricealert.ResultDispatchJob callback = new app.pricealert.ResultDispatchJob(safeContinuation, null, 2);
        // The null check runs before launching, so a null code fails in the caller rather than
        // inside the job.
        Intrinsics.checkNotNullParameter(code, "iata");
        BuildersKt.launch(this.scope, getErrorHandler(), CoroutineStart.DEFAULT, (scope, completion) -> LaunchSearchContinuationKt.launchSearch(this, code, callback, completion));
        Object result = safeContinuation.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * Same bridge as loadAirport. No null check is needed because id is a primitive.
     */
    public final Object loadSearch(long id, Continuation<? super Search> continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation));
        SearchFlowLambda callback = new SearchFlowLambda(safeContinuation, null, 0);
        BuildersKt.launch(this.scope, getErrorHandler(), CoroutineStart.DEFAULT, (scope, completion) -> SearchByIdContinuationKt.searchById(this, id, callback, completion));
        Object result = safeContinuation.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public final Object loadAirportStatus(String code, Continuation continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation));
        ListResumeLambda callback = new ListResumeLambda(safeContinuation, null, 3);
        Intrinsics.checkNotNullParameter(code, "iata");
        // A fresh AirportStatusLoader is built for each launch.
        BuildersKt.launch(this.scope, getErrorHandler(), CoroutineStart.DEFAULT, (scope, completion) -> new AirportStatusLoader(this, code, callback).load(completion));
        Object result = safeContinuation.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * Each call builds a new FlightSearchViewModel bound to this repository, and it throws if
     * exceptionLogger is unset.
     */
    public final FlightSearchViewModel getSearchDao() {
        return new FlightSearchViewModel(this, getExceptionLogger());
    }

    /**
     * Each call builds a new SearchSessionState, with the same exceptionLogger precondition.
     */
    public final SearchSessionState getResultDao() {
        return new SearchSessionState(this, getExceptionLogger());
    }
}
