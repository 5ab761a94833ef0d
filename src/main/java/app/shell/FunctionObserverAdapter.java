/*
 * Wraps a one-argument Kotlin function so it can be registered as an Observer: each onChanged
 * value goes to the function unchanged and its result is dropped. The kind is stored, but every
 * branch of every switch does the same thing, so adapters of different kinds behave alike.
 * Equality and hash code both come from the wrapped function, so two adapters around the same
 * function count as one observer wherever equals is used.
 */
package app.shell;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Lambda;

/**
 * Adapter that bridges a {@link Function1} to an {@link Observer}.
 * <ul>
 *     <li>Exposes the wrapped function through {@link #getFunctionDelegate()}.</li>
 *     <li>Equality compares the wrapped function with the other adapter's function.</li>
 *     <li>Hash code delegates to the wrapped {@code function}.</li>
 * </ul>
 *
 * @see Observer
 * @see Function1
 */
public final class FunctionObserverAdapter implements Observer, FunctionAdapter {

    /**
     * Selects a switch branch in each method; any int is accepted, and values above 11 or below 0
     * fall to the default branch.
     */
    public final int kind;
    /**
     * Kept as Lambda, so the constructor's cast throws ClassCastException for a Function1 that
     * does not extend Lambda; each method casts it back to Function1 to call it.
     */
    public final Lambda function;

    public FunctionObserverAdapter(int i, Function1 function1) {
        this.kind = i;
        // Kinds 1 to 12 and all others store the same cast function; the branch taken has no
        // effect on the result.
        switch (i) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                // Casting does no null check; a null function is stored and throws only on first
                // use in onChanged, equals or hashCode.
                this.function = (Lambda) function1;
                break;
            default:
                this.function = (Lambda) function1;
                break;
        }
    }

    /**
     * Returns the wrapped function itself, which is what equals on another adapter compares
     * against.
     */
    @Override
    public final Function1 getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return (Function1) this.function;
            case 1:
                return (Function1) this.function;
            case 2:
                return (Function1) this.function;
            case 3:
                return (Function1) this.function;
            case 4:
                return (Function1) this.function;
            case 5:
                return (Function1) this.function;
            case 6:
                return (Function1) this.function;
            case 7:
                return (Function1) this.function;
            case 8:
                return (Function1) this.function;
            case 9:
                return (Function1) this.function;
            case 10:
                return (Function1) this.function;
            case 11:
                return (Function1) this.function;
            default:
                return (Function1) this.function;
        }
    }

    @Override
    public final boolean equals(Object obj) {

        switch (this.kind) {
            case 0:
                // Matches any Observer that is also a FunctionAdapter, not only this class, when
                // its delegate equals the wrapped function; null and other types give false.
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    /**
     * Passes the observed value, possibly null, straight to the function; whether null is accepted
     * depends on that function.
     */
    @Override
    public final void onChanged(Object obj) {

        int i = this.kind;

        switch (i) {
            case 0: {
                ((Function1) this.function).invoke(obj);
                return;
            }
            case 1: {
                ((Function1) this.function).invoke(obj);
                return;
            }
            case 2: {
                ((Function1) this.function).invoke(obj);
                return;
            }
            case 3: {
                ((Function1) this.function).invoke(obj);
                return;
            }
            case 4: {
                ((Function1) this.function).invoke(obj);
                return;
            }
            case 5: {
                ((Function1) this.function).invoke(obj);
                return;
            }
            case 6: {
                ((Function1) this.function).invoke(obj);
                return;
            }
            case 7: {
                ((Function1) this.function).invoke(obj);
                return;
            }
            case 8: {
                ((Function1) this.function).invoke(obj);
                return;
            }
            case 9: {
                ((Function1) this.function).invoke(obj);
                return;
            }
            case 10: {
                ((Function1) this.function).invoke(obj);
                return;
            }
            case 11: {
                ((Function1) this.function).invoke(obj);
                return;
            }
            default: {
                ((Function1) this.function).invoke(obj);
                return;
            }
        }
    }

    /**
     * Uses the function's hash, in line with equals: two adapters equal by their functions also
     * share a hash code.
     */
    @Override
    public final int hashCode() {

        switch (this.kind) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            case 2:
                return this.function.hashCode();
            case 3:
                return this.function.hashCode();
            case 4:
                return this.function.hashCode();
            case 5:
                return this.function.hashCode();
            case 6:
                return this.function.hashCode();
            case 7:
                return this.function.hashCode();
            case 8:
                return this.function.hashCode();
            case 9:
                return this.function.hashCode();
            case 10:
                return this.function.hashCode();
            case 11:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
