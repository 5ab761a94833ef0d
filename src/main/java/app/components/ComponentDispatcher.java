/*
 * Picks a behaviour from the type number fixed at construction. As a component factory, types 0
 * and 2 pass the container to the transport or installations registrar, and any other type builds
 * a b_2 from the container's set of w3.a entries plus one process-wide c_2. As a success
 * continuation it returns an already completed task with a null result. The exception callback
 * does nothing.
 */
package app.components;

import c3.e_2;
import c3.p_2;
import c3.r_2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import g1.h_2;

import java.util.Set;

import library.version.b_2;
import library.version.c_2;

public final class ComponentDispatcher implements e_2, h_2, SuccessContinuation {
    public final int type;

    public ComponentDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void a(Exception exc) {
    }

    @Override
    public final Object d(r_2 container) {
        // Only 0 and 2 have their own cases, so 1 or any other value takes the default branch.
        switch (this.type) {
            case 0:
                return TransportRegistrar.a(container);
            case 2:
                return FirebaseInstallationsRegistrar.a(container);
            default:
                Set versions = container.f(p_2.a(w3.a.class));
                // lazily created shared instance, double-checked
                c_2 instance = c_2.f;
                if (instance == null) {
                    synchronized (c_2.class) {
                        // The second read under the lock matters because another thread may have
                        // stored an instance between the first read and taking the lock. Without
                        // it, two threads could each create a c_2.
                        instance = c_2.f;
                        if (instance == null) {
                            instance = new c_2(0);
                            c_2.f = instance;
                        }
                    }
                }
                return new b_2(versions, instance);
        }
    }

    @Override
    public final Task then(Object obj) {
        // Both branches return the same completed task, so the type has no effect on this
        // callback.
        switch (this.type) {
            case 11:
                return Tasks.forResult(null);
            default:
                return Tasks.forResult(null);
        }
    }
}
