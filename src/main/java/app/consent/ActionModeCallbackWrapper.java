package app.consent;

import app.transport.AlertRepository;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.common.internal.I_2;
import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

import app.flight.data.AirportSearchHistory;

import java.util.ArrayList;
import java.util.Iterator;

// The four fields serve several roles: action mode wrapping, DAO access, message queueing and recaptcha retry.
public final class ActionModeCallbackWrapper implements l.a, Continuation {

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
        this.callback = new androidx.collection.b_2(0, 0);
        this.context = new SparseArray();
        this.queue = new androidx.collection.e_2();
        this.menus = new androidx.collection.b_2(0, 0);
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

    @Override
    public boolean a(l.b_2 mode, m.k_2 menu) {
        // a and d share the menus map, so create and prepare for one inner menu receive the same
        // wrapped Menu.
        l.g_2 wrapper = getActionModeWrapper(mode);
        androidx.collection.l_2 map = (androidx.collection.l_2) this.menus;
        Menu newMenu = (Menu) map.get(menu);
        if (newMenu == null) {
            newMenu = new m.A_2((Context) this.context, menu);
            map.put(menu, newMenu);
        }
        return ((ActionMode.Callback) this.callback).onPrepareActionMode(wrapper, newMenu);
    }

    @Override
    public boolean b(l.b_2 mode, MenuItem item) {
        l.g_2 wrapper = getActionModeWrapper(mode);
        // Item wrappers are not cached, so every click gets a new one.
        m.r_2 newItem = new m.r_2((Context) this.context, (K.a) item);
        return ((ActionMode.Callback) this.callback).onActionItemClicked(wrapper, newItem);
    }

    @Override
    public boolean d(l.b_2 mode, m.k_2 menu) {
        l.g_2 wrapper = getActionModeWrapper(mode);
        androidx.collection.l_2 map = (androidx.collection.l_2) this.menus;
        Menu newMenu = (Menu) map.get(menu);
        if (newMenu == null) {
            newMenu = new m.A_2((Context) this.context, menu);
            map.put(menu, newMenu);
        }
        return ((ActionMode.Callback) this.callback).onCreateActionMode(wrapper, newMenu);
    }

    @Override
    public void e(l.b_2 mode) {
        l.g_2 wrapper = getActionModeWrapper(mode);
        ((ActionMode.Callback) this.callback).onDestroyActionMode(wrapper);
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

    /**
     * Modes are matched by identity and null entries are skipped. An unseen mode gets a new
     * wrapper appended, so this method adds at most one wrapper per mode.
     */
    public l.g_2 getActionModeWrapper(l.b_2 mode) {
        ArrayList list = (ArrayList) this.queue;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            l.g_2 wrapper = (l.g_2) list.get(i);
            if (wrapper != null && wrapper.b == mode) {
                return wrapper;
            }
        }
        l.g_2 newWrapper = new l.g_2((Context) this.context, mode);
        list.add(newWrapper);
        return newWrapper;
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

    /**
     * Drains everything queued, then appends a new message with what i and both args 0. That
     * message is therefore always last in the list handed on.
     */
    public void drainAndSend(int i) {
        ArrayList list = new ArrayList();
        ((java.util.concurrent.LinkedBlockingDeque) this.queue).drainTo(list);
        Message message = Message.obtain(null, i, 0, 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "obtain(null, messageCode, 0, 0)");
        list.add(message);
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((kotlin.coroutines.CoroutineContext) this.callback), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AlertRepository(this, list, null));
    }

    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            I_2.j(exception);
            if (zzach.zzb(exception)) {
                // Level 4 is Log.INFO, matching the Log.i call below.
                boolean isLoggable = Log.isLoggable("RecaptchaCallWrapper", 4);
                String tenant = (String) this.callback;
                if (isLoggable) {
                    Log.i("RecaptchaCallWrapper", "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + tenant);
                }
                Task refreshed = ((O.c_2) this.context).c(tenant, Boolean.TRUE, (RecaptchaAction) this.queue);
                task = refreshed.continueWithTask((FlightPriceRequest) this.menus);
            }
        }
        return task;
    }

}
