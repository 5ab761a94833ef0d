/*
 * Coroutine lambda that hands a list back to a stored continuation. invoke builds a fresh copy
 * carrying the same variant and the list argument, then runs that copy's body straight away. The
 * body resumes the stored continuation with the list and returns Unit, so a call completes without
 * suspending. Every one of the nineteen variants runs the same three steps in both methods, so the
 * variant number changes no outcome.
 */
package app.consent;

import java.util.List;

public final class ListResumeLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Copied unchanged into each new instance built by invoke, except that any value above 17 or
     * below 0 becomes 18 in the copy.
     */
    public final int variant;
    /**
     * Receives the list; this is the first constructor argument, not the completion handed to the
     * superclass.
     */
    public final kotlin.coroutines.Continuation continuation;
    /**
     * Set by invoke on the fresh copy after construction, so it stays null on an instance that was
     * only constructed.
     */
    public List list;

    public ListResumeLambda(kotlin.coroutines.Continuation cancellableContinuation, kotlin.coroutines.Continuation continuation, int i) {
        // Arity 3 matches Function3. The second argument becomes the coroutine completion and may
        // be null, as in ServiceComponent, where it is passed as null.
        super(3, continuation);
        this.variant = i;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        // The first argument must be a CoroutineScope and the second a List; any other type throws
        // ClassCastException here, before a copy is built.
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        List list = (List) obj2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        switch (i) {
            case 0:
                // Trace for variant 0: a copy with variant 0 is built sharing this.continuation,
                // given the list, and run with Unit, so the target's resumeWith is called with the
                // list before this method returns Unit.
                ListResumeLambda lambda = new ListResumeLambda(this.continuation, continuation, 0);
                // The list is assigned after construction but before invokeSuspend, which is the
                // only place it is read.
                lambda.list = list;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // Runs the body synchronously on the calling thread; the value it returns is
                // ignored and Unit is returned instead.
                lambda.invokeSuspend(unit);
                return unit;
            case 1:
                ListResumeLambda lambda2 = new ListResumeLambda(this.continuation, continuation, 1);
                lambda2.list = list;
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                lambda2.invokeSuspend(unit2);
                return unit2;
            case 2:
                ListResumeLambda lambda3 = new ListResumeLambda(this.continuation, continuation, 2);
                lambda3.list = list;
                kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                lambda3.invokeSuspend(unit3);
                return unit3;
            case 3:
                // Same steps as case 0; only the variant stored in the copy differs.
                ListResumeLambda lambda4 = new ListResumeLambda(this.continuation, continuation, 3);
                lambda4.list = list;
                kotlin.Unit unit4 = kotlin.Unit.INSTANCE;
                lambda4.invokeSuspend(unit4);
                return unit4;
            case 4:
                ListResumeLambda lambda5 = new ListResumeLambda(this.continuation, continuation, 4);
                lambda5.list = list;
                kotlin.Unit unit5 = kotlin.Unit.INSTANCE;
                lambda5.invokeSuspend(unit5);
                return unit5;
            case 5:
                ListResumeLambda lambda6 = new ListResumeLambda(this.continuation, continuation, 5);
                lambda6.list = list;
                kotlin.Unit unit6 = kotlin.Unit.INSTANCE;
                lambda6.invokeSuspend(unit6);
                return unit6;
            case 6:
                ListResumeLambda lambda7 = new ListResumeLambda(this.continuation, continuation, 6);
                lambda7.list = list;
                kotlin.Unit unit7 = kotlin.Unit.INSTANCE;
                lambda7.invokeSuspend(unit7);
                return unit7;
            case 7:
                ListResumeLambda lambda8 = new ListResumeLambda(this.continuation, continuation, 7);
                lambda8.list = list;
                kotlin.Unit unit8 = kotlin.Unit.INSTANCE;
                lambda8.invokeSuspend(unit8);
                return unit8;
            case 8:
                ListResumeLambda lambda9 = new ListResumeLambda(this.continuation, continuation, 8);
                lambda9.list = list;
                kotlin.Unit unit9 = kotlin.Unit.INSTANCE;
                lambda9.invokeSuspend(unit9);
                return unit9;
            case 9:
                ListResumeLambda lambda10 = new ListResumeLambda(this.continuation, continuation, 9);
                lambda10.list = list;
                kotlin.Unit unit10 = kotlin.Unit.INSTANCE;
                lambda10.invokeSuspend(unit10);
                return unit10;
            case 10:
                ListResumeLambda lambda11 = new ListResumeLambda(this.continuation, continuation, 10);
                lambda11.list = list;
                kotlin.Unit unit11 = kotlin.Unit.INSTANCE;
                lambda11.invokeSuspend(unit11);
                return unit11;
            case 11:
                ListResumeLambda lambda12 = new ListResumeLambda(this.continuation, continuation, 11);
                lambda12.list = list;
                kotlin.Unit unit12 = kotlin.Unit.INSTANCE;
                lambda12.invokeSuspend(unit12);
                return unit12;
            case 12:
                ListResumeLambda lambda13 = new ListResumeLambda(this.continuation, continuation, 12);
                lambda13.list = list;
                kotlin.Unit unit13 = kotlin.Unit.INSTANCE;
                lambda13.invokeSuspend(unit13);
                return unit13;
            case 13:
                ListResumeLambda lambda14 = new ListResumeLambda(this.continuation, continuation, 13);
                lambda14.list = list;
                kotlin.Unit unit14 = kotlin.Unit.INSTANCE;
                lambda14.invokeSuspend(unit14);
                return unit14;
            case 14:
                ListResumeLambda lambda15 = new ListResumeLambda(this.continuation, continuation, 14);
                lambda15.list = list;
                kotlin.Unit unit15 = kotlin.Unit.INSTANCE;
                lambda15.invokeSuspend(unit15);
                return unit15;
            case 15:
                ListResumeLambda lambda16 = new ListResumeLambda(this.continuation, continuation, 15);
                lambda16.list = list;
                kotlin.Unit unit16 = kotlin.Unit.INSTANCE;
                lambda16.invokeSuspend(unit16);
                return unit16;
            case 16:
                ListResumeLambda lambda17 = new ListResumeLambda(this.continuation, continuation, 16);
                lambda17.list = list;
                kotlin.Unit unit17 = kotlin.Unit.INSTANCE;
                lambda17.invokeSuspend(unit17);
                return unit17;
            case 17:
                ListResumeLambda lambda18 = new ListResumeLambda(this.continuation, continuation, 17);
                lambda18.list = list;
                kotlin.Unit unit18 = kotlin.Unit.INSTANCE;
                lambda18.invokeSuspend(unit18);
                return unit18;
            // Catch-all for variants 18 and up or below 0; the copy is always given variant 18.
            default:
                ListResumeLambda lambda19 = new ListResumeLambda(this.continuation, continuation, 18);
                lambda19.list = list;
                kotlin.Unit unit19 = kotlin.Unit.INSTANCE;
                lambda19.invokeSuspend(unit19);
                return unit19;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Reads the continuation field of this instance, which invoke set from the original
        // instance, so every copy resumes the same target.
        kotlin.coroutines.Continuation cancellableContinuation = continuation;
        switch (this.variant) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // obj is the Unit that invoke passes, which is not a failure value, so this
                // returns and the resume below is reached. A failure value would throw and skip
                // the resume.
                kotlin.ResultKt.throwOnFailure(obj);
                // The list is passed as the raw success value. ServiceComponent's delivery
                // continuation casts it back to List and gives it to its callback.
                cancellableContinuation.resumeWith(list);
                return unit;
            case 1:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 2:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons3 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 3:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons4 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 4:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons5 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Identical to every other case: check obj, resume with the list, return Unit.
                cancellableContinuation.resumeWith(list);
                return unit;
            case 5:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons6 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 6:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons7 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 7:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons8 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 8:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons9 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 9:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons10 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 10:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons11 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 11:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons12 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 12:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons13 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 13:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons14 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 14:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons15 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 15:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons16 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 16:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons17 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 17:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons18 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            // Handles variant 18 and any value outside 0 to 17 with the same steps as the other
            // cases.
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons19 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
        }
    }
}
