/*
 * Wraps a ScopedProvider so the delegate's result is obtained once, cached, and returned on every
 * later call from any thread.
 */
package app.injection;

import di.Factory;

public final class SingletonProvider implements Factory {
    /**
     * Sentinel for a value not yet computed, so a null returned by the delegate is cached like any
     * other value.
     */
    public static final Object UNSET = new Object();
    public volatile ScopedProvider delegate;
    public volatile Object instance;

    public static Factory of(ScopedProvider delegate) {
        if ((Object) delegate instanceof SingletonProvider) {
            return delegate;
        }
        SingletonProvider provider = new SingletonProvider();
        provider.instance = UNSET;
        provider.delegate = delegate;
        return provider;
    }

    // Double-checked locking: the delegate is asked once, then released.
    @Override
    public final Object get() {
        Object tmp = this.instance;
        if (tmp == UNSET) {
            synchronized (this) {
                tmp = this.instance;
                if (tmp == UNSET) {
                    tmp = this.delegate.get();
                    // Re-reading instance catches a nested get made from inside delegate.get that
                    // already stored a value; a different object there means two instances were
                    // made, and that throws.
                    Object obj = this.instance;
                    if (obj != UNSET && obj != tmp) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + tmp + ". This is likely due to a circular dependency.");
                    }
                    this.instance = tmp;
                    this.delegate = null;
                }
            }
        }
        return tmp;
    }
}
