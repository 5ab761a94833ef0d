package app.consent;

import java.util.List;

/**
 * Every variant does the same thing. The number is only copied into the new instance, and every
 * branch resumes the continuation with list.
 */
public final class ListResumeLambda extends I6.i_2 implements P6.d_2 {
    public final int variant;
    public final G6.k_2 continuation;
    public List list;

    public ListResumeLambda(G6.k_2 cancellableContinuation, G6.d_2 continuation, int i) {
        this.variant = i;
        this.continuation = cancellableContinuation;
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call builds a new instance that shares this continuation and gives it the list. It
        // then runs invokeSuspend at once and returns unit without suspending.
        int i = this.variant;
        N7.B_2 coroutineScope = (N7.B_2) obj;
        List list = (List) obj2;
        G6.d_2 continuation = (G6.d_2) obj3;
        // Cases 0 to 17 keep their number, but the default builds variant 18. An instance with
        // variant 25 therefore yields a copy with variant 18. Since all variants resume with the
        // list, the result is the same. A variant meant to behave differently needs a case here
        // and in invokeSuspend.
        switch (i) {
            case 0:
                ListResumeLambda lambda = new ListResumeLambda(this.continuation, continuation, 0);
                lambda.list = (List) list;
                C6.n_2 unit = C6.n_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            case 1:
                ListResumeLambda lambda2 = new ListResumeLambda(this.continuation, continuation, 1);
                lambda2.list = (List) list;
                C6.n_2 unit2 = C6.n_2.a;
                lambda2.invokeSuspend(unit2);
                return unit2;
            case 2:
                ListResumeLambda lambda3 = new ListResumeLambda(this.continuation, continuation, 2);
                lambda3.list = (List) list;
                C6.n_2 unit3 = C6.n_2.a;
                lambda3.invokeSuspend(unit3);
                return unit3;
            case 3:
                ListResumeLambda lambda4 = new ListResumeLambda(this.continuation, continuation, 3);
                lambda4.list = (List) list;
                C6.n_2 unit4 = C6.n_2.a;
                lambda4.invokeSuspend(unit4);
                return unit4;
            case 4:
                ListResumeLambda lambda5 = new ListResumeLambda(this.continuation, continuation, 4);
                lambda5.list = (List) list;
                C6.n_2 unit5 = C6.n_2.a;
                lambda5.invokeSuspend(unit5);
                return unit5;
            case 5:
                ListResumeLambda lambda6 = new ListResumeLambda(this.continuation, continuation, 5);
                lambda6.list = (List) list;
                C6.n_2 unit6 = C6.n_2.a;
                lambda6.invokeSuspend(unit6);
                return unit6;
            case 6:
                ListResumeLambda lambda7 = new ListResumeLambda(this.continuation, continuation, 6);
                lambda7.list = (List) list;
                C6.n_2 unit7 = C6.n_2.a;
                lambda7.invokeSuspend(unit7);
                return unit7;
            case 7:
                ListResumeLambda lambda8 = new ListResumeLambda(this.continuation, continuation, 7);
                lambda8.list = (List) list;
                C6.n_2 unit8 = C6.n_2.a;
                lambda8.invokeSuspend(unit8);
                return unit8;
            case 8:
                ListResumeLambda lambda9 = new ListResumeLambda(this.continuation, continuation, 8);
                lambda9.list = (List) list;
                C6.n_2 unit9 = C6.n_2.a;
                lambda9.invokeSuspend(unit9);
                return unit9;
            case 9:
                ListResumeLambda lambda10 = new ListResumeLambda(this.continuation, continuation, 9);
                lambda10.list = (List) list;
                C6.n_2 unit10 = C6.n_2.a;
                lambda10.invokeSuspend(unit10);
                return unit10;
            case 10:
                ListResumeLambda lambda11 = new ListResumeLambda(this.continuation, continuation, 10);
                lambda11.list = (List) list;
                C6.n_2 unit11 = C6.n_2.a;
                lambda11.invokeSuspend(unit11);
                return unit11;
            case 11:
                ListResumeLambda lambda12 = new ListResumeLambda(this.continuation, continuation, 11);
                lambda12.list = (List) list;
                C6.n_2 unit12 = C6.n_2.a;
                lambda12.invokeSuspend(unit12);
                return unit12;
            case 12:
                ListResumeLambda lambda13 = new ListResumeLambda(this.continuation, continuation, 12);
                lambda13.list = (List) list;
                C6.n_2 unit13 = C6.n_2.a;
                lambda13.invokeSuspend(unit13);
                return unit13;
            case 13:
                ListResumeLambda lambda14 = new ListResumeLambda(this.continuation, continuation, 13);
                lambda14.list = (List) list;
                C6.n_2 unit14 = C6.n_2.a;
                lambda14.invokeSuspend(unit14);
                return unit14;
            case 14:
                ListResumeLambda lambda15 = new ListResumeLambda(this.continuation, continuation, 14);
                lambda15.list = (List) list;
                C6.n_2 unit15 = C6.n_2.a;
                lambda15.invokeSuspend(unit15);
                return unit15;
            case 15:
                ListResumeLambda lambda16 = new ListResumeLambda(this.continuation, continuation, 15);
                lambda16.list = (List) list;
                C6.n_2 unit16 = C6.n_2.a;
                lambda16.invokeSuspend(unit16);
                return unit16;
            case 16:
                ListResumeLambda lambda17 = new ListResumeLambda(this.continuation, continuation, 16);
                lambda17.list = (List) list;
                C6.n_2 unit17 = C6.n_2.a;
                lambda17.invokeSuspend(unit17);
                return unit17;
            case 17:
                ListResumeLambda lambda18 = new ListResumeLambda(this.continuation, continuation, 17);
                lambda18.list = (List) list;
                C6.n_2 unit18 = C6.n_2.a;
                lambda18.invokeSuspend(unit18);
                return unit18;
            default:
                ListResumeLambda lambda19 = new ListResumeLambda(this.continuation, continuation, 18);
                lambda19.list = (List) list;
                C6.n_2 unit19 = C6.n_2.a;
                lambda19.invokeSuspend(unit19);
                return unit19;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        C6.n_2 unit = C6.n_2.a;
        // Every copy made from one instance holds the same continuation, and each invoke call
        // resumes it again.
        G6.k_2 cancellableContinuation = continuation;
        switch (this.variant) {
            case 0:
                H6.a coroutineSingletons = H6.a.COROUTINE_SUSPENDED;
                // This runs before resuming; if it throws, the continuation is not resumed.
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 1:
                H6.a coroutineSingletons2 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 2:
                H6.a coroutineSingletons3 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 3:
                H6.a coroutineSingletons4 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 4:
                H6.a coroutineSingletons5 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 5:
                H6.a coroutineSingletons6 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 6:
                H6.a coroutineSingletons7 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 7:
                H6.a coroutineSingletons8 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 8:
                H6.a coroutineSingletons9 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 9:
                H6.a coroutineSingletons10 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 10:
                H6.a coroutineSingletons11 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 11:
                H6.a coroutineSingletons12 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 12:
                H6.a coroutineSingletons13 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 13:
                H6.a coroutineSingletons14 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 14:
                H6.a coroutineSingletons15 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 15:
                H6.a coroutineSingletons16 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 16:
                H6.a coroutineSingletons17 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            case 17:
                H6.a coroutineSingletons18 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
            default:
                H6.a coroutineSingletons19 = H6.a.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                cancellableContinuation.resumeWith(list);
                return unit;
        }
    }
}
