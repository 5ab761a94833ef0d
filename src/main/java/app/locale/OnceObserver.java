/*
 * A LiveData observer that passes its first value to the callback and then unregisters itself from
 * the LiveData it was built with, so observeOnce delivers at most one value.
 */
package app.locale;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnceObserver implements Observer {
    public final Lambda $callback;
    public final LiveData $this_observeOnce;

    public OnceObserver(Function1 callback, LiveData owner) {
        // The callback must be a Kotlin Lambda, or this cast throws ClassCastException.
        this.$callback = (Lambda) callback;
        this.$this_observeOnce = owner;
    }

    @Override
    public final void onChanged(Object p0) {
        ((Function1) this.$callback).invoke(p0);
        // Removal happens after the callback returns, so if the callback throws, the observer
        // stays registered.
        this.$this_observeOnce.removeObserver(this);
    }
}
