/*
 * Keeps one tracker's session state and saves it in shared preferences. The constructor restores
 * the last saved session, if there is one, and settles a per-installation user id. startSession
 * then builds each new session from the previous one, saves it, and notifies the listener on a
 * separate thread. loadSessionState reads back what startSession writes under the "session_state"
 * key. Preference reads in the constructor run with StrictMode disk reads allowed, and the earlier
 * thread policy is restored afterwards, even on failure.
 */
package app.tracker;

import android.content.SharedPreferences;
import android.os.StrictMode;

import app.locale.DbUtil;
import app.lang.Intrinsics;
import app.listener.SessionListener;
import app.session.SessionState;
import app.tracking.DispatchingRunnable;

import de.zalmebex.android.flight.app.FlightApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import request.TrackerLogger;

public final class TrackerSession {
    /**
     * Shared by all sessions. The constructor holds its monitor while it reads and then stores the
     * installation user id.
     */
    public static final SessionFactory sessionFactory;
    public int eventIndex;
    public volatile int resumeCount;
    public volatile int pauseCount;
    public Runnable onSessionStart;
    public Runnable onSessionResume;
    public Runnable onSessionPause;
    public Runnable onSessionEnd;
    public SessionListener sessionListener;
    public final AtomicBoolean isBackground;
    /**
     * Starts true and is cleared by startSession, so it stays true only until the first session
     * begins.
     */
    public final AtomicBoolean isFirstEvent;
    /**
     * Both timeouts are held in milliseconds. The constructor converts them with the given
     * TimeUnit, so 30 with SECONDS becomes 30000.
     */
    public final long foregroundTimeout;
    public final long backgroundTimeout;
    /**
     * Starts true; setSuspended stores the inverse of its argument.
     */
    public volatile boolean isActive;
    /**
     * Loaded from storage by the constructor, then replaced by each session that startSession
     * creates. It supplies the next session's index and previous id.
     */
    public SessionState previousSession;
    public final String userId;
    public final SharedPreferences sessionPrefs;
    /**
     * Wall-clock milliseconds, set to the construction time.
     */
    public long lastSessionCheck;

    public TrackerSession(long foregroundTimeout, long backgroundTimeout, TimeUnit timeUnit, FlightApplication context) {
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        Intrinsics.checkNotNullParameter(context, "context");
        this.isBackground = new AtomicBoolean(false);
        this.isFirstEvent = new AtomicBoolean(true);
        this.foregroundTimeout = timeUnit.toMillis(foregroundTimeout);
        this.backgroundTimeout = timeUnit.toMillis(backgroundTimeout);
        this.isActive = true;
        // Each run of characters outside [a-zA-Z0-9_] becomes one "-", so "de.zalmebex.travel-apps"
        // becomes "de-zalmebex-travel-apps".
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9_]+");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        String namespace = pattern.matcher("de.zalmebex.travel-apps").replaceAll("-");
        Intrinsics.checkNotNullExpressionValue(namespace, "replaceAll(...)");
        String sessionVarsName = "snowplow_session_vars_".concat(namespace);
        // The policy returned here is the one that was in force before; the finally block puts it
        // back.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        try {
            HashMap storedState = loadSessionState(context, sessionVarsName);
            if (storedState == null) {
                TrackerLogger.debug("d", "No previous session info available");
            } else {
                this.previousSession = DbUtil.sessionStateFromMap(storedState);
            }
            SessionFactory factory = TrackerSession.sessionFactory;
            SessionState sessionState = this.previousSession;
            String installationUserId;
            synchronized (factory) {
                // With no stored session, or a stored session without a user id, a fresh id is
                // generated, but a value already in the general preferences overrides either one.
                // The lock is held across the read and the synchronous commit, so two sessions
                // built at the same time cannot store different ids.
                if (sessionState == null || (installationUserId = sessionState.userId) == null) {
                    installationUserId = DbUtil.generateId();
                }
                // A stored installation user id wins; otherwise the current one is stored.
                SharedPreferences generalPrefs = context.getSharedPreferences("snowplow_general_vars", 0);
                String storedUserId = generalPrefs.getString("SPInstallationUserId", null);
                if (storedUserId != null) {
                    installationUserId = storedUserId;
                } else {
                    generalPrefs.edit().putString("SPInstallationUserId", installationUserId).commit();
                }
            }
            this.userId = installationUserId;
            // The same preferences file that loadSessionState just read; startSession writes each
            // new state into it.
            SharedPreferences sharedPreferences = context.getSharedPreferences(sessionVarsName, 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            this.sessionPrefs = sharedPreferences;
            this.lastSessionCheck = System.currentTimeMillis();
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
        TrackerLogger.verbose("d", "Tracker Session Object created.");
    }

