/*
 * Adapts one Kotlin function object so it can be registered as an androidx Observer. onChanged
 * forwards each value to the function's invoke, getFunctionDelegate hands the function back, and
 * equals and hashCode are taken from the function. Each method casts delegate to the class
 * recorded by kind, so kind and delegate must agree when the adapter is made; a mismatch throws
 * ClassCastException on first use. Because equality goes through the wrapped function, a second
 * adapter built around the same function matches the first wherever observers are compared with
 * equals.
 */
package app.bookmark;

import app.search.MultiCallback;

import androidx.lifecycle.Observer;

import app.nav.DispatchLambda;

import flight.deals.DealsActionLambda;

import app.flight.FlightCallbacks;

import suggester.SuggesterCallback;

import app.watchlist.FlightBookmarkAction;

public final class ObserverFunctionAdapter implements Observer, kotlin.jvm.internal.FunctionAdapter {
    /**
     * Selects the class delegate is cast to: 0 BookmarkSearchListener; 1, 2, 3, 4 and 6
     * MultiCallback; 5 and 7 FlightUiLambda; 8 DealsActionLambda; 9 and 12 FlightActionLambda; 10
     * FlightCallbacks; 13 SuggesterCallback; 14 FlightBookmarkAction; 11 and any other value
     * DispatchLambda.
     */
    public final int kind;

    /**
     * Typed as Lambda so that one adapter class can hold any of these functions; it is never
     * replaced after construction.
     */
    public final kotlin.jvm.internal.Lambda delegate;

