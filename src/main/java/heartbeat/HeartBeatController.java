/*
 * Keeps what is needed to record heartbeats: a storage holder built from the context and a key,
 * the set of registered heartbeat sources, a user-agent provider and an executor. flush() runs a
 * HeartBeatStorageTask in mode 1 on the executor, but only when at least one source is registered
 * and the device user is unlocked; otherwise it schedules nothing.
 */
package heartbeat;

import android.content.Context;

import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements HeartBeatInfo, UserAgentPublisher {
    public final Set heartBeatInfos;
    public final Executor executor;
    public final S2.d_2 storage;

    public final Provider userAgentProvider;

    public final Context context;

    public HeartBeatController(Context context, String test, Set heartBeatInfos, Provider userAgentProvider, Executor executor) {
        this.storage = new S2.d_2(context, test);
        this.heartBeatInfos = heartBeatInfos;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    public final void flush() {
        if (this.heartBeatInfos.size() <= 0) {
            Tasks.forResult(null);
            return;
        }

        // isUserUnlocked reports false until the user first unlocks the device after boot, so no
        // write is attempted before then.
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            Tasks.forResult(null);
            return;
        }

        // Mode 1 takes the task's default branch, which appends the current time and the agent
        // string to storage while holding this controller's lock.
        HeartBeatStorageTask task = new HeartBeatStorageTask(this, 1);
        Tasks.call(this.executor, task);
    }
}