    public final synchronized void startSession(long timestamp, String eventId) {
        this.isFirstEvent.set(false);
        String sessionId = DbUtil.generateId();
        String startTime = DbUtil.formatTimestamp(timestamp);
        // The event count starts again from 0 for every new session.
        this.eventIndex = 0;
        SessionState sessionState = this.previousSession;
        int sessionIndex;
        String previousId;
        String storage;
        // Example: a previous session with index 4 gives index 5, its session id becomes
        // previousId, and its storage is kept. With no previous session, the index is 1,
        // previousId is null and storage is LOCAL_STORAGE.
        if (sessionState != null) {
            sessionIndex = sessionState.index + 1;
            previousId = sessionState.sessionId;
            storage = sessionState.storage;
        } else {
            storage = "LOCAL_STORAGE";
            previousId = null;
            sessionIndex = 1;
        }
        SessionState sessionState2 = new SessionState(eventId, sessionIndex, startTime, sessionId, previousId, this.userId, storage);
        this.previousSession = sessionState2;
        String jSONObject = new JSONObject(sessionState2.state).toString();
        Intrinsics.checkNotNullExpressionValue(jSONObject, "jsonObject.toString()");
        SharedPreferences.Editor edit = sessionPrefs.edit();
        edit.putString("session_state", jSONObject);
        // apply() writes asynchronously, while previousSession already holds the new state in
        // memory for the next call.
        edit.apply();
        SessionListener listener = this.sessionListener;
        if (listener != null) {
            // The listener runs on its own daemon thread, so startSession, which holds this
            // object's lock, does not wait for it.
            Thread thread = new Thread(new DispatchingRunnable(17, listener, sessionState2));
            thread.setDaemon(true);
            thread.start();
        }
    }

    static {
        sessionFactory = new SessionFactory();
    }

    /**
     * Skips a null Runnable. An Exception thrown by the Runnable is logged and swallowed, so one
     * failing callback does not reach the caller; an Error still propagates.
     */
    public static void runCallback(Runnable runnable) {
        if (runnable != null) {
            try {
                runnable.run();
            } catch (Exception e) {
                TrackerLogger.warn("d", "Session event callback failed");
            }
        }
    }

    /**
     * Returns null when the key is absent or the stored JSON does not parse. Otherwise each
     * top-level key of the JSON object maps to its value, so {"a":1} gives a map holding a mapped
     * to 1.
     */
    public static HashMap loadSessionState(FlightApplication flightApplication, String str) {
        // Saves the caller's policy and restores it afterwards, so calling this inside the
        // constructor's own relaxed section is fine.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        HashMap state;
        try {
            SharedPreferences sharedPreferences = flightApplication.getSharedPreferences(str, 0);
            if (!sharedPreferences.contains("session_state")) {
                return null;
            }
            state = new HashMap<>();
            String stateJson = sharedPreferences.getString("session_state", null);
            JSONObject jsonObject = stateJson != null ? new JSONObject(stateJson) : null;
            Iterator<String> iterator = jsonObject != null ? jsonObject.keys() : null;
            while (iterator != null && iterator.hasNext()) {
                String next = iterator.next();
                state.put(next, jsonObject.get(next));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
        return state;
    }

    public final void setSuspended(boolean suspended) {
        TrackerLogger.logFormatted("d", "Session is suspended: %s", Boolean.valueOf(suspended));
        this.isActive = !suspended;
    }
}
