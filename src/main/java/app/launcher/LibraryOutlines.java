/*
 * Roles of app/launcher/ActionRunnable.java that the app's code never creates: library internals
 * outlined into the same switch (kinds 0, 3 to 11 and 13: the trusted web activity launcher, a fragment
 * menu refresh, the activity's one-time runnable and back-press dispatch, ActivityRecreator's
 * recreate, ProcessLifecycleOwner's pause/stop, Firebase Messaging's preference queue and its late
 * intent, Snowplow's emitter, EmojiCompat's font load, the transport runtime's
 * work rescheduler). They name classes and members that neither the tree nor a served jar holds or
 * exposes (androidx.fragment.app.K_2, androidx.activity.l_2/n_2, the package-private
 * ActivityRecreator, ...). Moved here unchanged with their imports; this file stays out of the build.
 */
package app.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import androidx.core.app.ActivityRecreator;
import androidx.fragment.app.K_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.google.androidbrowserhelper.trusted.LauncherActivity;
import com.google.firebase.messaging.o_2;
import com.google.firebase.messaging.z_2;
import app.results.PriceResult;
import app.transport.CallbackDispatcher;
import app.util.UtilRunnable;
import app.tracking5.TrackingEvent;
import app.emission.EmissionTask;
import app.tracing.Trace;
import app.common.FontRequestResult;
import app.common.Lazy;
import app.typeface.TypefaceCompat;
import app.buffer.BufferUtils;
import app.emoji.FontRequestWorker;
import app.factory.TransportFactory;
import app.executor.EventExecutor;
import request.TrackerLogger;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class LibraryOutlines {
    public Object argument;
    public int type;

    /**
     * Loads the font and hands the result to the worker's callback, or hands it the failure. A
     * null callback means nobody is waiting, so the fetch is skipped.
     */
    private final void loadEmojiFont() {
        FontRequestWorker fontRequestWorker = (FontRequestWorker) this.argument;
        synchronized (fontRequestWorker.lock) {
            if (fontRequestWorker.callback == null) {
                return;
            }
        }
        try {
            FontRequestResult result = fontRequestWorker.fetchFont();
            int resultCode = result.resultCode;
            // The empty block only waits for any current holder of the lock to let go before going
            // on.
            if (resultCode == 2) {
                // Waits for any other holder of the lock to finish.
                synchronized (fontRequestWorker.lock) {
                }
            }
            // Any non-zero code, including 2, ends in the catch below and reaches onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            o_2 metadata;
            try {
                // The sections are nested, and each endSection sits in a finally so begin and end
                // stay paired even when opening the file fails.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Typeface typeface = TypefaceCompat.impl.createFromFontInfo(fontRequestWorker.context, new FontRequestResult[]{result}, 0);
                MappedByteBuffer buffer = BufferUtils.mapFile(fontRequestWorker.context, result.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new o_2(typeface, BufferUtils.readMetadata(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read and called under the lock, so it cannot change between the null
            // check and the call.
            synchronized (fontRequestWorker.lock) {
                PriceResult loadedCallback = fontRequestWorker.callback;
                if (loadedCallback != null) {
                    loadedCallback.onLoaded(metadata);
                }
            }
            fontRequestWorker.cleanup();
        } catch (Throwable error) {
            synchronized (fontRequestWorker.lock) {
                PriceResult failedCallback = fontRequestWorker.callback;
                if (failedCallback != null) {
                    failedCallback.onFailed(error);
                }
            }
            fontRequestWorker.cleanup();
        }
    }

    public final void run() {
        int type = this.type;
        Object obj = this.argument;
        switch (type) {
            case 0:
                ((LauncherActivity) obj).e = true;
                return;
            case 3:
                ((K_2) obj).invalidateMenu();
                return;
            case 4:
                // Runs the stored runnable at most once, then clears the field so a later run does
                // nothing. If the runnable throws, the field is not cleared.
                androidx.activity.l_2 holder = (androidx.activity.l_2) obj;
                Runnable runnable = holder.e;
                if (runnable != null) {
                    runnable.run();
                    holder.e = null;
                    return;
                }
                return;
            case 5:
                androidx.activity.n_2.a((androidx.activity.n_2) obj);
                return;
            case 6:
                Activity activity = (Activity) obj;
                // A finishing activity is left alone rather than recreated.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 28 and above recreate directly with no reflection.
                    if (sdkInt >= 28) {
                        activity.recreate();
                        return;
                    }
                    // On 26 and 27 the reflective path needs f, and every level needs e or d.
                    // Otherwise this skips straight to the plain recreate.
                    boolean relaunchApi = sdkInt == 26 || sdkInt == 27;
                    Method method = ActivityRecreator.f;
                    if ((!relaunchApi || method != null) && (ActivityRecreator.e != null || ActivityRecreator.d != null)) {
                        try {
                            // Both reflective reads must be non-null. A null from either, or any
                            // throw, drops to the plain recreate.
                            Object token = ActivityRecreator.c.get(activity);
                            if (token != null) {
                                Object activityThread = ActivityRecreator.b.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    ActivityRecreator.LifecycleCheckCallbacks callbacks = new ActivityRecreator.LifecycleCheckCallbacks(activity);
                                    // The callbacks are registered before the recreate so they see
                                    // its lifecycle events.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = ActivityRecreator.g;
                                    handler.post(new UtilRunnable(26, callbacks, token));
                                    try {
                                        if (relaunchApi) {
                                            method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Posted in finally, so this runs even when invoke or
                                        // recreate throws.
                                        handler.post(new UtilRunnable(27, application, callbacks));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable failure) {
                            // Falls back to a plain recreate below.
                        }
                    }
                    activity.recreate();
                    return;
                }
                return;
            case 7:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) obj;
                int resumedCount = processLifecycleOwner.e;
                LifecycleRegistry lifecycleRegistry = processLifecycleOwner.i;
                // ON_PAUSE goes out only when e is 0, and f records that it did. ON_STOP then
                // needs both d at 0 and f set, so it never comes before the pause.
                if (resumedCount == 0) {
                    processLifecycleOwner.f = true;
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processLifecycleOwner.d == 0 && processLifecycleOwner.f) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.g = true;
                    return;
                }
                return;
            case 8:
                Lazy lazy = (Lazy) obj;
                // The queue's lock keeps it from changing while it is written out.
                synchronized ((ArrayDeque) lazy.queue) {
                    SharedPreferences.Editor editor = ((SharedPreferences) lazy.preferences).edit();
                    String key = (String) lazy.key;
                    StringBuilder sb = new StringBuilder();
                    // Every entry is followed by the separator, trailing one included: ["a","b"]
                    // with "," is stored as "a,b,".
                    for (String entry : (ArrayDeque<String>) lazy.queue) {
                        sb.append(entry);
                        sb.append((String) lazy.separator);
                    }
                    // commit writes synchronously and is still inside the lock.
                    editor.putString(key, sb.toString()).commit();
                }
                return;
            case 9:
                z_2 request = (z_2) obj;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.getAction() + " finishing.");
                request.b.trySetResult(null);
                return;
            case 10:
                EmissionTask emissionTask = (EmissionTask) obj;
                AtomicBoolean atomicBoolean = emissionTask.emitting;
                // Only one run can emit at a time; an overlapping run sees true and returns at
                // once.
                if (atomicBoolean.compareAndSet(false, true)) {
                    try {
                        emissionTask.prepareEmission();
                        emissionTask.emit((TrackingEvent) emissionTask.eventSource.get());
                        return;
                    } catch (Throwable error) {
                        Object[] logArgs = {error};
                        // The flag is reset on error so a later run can try again. On success it
                        // stays set here.
                        atomicBoolean.set(false);
                        TrackerLogger.log(emissionTask.tag, "Received error during emission process: %s", logArgs);
                        return;
                    }
                }
                return;
            case 11:
                loadEmojiFont();
                return;
            case 13:
                TransportFactory transportFactory = (TransportFactory) obj;
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(transportFactory, 24);
                ((EventExecutor) transportFactory.executor).post(callbackDispatcher);
                return;
        }
    }
}