    /**
     * Neither argument is checked here. A delegate whose class does not match kind is accepted and
     * fails only when a method below casts it.
     */
    public ObserverFunctionAdapter(kotlin.jvm.internal.Lambda delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Part of the FunctionAdapter contract: equals on another adapter calls this method to reach
     * the function it compares against.
     */
    @Override
    public final kotlin.jvm.functions.Function1 getFunctionDelegate() {
        // Returns delegate as it is, cast to its recorded class. The cast does not change the
        // object, so every kind gives back the very function passed to the constructor.
        switch (kind) {
            case 0: {
                return (BookmarkSearchListener) delegate;
            }

            case 1: {
                // Kinds 1, 2, 3, 4 and 6 all wrap a MultiCallback and behave identically in every
                // method.
                return (MultiCallback) delegate;
            }

            case 2: {
                return (MultiCallback) delegate;
            }

            case 3: {
                return (MultiCallback) delegate;
            }

            case 4: {
                return (MultiCallback) delegate;
            }

            case 5: {
                // Kinds 5 and 7 both hold a FlightUiLambda and behave the same.
                return (FlightUiLambda) delegate;
            }

            case 6: {
                return (MultiCallback) delegate;
            }

            case 7: {
                return (FlightUiLambda) delegate;
            }

            case 8: {
                return (DealsActionLambda) delegate;
            }

            case 9: {
                // Kinds 9 and 12 both hold a FlightActionLambda.
                return (FlightActionLambda) delegate;
            }

            case 10: {
                return (FlightCallbacks) delegate;
            }

            case 11: {
                return (DispatchLambda) delegate;
            }

            case 12: {
                return (FlightActionLambda) delegate;
            }

            case 13: {
                return (SuggesterCallback) delegate;
            }

            case 14: {
                return (FlightBookmarkAction) delegate;
            }

            default: {
                // Kind 11 and every unlisted kind, negatives included, cast to DispatchLambda.
                return (DispatchLambda) delegate;
            }
        }
    }

    /**
     * True only when object is both an Observer and a FunctionAdapter and its function delegate equals delegate.
     * The other side's kind is never compared, so a kind 1 and a kind 2 adapter around the same
     * MultiCallback are equal. null and plain Observers give false.
     */
    @Override
    public final boolean equals(Object object) {
        // Each case checks the other object before casting anything. A non-observer argument
        // therefore returns false even when this adapter's own kind and delegate disagree.
        switch (kind) {
            case 0: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    // The other side's delegate is fetched through its own getFunctionDelegate, so
                    // an adapter of any kind, or any other Observer that is also a
                    // FunctionAdapter, can match.
                    kotlin.jvm.functions.Function1 fn = (kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate();
                    // The result is whatever equals the delegate's class defines. For two distinct
                    // function objects whose class has no equals of its own, it is false even if
                    // they behave alike.
                    isMatch = ((BookmarkSearchListener) delegate).equals(fn);
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 1: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    // Same test as case 0, but with the MultiCallback cast; cases 2, 3, 4 and 6
                    // repeat it unchanged.
                    isMatch = ((MultiCallback) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 2: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    isMatch = ((MultiCallback) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 3: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    isMatch = ((MultiCallback) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 4: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    isMatch = ((MultiCallback) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 5: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    isMatch = ((FlightUiLambda) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 6: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    isMatch = ((MultiCallback) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 7: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    isMatch = ((FlightUiLambda) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 8: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    isMatch = ((DealsActionLambda) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 9: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    isMatch = ((FlightActionLambda) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 10: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    isMatch = ((FlightCallbacks) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 11: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    isMatch = ((DispatchLambda) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 12: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    isMatch = ((FlightActionLambda) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 13: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    isMatch = ((SuggesterCallback) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            case 14: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    isMatch = ((FlightBookmarkAction) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }

            default: {
                boolean isMatch;
                if ((object instanceof Observer) && (object instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    // The default branch compares as a DispatchLambda, so kind 11 and the unlisted
                    // kinds share one equality rule.
                    isMatch = ((DispatchLambda) delegate).equals((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.FunctionAdapter) object).getFunctionDelegate());
                } else {
                    isMatch = false;
                }
                return isMatch;
            }
        }
    }

    @Override
    public final void onChanged(Object value) {
        // Forwards each observed value unchanged and discards what invoke returns, since the
        // observer has no result to give.
        switch (kind) {
            case 0: {
                // The value is passed on as Object, and each delegate handles its type itself. Any
                // exception thrown by the function propagates out of onChanged to whatever
                // dispatched the value.
                BookmarkSearchListener listener = (BookmarkSearchListener) delegate;
                listener.invoke(value);
                break;
            }

            case 1: {
                MultiCallback callback = (MultiCallback) delegate;
                // Cases 2, 3, 4 and 6 forward to the MultiCallback in the same way.
                callback.invoke(value);
                break;
            }

            case 2: {
                MultiCallback callback = (MultiCallback) delegate;
                callback.invoke(value);
                break;
            }

            case 3: {
                MultiCallback callback = (MultiCallback) delegate;
                callback.invoke(value);
                break;
            }

            case 4: {
                MultiCallback callback = (MultiCallback) delegate;
                callback.invoke(value);
                break;
            }

            case 5: {
                FlightUiLambda lambda = (FlightUiLambda) delegate;
                lambda.invoke(value);
                break;
            }

            case 6: {
                MultiCallback callback = (MultiCallback) delegate;
                callback.invoke(value);
                break;
            }

            case 7: {
                FlightUiLambda lambda = (FlightUiLambda) delegate;
                lambda.invoke(value);
                break;
            }

            case 8: {
                DealsActionLambda lambda = (DealsActionLambda) delegate;
                lambda.invoke(value);
                break;
            }

            case 9: {
                FlightActionLambda lambda = (FlightActionLambda) delegate;
                lambda.invoke(value);
                break;
            }

            case 10: {
                FlightCallbacks callbacks = (FlightCallbacks) delegate;
                callbacks.invoke(value);
                break;
            }

            case 11: {
                DispatchLambda lambda = (DispatchLambda) delegate;
                lambda.invoke(value);
                break;
            }

            case 12: {
                FlightActionLambda lambda = (FlightActionLambda) delegate;
                lambda.invoke(value);
                break;
            }

            // Like every case here, this one ends with break, so exactly one delegate is called
            // per value.
            case 13: {
                SuggesterCallback callback = (SuggesterCallback) delegate;
                callback.invoke(value);
                break;
            }

            case 14: {
                FlightBookmarkAction action = (FlightBookmarkAction) delegate;
                action.invoke(value);
                break;
            }

            default: {
                DispatchLambda lambda = (DispatchLambda) delegate;
                lambda.invoke(value);
                break;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses the delegate's hash so that adapters equal under equals also hash equally. A kind 1
        // and a kind 2 adapter around the same MultiCallback give the same hashCode, so a HashSet
        // would keep only one of them.
        switch (kind) {
            case 0: {
                BookmarkSearchListener listener = (BookmarkSearchListener) delegate;
                // Unlike equals, this casts delegate at once, so a delegate of the wrong class
                // throws here on the first call.
                return listener.hashCode();
            }

            case 1: {
                MultiCallback callback = (MultiCallback) delegate;
                return callback.hashCode();
            }

            case 2: {
                MultiCallback callback = (MultiCallback) delegate;
                return callback.hashCode();
            }

            case 3: {
                MultiCallback callback = (MultiCallback) delegate;
                return callback.hashCode();
            }

            case 4: {
                MultiCallback callback = (MultiCallback) delegate;
                return callback.hashCode();
            }

            case 5: {
                FlightUiLambda lambda = (FlightUiLambda) delegate;
                return lambda.hashCode();
            }

            case 6: {
                MultiCallback callback = (MultiCallback) delegate;
                return callback.hashCode();
            }

            case 7: {
                FlightUiLambda lambda = (FlightUiLambda) delegate;
                return lambda.hashCode();
            }

            case 8: {
                DealsActionLambda lambda = (DealsActionLambda) delegate;
                return lambda.hashCode();
            }

            case 9: {
                FlightActionLambda lambda = (FlightActionLambda) delegate;
                return lambda.hashCode();
            }

            case 10: {
                FlightCallbacks callbacks = (FlightCallbacks) delegate;
                return callbacks.hashCode();
            }

            case 11: {
                DispatchLambda lambda = (DispatchLambda) delegate;
                return lambda.hashCode();
            }

            case 12: {
                FlightActionLambda lambda = (FlightActionLambda) delegate;
                return lambda.hashCode();
            }

            case 13: {
                SuggesterCallback callback = (SuggesterCallback) delegate;
                return callback.hashCode();
            }

            case 14: {
                FlightBookmarkAction action = (FlightBookmarkAction) delegate;
                return action.hashCode();
            }

            default: {
                DispatchLambda lambda = (DispatchLambda) delegate;
                // Default hashing, like default equality, goes through DispatchLambda.
                return lambda.hashCode();
            }
        }
    }
}
