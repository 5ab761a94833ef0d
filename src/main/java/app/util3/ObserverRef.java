/*
 * Weak reference to an observer with an active flag that ObserverRegistry switches off.
 */
package app.util3;

import java.lang.ref.WeakReference;

public final class ObserverRef extends WeakReference {
    public boolean active;

    public ObserverRef(Object holder) {
        super(holder);
    }
}
