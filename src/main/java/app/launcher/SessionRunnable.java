/*
 * Carries one deferred task whose behaviour depends on an integer kind; the four object slots mean
 * different things per kind. Kind 0 launches an intent once a session exists, optionally handing a
 * splash bitmap to a background transfer task first. Kind 1 forwards a launch to an injected
 * component. Any other kind passes an event to a named transport backend and reports the outcome
 * to a callback. The constructors only store values, and all work happens in run().
 */
package app.launcher;

import app.transport.AppComponent3;

import app.consent.SearchDao;
import app.consent.ActionModeCallbackWrapper;
import app.splash.SdkRequest;
import app.splash.SplashScreenStrategy;
import app.splash.ImageSplashStrategy;
import app.splash.SplashImageTransferTask;
import app.browser.LaunchIntentBuilder;
import app.events.EventRequest;
import app.events.EncodedPayload;
import app.callbacks.TransportCallback;
import app.scheduling.EventScheduler;
import app.backend.TransportBackend;
import app.registry.BackendFactory;
import app.executor.EventExecutor;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.androidbrowserhelper.trusted.LauncherActivity;

import java.util.logging.Logger;

public final class SessionRunnable implements Runnable {
    /**
     * Kinds 0 and 1 expect a DiagramRowData here; every other kind expects an EventScheduler.
     */
    public final Object owner;
    public final Object payload;
    public final Object listener;
    public final int kind;
    public final Object target;

    /**
     * Fixes the kind to 1, so run() always takes the forwarding branch with the component in the
     * target slot.
     */
    public SessionRunnable(DiagramRowData rowData, AppComponent3 component, LaunchIntentBuilder intentBuilder, ActionRunnable runnable) {
        this.kind = 1;
        this.owner = rowData;
        this.target = component;
        this.payload = intentBuilder;
        this.listener = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                DiagramRowData diagramRowData = (DiagramRowData) owner;
                ActionModeCallbackWrapper actionModeCallbackWrapper = diagramRowData.session;
                // A session must already exist. Without one, this branch throws instead of
                // launching.
                if (actionModeCallbackWrapper != null) {
                    LaunchIntentBuilder intentBuilder = (LaunchIntentBuilder) payload;
                    ActionRunnable callback = (ActionRunnable) this.listener;
                    SplashScreenStrategy strategy = (SplashScreenStrategy) target;
                    // With no splash strategy the launch happens at once. Otherwise the launch is
                    // wrapped in a continuation that runs after splash handling.
                    if (strategy != null) {
                        BookmarkedSearchItem bookmarkedSearchItem = new BookmarkedSearchItem(diagramRowData, intentBuilder, callback, 0);
                        // Any non-null strategy is cast to the image variant, so another
                        // SplashScreenStrategy type fails here with ClassCastException.
                        ImageSplashStrategy imageStrategy = (ImageSplashStrategy) strategy;
                        if (imageStrategy.shouldTransfer && imageStrategy.splashImage != null) {
                            // Without a FileProvider authority the bitmap cannot be shared, so the
                            // launch proceeds without the splash image instead of failing.
                            if (TextUtils.isEmpty(imageStrategy.fileProviderAuthority)) {
                                Log.w("SplashScreenStrategy", "FileProvider authority not specified, can't transfer splash image.");
                                bookmarkedSearchItem.run();
                                return;
                            }
                            Bitmap bitmap = imageStrategy.splashImage;
                            String transferTarget = imageStrategy.transferTarget;
                            Context context = imageStrategy.context;
                            String authority = imageStrategy.fileProviderAuthority;
                            // The transfer state bundles the application context, bitmap,
                            // authority, session and transfer target, and is also kept on the
                            // strategy as pendingTransfer.
                            SearchDao searchDao = new SearchDao();
                            searchDao.clearAdapter = new SplashImageTransferTask(searchDao);
                            searchDao.database = context.getApplicationContext();
                            searchDao.insertAdapter = bitmap;
                            searchDao.converters = authority;
                            searchDao.deleteAdapter = actionModeCallbackWrapper;
                            searchDao.upsertAdapter = transferTarget;
                            imageStrategy.pendingTransfer = searchDao;
                            // The completion request is attached before execute(), so it is in
                            // place when the task finishes and can run the launch continuation.
                            searchDao.queryAdapter = new SdkRequest(imageStrategy, intentBuilder, bookmarkedSearchItem, 0);
                            ((SplashImageTransferTask) searchDao.clearAdapter).execute(new Void[0]);
                            return;
                        }
                        bookmarkedSearchItem.run();
                        return;
                    }
                    diagramRowData.launch(intentBuilder, callback);
                    return;
                }
                throw new IllegalStateException("mSession is null in launchWhenSessionEstablished");
            case 1:
                DiagramRowData launcherData = (DiagramRowData) owner;
                LauncherActivity launcherActivity = launcherData.activity;
                ((AppComponent3) target).invoke(launcherActivity, (LaunchIntentBuilder) payload, launcherData.launchExtras, (ActionRunnable) this.listener);
                return;
            default:
                EventRequest request = (EventRequest) payload;
                String backendName = request.backendName;
                TransportCallback transportCallback = (TransportCallback) target;
                EncodedPayload event = (EncodedPayload) this.listener;
                EventScheduler eventScheduler = (EventScheduler) owner;
                // A null scheduler throws NullPointerException here, before the try, so that case
                // never reaches the callback.
                eventScheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    BackendFactory backend = eventScheduler.backendRegistry.find(backendName);
                    // An unknown backend name is reported to the callback as an
                    // IllegalArgumentException instead of being thrown.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        transportCallback.onComplete(new IllegalArgumentException(message));
                        return;
                    }
                    EncodedPayload decorated = ((TransportBackend) backend).decorate(event);
                    ((EventExecutor) eventScheduler.executor).post(new SdkRequest(eventScheduler, request, decorated, 3));
                    // Success is reported as soon as post returns; the outcome of the queued work
                    // is not reflected here.
                    transportCallback.onComplete(null);
                    return;
                } catch (Exception exception) {
                    logger.warning("Error scheduling event " + exception.getMessage());
                    transportCallback.onComplete(exception);
                    return;
                }
        }
    }

    /**
     * Stores the slots as given; callers must supply objects that match the casts the chosen kind
     * makes in run().
     */
    public SessionRunnable(Object owner, Object payload, Object target, Object listener, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.target = target;
        this.listener = listener;
    }
}
