/*
 * Keeps weak, per-key lists of MainViewHolder observers and pushes change maps to them. register
 * adds a fresh reference under a key and, through refsByObserver, switches off any earlier
 * reference of the same observer; unregister switches it off too. notifyObservers delivers to live
 * references and removes switched-off or collected ones from that key's list, so cleanup happens
 * lazily. All three methods lock the class.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

import request.MainViewHolder;

public abstract class ObserverRegistry {
    public static final HashMap observersByKey = new HashMap();
    public static final WeakHashMap refsByObserver = new WeakHashMap();

    public static final synchronized void register(String key, MainViewHolder observer) {
        ObserverRef ref = new ObserverRef(observer);
        ref.active = true;
        WeakHashMap weakHashMap = refsByObserver;
        ObserverRef oldRef = (ObserverRef) weakHashMap.put(observer, ref);
        // Registering an observer again, under any key, deactivates its earlier reference, so only
        // the latest registration delivers to it; the stale entry stays in its list until that key
        // is next notified.
        if (oldRef != null) {
            synchronized (oldRef) {
                oldRef.active = false;
                oldRef.clear();
            }
        }
        HashMap hashMap = observersByKey;
        Object obj = hashMap.get(key);
        if (obj == null) {
            obj = new LinkedList();
            hashMap.put(key, obj);
        }
        ((List) obj).add(ref);
    }

    public static final synchronized void notifyObservers(String key, HashMap changedData) {
        List list = (List) observersByKey.get(key);
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ObserverRef ref = (ObserverRef) iterator.next();
                boolean isActive;
                synchronized (ref) {
                    boolean isActiveInner = ref.active;
                    isActive = isActiveInner;
                    if (isActiveInner) {
                        isActive = ref.get() != null;
                    }
                }
                if (isActive) {
                    // Each observer gets its own shallow copy of changedData, so one observer
                    // replacing entries does not change what the next one receives.
                    HashMap data = new HashMap(changedData);
                    MainViewHolder target = (MainViewHolder) ref.get();
                    if (target != null) {
                        target.onChanged(data);
                        continue;
                    } else {
                        continue;
                    }
                }
                // Inactive or collected observers are dropped from the list.
                synchronized (ObserverRegistry.class) {
                    // The class lock is already held by this synchronized method, so the inner
                    // synchronized block simply re-enters it.
                    iterator.remove();
                }
            }
            list.isEmpty();
        }
    }

    public static final synchronized void unregister(MainViewHolder observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // An observer that was never registered yields null and nothing happens; a deactivated
        // reference is removed from its list on the next notify for that key.
        ObserverRef ref = (ObserverRef) refsByObserver.remove(observer);
        if (ref != null) {
            synchronized (ref) {
                ref.active = false;
                ref.clear();
            }
        }
    }
}
