/*
 * Serves as a component factory whose stored type picks what create() builds. Type 0 assembles a
 * HeartBeatController from container components, and every other type delegates to
 * RemoteConfigRegistrar.a with the stored qualifier and the container.
 */
package heartbeat;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

import library.version.LibraryVersionList;

public final class HeartBeatRegistrar implements ComponentFactory {
    public final int type;
    public final Qualified qualified;

    public HeartBeatRegistrar(final Qualified qualified, final int type) {
        this.type = type;
        this.qualified = qualified;
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.type) {
            default:
                return RemoteConfigRegistrar.a(this.qualified, container);
            case 0:
                // The app's persistence key becomes the storage key, and the set of SharedUtils
                // instances becomes heartBeatInfos, so flush() does nothing while that set is
                // empty; the executor is looked up under the qualifier given at construction.
                return new HeartBeatController((Context)container.get(Context.class), ((FirebaseApp)container.get(FirebaseApp.class)).getPersistenceKey(), container.setOf(Qualified.unqualified(SharedUtils.class)), container.getProvider(LibraryVersionList.class), (Executor)container.get(this.qualified));
        }
    }
}
