/*
 * Three-argument coroutine body that forwards one value to a stored continuation, with caseIndex
 * choosing the type the value is cast to. invoke casts the value, builds a new job with the same
 * continuation and case, stores the value in its result field and runs that job's invokeSuspend at
 * once, which resumes the continuation with the value. The job receiving invoke acts only as a
 * template; invoke never sets its own result.
 */
package app.pricealert;

import app.search.FlightSearchViewModel;

import de.zalmebex.android.flight.ui.search.models.Flight;

import app.offers.FlightRoute;

import app.search2.Offer;

import app.search2.PriceSets;

import app.suggester.SearchResult;

import app.flight.data.Airport;

import constraints.AirportConstraints;

import constraints.PriceConstraints;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.SafeContinuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class ResultDispatchJob extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Continuation woken by every call: each invoke on any copy resumes this same object, so it
     * must accept as many resumes as there are invokes, and a SafeContinuation accepts only one.
     */
    public final Continuation continuation;
    /**
     * Written by invoke right after the copy is constructed and read once by invokeSuspend; it
     * stays null on a job built directly with the constructor.
     */
    public Object result;
    // Selects which result type this job forwards to the continuation.
    public final int caseIndex;

    /**
     * safeContinuation receives the forwarded value; completion is the completion of this
     * coroutine body itself.
     */
    public ResultDispatchJob(Continuation safeContinuation, Continuation completion, int caseIndex) {
        super(3, completion);
        this.caseIndex = caseIndex;
        this.continuation = safeContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object value, Object completion) {
        // The switch uses the template's caseIndex, and each case passes its own literal index to
        // the copy, keeping both switches on the same branch.
        int caseIndex = this.caseIndex;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Index mapping: 0 CreateAlertResult, 1 AlertState, 2 Airport, 3 FlightRoute, 4
        // FlightContextHolder, 5 Offer, 6 Flight, 7 AirportConstraints, 8 PriceConstraints, 9
        // SearchResult, anything else PriceSets. A value of another type throws ClassCastException
        // before anything is resumed.
        switch (caseIndex) {
            case 0: {
                // Worked case: caseIndex 0 with a SuccessResult value passes this cast, becomes
                // the copy's result, and the copy's invokeSuspend resumes the continuation with
                // that SuccessResult.
                CreateAlertResult data = (CreateAlertResult) value;
                ResultDispatchJob resultDispatchJob = new ResultDispatchJob(this.continuation, (Continuation) completion, 0);
                resultDispatchJob.result = data;
                Unit unit = Unit.INSTANCE;
                // Passing Unit as the resume value means throwOnFailure in invokeSuspend never
                // throws on this path.
                resultDispatchJob.invokeSuspend(unit);
                // invoke returns Unit whatever invokeSuspend returns, which is also Unit in every
                // branch.
                return unit;
            }
            case 1: {
                AlertState state = (AlertState) value;
                ResultDispatchJob resultDispatchJob = new ResultDispatchJob(this.continuation, (Continuation) completion, 1);
                resultDispatchJob.result = state;
                Unit unit = Unit.INSTANCE;
                resultDispatchJob.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                Airport airport = (Airport) value;
                ResultDispatchJob resultDispatchJob = new ResultDispatchJob(this.continuation, (Continuation) completion, 2);
                resultDispatchJob.result = airport;
                Unit unit = Unit.INSTANCE;
                resultDispatchJob.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                FlightRoute tuple = (FlightRoute) value;
                ResultDispatchJob resultDispatchJob = new ResultDispatchJob(this.continuation, (Continuation) completion, 3);
                resultDispatchJob.result = tuple;
                Unit unit = Unit.INSTANCE;
                resultDispatchJob.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                // Case 4 accepts a FlightSearchViewModel instance; anything else fails this cast.
                FlightSearchViewModel state = (FlightSearchViewModel) value;
                ResultDispatchJob resultDispatchJob = new ResultDispatchJob(this.continuation, (Continuation) completion, 4);
                resultDispatchJob.result = state;
                Unit unit = Unit.INSTANCE;
                resultDispatchJob.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                Offer offer = (Offer) value;
                ResultDispatchJob resultDispatchJob = new ResultDispatchJob(this.continuation, (Continuation) completion, 5);
                resultDispatchJob.result = offer;
                Unit unit = Unit.INSTANCE;
                resultDispatchJob.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                Flight flight = (Flight) value;
                ResultDispatchJob resultDispatchJob = new ResultDispatchJob(this.continuation, (Continuation) completion, 6);
                resultDispatchJob.result = flight;
                Unit unit = Unit.INSTANCE;
                resultDispatchJob.invokeSuspend(unit);
                return unit;
            }
            case 7: {
                AirportConstraints airportConstraints = (AirportConstraints) value;
                ResultDispatchJob resultDispatchJob = new ResultDispatchJob(this.continuation, (Continuation) completion, 7);
                resultDispatchJob.result = airportConstraints;
                Unit unit = Unit.INSTANCE;
                resultDispatchJob.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                PriceConstraints priceConstraints = (PriceConstraints) value;
                ResultDispatchJob resultDispatchJob = new ResultDispatchJob(this.continuation, (Continuation) completion, 8);
                resultDispatchJob.result = priceConstraints;
                Unit unit = Unit.INSTANCE;
                resultDispatchJob.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                SearchResult searchResult = (SearchResult) value;
                ResultDispatchJob resultDispatchJob = new ResultDispatchJob(this.continuation, (Continuation) completion, 9);
                resultDispatchJob.result = searchResult;
                Unit unit = Unit.INSTANCE;
                resultDispatchJob.invokeSuspend(unit);
                return unit;
            }
            default: {
                PriceSets priceSets = (PriceSets) value;
                // Any index outside 0 to 9 lands here and the copy gets 10, which also falls to
                // default below: caseIndex 42 with a PriceSets value resumes the continuation with
                // that PriceSets.
                ResultDispatchJob resultDispatchJob = new ResultDispatchJob(this.continuation, (Continuation) completion, 10);
                resultDispatchJob.result = priceSets;
                Unit unit = Unit.INSTANCE;
                resultDispatchJob.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Each branch rethrows a failed resume value and then resumes continuation with the stored
        // result cast to the branch's type; for copies made by invoke that cast cannot fail, since
        // invoke already checked the same type.
        Unit unit = Unit.INSTANCE;
        Continuation safeContinuation = this.continuation;
        switch (caseIndex) {
            case 0: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // With a failed resume value the exception propagates and the continuation is not
                // resumed.
                ResultKt.throwOnFailure(obj);
                // Calling invokeSuspend on the template instead of invoke resumes with the unset
                // result, so the continuation gets null.
                safeContinuation.resumeWith((CreateAlertResult) this.result);
                return unit;
            }
            case 1: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Case 1 resumes with the AlertState set by invoke, for example
                // EmptyState.INSTANCE or an ErrorState.
                safeContinuation.resumeWith((AlertState) this.result);
                return unit;
            }
            case 2: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                safeContinuation.resumeWith((Airport) this.result);
                return unit;
            }
            case 3: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                safeContinuation.resumeWith((FlightRoute) this.result);
                return unit;
            }
            case 4: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                safeContinuation.resumeWith((FlightSearchViewModel) this.result);
                return unit;
            }
            case 5: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                safeContinuation.resumeWith((Offer) this.result);
                return unit;
            }
            case 6: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                safeContinuation.resumeWith((Flight) this.result);
                return unit;
            }
            case 7: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                safeContinuation.resumeWith((AirportConstraints) this.result);
                return unit;
            }
            case 8: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                safeContinuation.resumeWith((PriceConstraints) this.result);
                return unit;
            }
            case 9: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                safeContinuation.resumeWith((SearchResult) this.result);
                return unit;
            }
            default: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Mirrors the invoke default, so index 10 and every other unlisted index resume
                // with a PriceSets.
                safeContinuation.resumeWith((PriceSets) this.result);
                return unit;
            }
        }
    }
}
