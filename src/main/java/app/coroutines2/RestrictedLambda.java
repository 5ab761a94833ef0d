/*
 * Restricted-suspension continuation that also serves as a Kotlin function object with a fixed
 * arity.
 */
package app.coroutines2;

import app.context.Continuation2;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class RestrictedLambda extends RestrictedContinuationImpl implements FunctionBase {
    public final int arity;

    public RestrictedLambda(Continuation2 continuation2) {
        super(continuation2);
        // Every instance reports arity 2, whatever the subclass does.
        this.arity = 2;
    }

    @Override // kotlin.jvm.internal.FunctionBase
    public final int getArity() {
        return this.arity;
    }

    public final String toString() {
        String renderLambdaToString;
        // With no completion, the text comes from Kotlin's reflection factory, which renders the
        // lambda's signature. Otherwise the superclass toString is used. The not-null check throws
        // if the factory returns null.
        if (getCompletion() == null) {
            renderLambdaToString = Reflection.factory.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(...)");
        } else {
            renderLambdaToString = super.toString();
        }
        return renderLambdaToString;
    }
}
