/*
 * Passes a binder and its interface descriptor unchanged to its superclass and adds no members.
 */
package app.ipc;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class RemoteServiceProxy extends zza implements EntityAdapter {
    public RemoteServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
