/*
 * Suspending lambda base: a context-carrying continuation that is also a Kotlin function object
 * whose arity is supplied by the subclass.
 */
package app.coroutines2;

import app.context.Continuation2;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambda extends ContinuationImpl implements FunctionBase {
    private final int arity;

    /**
     * i is the parameter count reported by getArity. The completion's context becomes this
     * lambda's context.
     */
    public SuspendLambda(int i, Continuation2 continuation2) {
        super(continuation2);
        this.arity = i;
    }

    @Override // kotlin.jvm.internal.FunctionBase
    public int getArity() {
        return this.arity;
    }

    public String toString() {
        String renderLambdaToString;
        // Same rule as RestrictedLambda: reflection rendering while there is no completion, and
        // the superclass text once one is set.
        if (getCompletion() == null) {
            renderLambdaToString = Reflection.factory.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(...)");
        } else {
            renderLambdaToString = super.toString();
        }
        return renderLambdaToString;
    }
}
