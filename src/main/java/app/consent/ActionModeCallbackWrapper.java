package app.consent;

import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

import app.flight.data.AirportSearchHistory;

import java.util.ArrayList;
import java.util.Iterator;

// The four fields serve several roles: action mode wrapping (LibraryOutlines), DAO access, message queueing and recaptcha retry.
public final class ActionModeCallbackWrapper implements Continuation {

    /**
     * Each role reads these fields through its own casts. callback may be an ActionMode.Callback,
     * an AppDatabase_Impl, a tenant String or a kotlin.coroutines.CoroutineContext. queue may be an ArrayList, a FlightDao, a
     * LinkedBlockingDeque or a RecaptchaAction. Calling a method on an instance filled for a
     * different role throws ClassCastException.
     */
    public Object callback;
    public Object context;
    public Object queue;
    public Object menus;

    public ActionModeCallbackWrapper() {
        this.callback = new androidx.collection.ArrayMap();
        this.context = new SparseArray();
        this.queue = new androidx.collection.LongSparseArray();
        this.menus = new androidx.collection.ArrayMap();
    }

    public ActionModeCallbackWrapper(Object obj, Object obj2, Object obj3, Object obj4) {
        this.callback = obj;
        this.context = obj2;
        this.queue = obj3;
        this.menus = obj4;
    }

    /**
     * Leaves all four fields null, so any method that dereferences a field throws
     * NullPointerException on such an instance.
     */
    public ActionModeCallbackWrapper(int i) {}

    /**
     * Returns the matching message with the greatest getWhen(), or null when no message has the
     * given what. The strict comparison keeps the first of equal times: with whens 5, 9, 9 it
     * picks the first message at 9.
     */
    public static final Message latestMessageWithWhat(ActionModeCallbackWrapper self, ArrayList messages, int i) {
        self.getClass();
        ArrayList filtered = new ArrayList();
        for (Object obj : messages) {
            if (((Message) obj).what == i) {
                filtered.add(obj);
            }
        }
        Iterator it = filtered.iterator();
        Object best = null;
        if (it.hasNext()) {
            best = it.next();
            if (it.hasNext()) {
                long latestWhen = ((Message) best).getWhen();
                do {
                    Object candidate = it.next();
                    long candidateWhen = ((Message) candidate).getWhen();
                    if (latestWhen < candidateWhen) {
                        best = candidate;
                        latestWhen = candidateWhen;
                    }
                } while (it.hasNext());
            }
        }
        return (Message) best;
    }

    public void insertEntry(AirportSearchHistory airportSearchHistory) {
        AppDatabase_Impl db = (AppDatabase_Impl) this.callback;
        // endTransaction() sits in finally, so it runs even when the insert throws.
        // setTransactionSuccessful() is reached only when the insert returns normally.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((EntityInsertAdapter) this.queue).insert(airportSearchHistory);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void enqueueMessage(Message msg) {
        java.util.concurrent.LinkedBlockingDeque queue = (java.util.concurrent.LinkedBlockingDeque) this.queue;
        // offer never blocks. When the deque is at capacity, the message is dropped and only
        // logged.
        if (queue.offer(msg)) {
            Log.d("SessionLifecycleClient", "Queued message " + msg.what + ". Queue size " + queue.size());
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message " + msg.what + ". Dropping.");
        }
    }

    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            Preconditions.checkNotNull(exception);
            if (zzach.zzb(exception)) {
                boolean isLoggable = Log.isLoggable("RecaptchaCallWrapper", Log.INFO);
                String tenant = (String) this.callback;
                if (isLoggable) {
                    Log.i("RecaptchaCallWrapper", "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + tenant);
                }
                Task refreshed = ((O.c_2) this.context).c(tenant, Boolean.TRUE, (RecaptchaAction) this.queue);
                task = refreshed.continueWithTask((FlightQueryBuilder) this.menus);
            }
        }
        return task;
    }

}
