/*
 * Runs one of many small jobs chosen by taskId, each reading its inputs from the owner and payload
 * objects cast to the types that branch expects. Branches cover executor chaining, one-time result
 * delivery, thread setup, consent callbacks and an analytics pipeline. Task 19 walks queued event
 * batches through processEvent, which builds a payload, enriches it with rule output and context
 * entities, filters it and then schedules task 14 on the storage object so the payload is stored
 * and emission may start. Any taskId without its own case runs the consent branch, which turns
 * accepted vendor and purpose ids into switches for several trackers and stored settings.
 */
package app.tracking;

import executor.SegmentDao;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;

import app.consent.FlightQueryBuilder;

import navigation.NavigationAction;
import navigation.InvokeContinuation;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.tracking2.AnalyticsTracker;
import callbacks.SessionCallback;
import app.locale.DbUtil;
import components.DeferredResult;
import components.ResultQueue;
import concurrent.ScheduledTask;
import concurrent.ThreadConfig;
import consent.ConsentManager;
import consent.ConsentWebClient;
import emission.ErrorHandler;
import emission.EventDispatcher;
import emission.EventStorage;
import entities.ScreenContext;
import app.events.EventTracker;
import fonts.FontApplier;
import format.MessageFormatter;
import futures.TaskSource;
import gdpr.ConsentData;
import app.util2.AppUtils;
import callback.ResultCallback;
import inject.ResultValue;
import input.EventSource;
import launcher.LaunchTask;
import app.logging.Logger2;
import network.RequestSender;
import app.coroutines.ListenerAdapter;
import app.coroutines.OnboardingFlow;
import payloads.Entity;
import payloads.EventPayload;
import rules.EventRule;
import session.SessionState;
import app.startup.FlightAppSettings;
import shared.ActivityTransition;
import shared.TrackerPayloadBuilder;
import state.Callback2;
import store.ConsentDetail;
import store.ConsentValue;
import store.UserConsents;
import strings.Utils2;
import trackers.DeviceInfo;
import request.EntityBatch;
import trackers.SecondaryViewHolder;
import request.TrackerLogger;

import com.adjust.sdk.Adjust;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.gtm.zzbx;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.WhenReadyHandler;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyHandler;
import com.lorrefen.gdpr_cmplibrary.ConsentLibException;
import com.lorrefen.gdpr_cmplibrary.exception.WebViewException;

import de.zalmebex.android.flight.app.FlightApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;

// One runnable for many small tasks; taskId selects what to do with owner and payload.
public final class EventTask implements Runnable {
    /**
     * Selects the branch in run; values 0 to 22 have their own case and every other value,
     * including negatives, runs the consent-ready default branch.
     */
    public final int taskId;
    /**
     * Object the chosen branch acts on or reads from; its runtime type must match the cast in that
     * branch, or run fails with a ClassCastException.
     */
    public final Object owner;
    /**
     * Second input whose meaning depends on taskId, such as a command to run, a result value, an
     * event payload or, for task 19, the tracker whose settings shape the payloads.
     */
    public final Object payload;

    /**
     * Stores the three values unchanged; nothing is checked until run casts them for the selected
     * branch.
     */
    public EventTask(int taskId, Object owner, Object payload) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Fallback for vendorConsent in the default branch when its three conditions are not all
        // met.
        boolean defaultConsent = false;
        switch (this.taskId) {
            case 0: {
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.owner;
                // Calling getClass only forces a NullPointerException when the owner is null; its
                // result is not used, here or in the other branches that do the same.
                profileInstallerInitializer.getClass();
                // On API 28 and above the handler comes from DiagramRowData.createAsync for the
                // main looper; older versions get a plain Handler on the main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? DiagramRowData.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                Random random = new Random();
                // The delay is 5000 plus nextInt(1000), since Math.max(1000, 1) is always 1000, so
                // the payload context is handed to AppComponent2 between 5000 and 5999 ms later.
                handler.postDelayed(new AppComponent2((Context) this.payload, 0), random.nextInt(Math.max(1000, 1)) + 5000);
                return;
            }
            case 1: {
                Runnable runnable = (Runnable)this.owner;
                // Owner is the command and payload the executor here, the reverse of task 16.
                Intrinsics.checkNotNullParameter(runnable, "$command");
                SegmentDao executor = (SegmentDao) this.payload;
                Intrinsics.checkNotNullParameter(executor, "this$0");
                // scheduleNext sits in finally so the executor moves on to its next command even
                // when this one throws; the exception still propagates afterwards.
                try {
                    runnable.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 2:
                ((FontApplier)this.owner).applyTypeface((Typeface) this.payload);
                return;
            case 3: {
                ActivityTransition activityTransition = (ActivityTransition)this.owner;
                activityTransition.getClass();
                ((LaunchTask) this.payload).run();
                // The launch runs first, then overridePendingTransition(0, 0) asks Android for no
                // enter or exit animation on the transition it just started.
                activityTransition.activity.overridePendingTransition(0, 0);
                return;
            }
            case 4: {
                DispatchQueue dispatchQueue = (DispatchQueue)this.owner;
                Intrinsics.checkNotNullParameter(dispatchQueue, "this$0");
                Runnable runnable = (Runnable) this.payload;
                Intrinsics.checkNotNullParameter(runnable, "$runnable");
                // offer returning false means the queue refused the runnable, and that case throws
                // instead of dropping it; after a successful offer drainQueue runs so the new
                // entry gets processed.
                if (dispatchQueue.queue.offer(runnable)) {
                    dispatchQueue.drainQueue();
                    return;
                } else {
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }
            }
            case 5: {
                DeferredResult deferredResult = (DeferredResult)this.owner;
                ResultValue resultValue = (ResultValue)this.payload;
                // A result may be provided once: provider is compared with the UNSET marker, and
                // any later call finds it set and throws IllegalStateException.
                if (deferredResult.provider == DeferredResult.UNSET) {
                    ResultCallback callback;
                    // The callback is read and cleared and the value stored under the object's
                    // lock; onProvided is then called after the lock is released, so the callback
                    // never runs while holding it.
                    synchronized (deferredResult) {
                        callback = deferredResult.callback;
                        deferredResult.callback = null;
                        deferredResult.provider = resultValue;
                    }
                    callback.onProvided(resultValue);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            }
            case 6: {
                ResultQueue resultQueue = (ResultQueue)this.owner;
                ResultValue resultValue = (ResultValue)this.payload;
                synchronized (resultQueue) {
                    // A null values list means results are not being collected yet, so the
                    // provider is kept in pendingProviders for later; otherwise it is resolved at
                    // once with get() and its value appended.
                    if (resultQueue.values == null) {
                        resultQueue.pendingProviders.add(resultValue);
                    } else {
                        resultQueue.values.add(resultValue.get());
                    }
                    return;
                }
            }
            case 7: {
                final NavigationAction action = (NavigationAction)this.owner;
                final Intent intent = (Intent)this.payload;
                action.getClass();
                // handleIntent is static, so the action object is only null-checked and the intent
                // alone decides what happens.
                NavigationAction.handleIntent(intent);
                return;
            }
            case 8: {
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.payload;
                F1.i_2 staticState = FirebaseMessaging.l;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging)this.owner;
                firebaseMessaging.getClass();
                // Any exception from the call completes the task source exceptionally instead of
                // escaping run, so whoever waits on the task sees the failure.
                try {
                    taskCompletionSource.setResult(firebaseMessaging.a());
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
                return;
            }
            case 9: {
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.payload;
                com.google.firebase.messaging.l_2 resultSource = (com.google.firebase.messaging.l_2)this.owner;
                // Same completion pattern as task 8, with the owner as the value source.
                try {
                    taskCompletionSource.setResult(resultSource.a());
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
                return;
            }
            case 10:
                WhenReadyHandler.a((WhenReadyHandler)this.owner, (SFMCSdk)this.payload);
                return;
            case 11:
                ModuleReadyHandler.a((ModuleReadyHandler)this.owner, (ModuleInterface)this.payload);
                return;
            case 12: {
                // Priority and StrictMode policy are applied to the thread executing this task
                // before the payload runs, so the payload runs under them; a null policy leaves
                // the thread's current policy in place.
                ThreadConfig config = (ThreadConfig)this.owner;
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy threadPolicy = config.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable)this.payload).run();
                return;
            }
            case 13: {
                Callable callable = (Callable)this.owner;
                // The payload's source field is cast to ScheduledTask and used as the TaskSource
                // that receives the callable's result or its exception.
                TaskSource taskSource = (ScheduledTask)((FlightQueryBuilder)this.payload).source;
                try {
                    taskSource.set(callable.call());
                } catch (Exception exception) {
                    taskSource.setException(exception);
                }
                return;
            }
            case 14: {
                EventStorage storage = (EventStorage) this.owner;
                EventPayload eventPayload = (EventPayload) this.payload;
                Intrinsics.checkNotNullParameter(storage, "this$0");
                InvokeContinuation eventStore = storage.eventStore;
                eventStore.getClass();
                // When the store is not open the payload is parked in pendingEvents under the
                // store's lock; otherwise open() is called and the payload inserted into the
                // store.
                if(!eventStore.isOpen())
                    synchronized (eventStore) {
                        ((ArrayList) eventStore.pendingEvents).add(eventPayload);
                    }
                else {
                    eventStore.open();
                    eventStore.insert(eventPayload);
                }

                // The count comes from where the event just went: rows of the events table when
                // the store is open, else the size of the pending list.
                InvokeContinuation eventStore2 = storage.eventStore;
                long eventCount;
                if(eventStore2.isOpen()) {
                    eventStore2.open();
                    eventCount = DatabaseUtils.queryNumEntries((SQLiteDatabase) eventStore2.database, "events");
                } else {
                    eventCount = ((ArrayList)eventStore2.pendingEvents).size();
                }
                // bufferOption maps to an emission threshold: 1 gives 1, 2 keeps 10 and 3 gives
                // 25; any other value reaches throw null, which raises a NullPointerException.
                int bufferSize = 10;
                switch(storage.bufferOption) {
                    case 1:
                        bufferSize = 1;
                        break;
                    case 2:
                        break;
                    case 3:
                        bufferSize = 25;
                        break;
                    default:
                        throw null;
                }
                // Emission starts only when the threshold is reached and compareAndSet wins, so
                // only one caller gets in while isRunning is true. Example: with option 3 and 24
                // stored events nothing happens; the 25th insert makes the count 25 and starts
                // emission.
                if (eventCount >= bufferSize && storage.isRunning.compareAndSet(false, true)) {
                    try {
                        storage.prepareEmission();
                        storage.emit((RequestSender) storage.requestSender.get());
                    } catch (Throwable th) {
                        Object[] objArr = {th};
                        storage.isRunning.set(false);
                        TrackerLogger.error(storage.tag, "Received error during emission process: %s", objArr);
                    }
                }
                return;
            }
            case 15: {
                Runnable runnable = (Runnable)this.owner;
                // A null runnable does nothing. A throwable from the runnable goes to the
                // ErrorHandler payload when one is given and is otherwise dropped, so it does not
                // propagate unless the handler itself throws.
                if (runnable != null) {
                    try {
                        runnable.run();
                        return;
                    } catch (Throwable th) {
                        ErrorHandler handler = (ErrorHandler)this.payload;
                        if (handler != null) {
                            handler.onError(th);
                        }
                        return;
                    }
                } else {
                    return;
                }
            }
            case 16: {
                // Same as task 1 with the roles swapped: the payload is the command and the owner
                // the executor whose scheduleNext runs in finally.
                final Runnable runnable = (Runnable)this.payload;
                ((SegmentDao)this.owner).getClass();
                try {
                    runnable.run();
                } finally {
                    ((SegmentDao)this.owner).scheduleNext();
                }
                return;
            }
            case 17: {
                SessionCallback onSessionUpdate = (SessionCallback)this.owner;
                Intrinsics.checkNotNullParameter(onSessionUpdate, "$onSessionUpdate");
                SessionState state = (SessionState) this.payload;
                Intrinsics.checkNotNullParameter(state, "$state");
                // Delivers the session state to the callback only after both have been checked
                // non-null.
                onSessionUpdate.onUpdate(state);
                return;
            }
            case 18: {
                // The owner is the rule list and the payload the batch those rules are checked
                // against.
                List rules = (LinkedList)this.owner;
                EntityBatch event = (EntityBatch) this.payload;
                Intrinsics.checkNotNullParameter(event, "$event");
                Iterator iterator = rules.iterator();
                while(iterator.hasNext()) {
                    // Every rule type falls to the default branch, which only checks that event is
                    // non-null, so this loop leaves the batch unchanged.
                    switch(((EventRule) iterator.next()).type) {
                        default:
                            Intrinsics.checkNotNullParameter(event, "event");
                            continue;
                    }
                }
                return;
            }
            case 19:
                // Builds and queues payloads for every pair in the owner's list; see processEvent.
                processEvent();
                return;
            case 20: {
                // The branch ends the job passed as payload, with false telling the job scheduler
                // not to reschedule it.
                int serviceField = JobInfoSchedulerService.d;
                ((JobInfoSchedulerService)this.owner).jobFinished((JobParameters) this.payload, false);
                return;
            }
            case 21: {
                ConsentManager consentManager = (ConsentManager)this.owner;
                consentManager.listener.getClass();
                Object[] objArr = new Object[1];
                ConsentLibException exception = (ConsentLibException)this.payload;
                // The error is only logged, once at error level and once as a debug message
                // carrying a detail taken from the exception; the listener is null-checked but not
                // called.
                Logger2.error("Something went wrong: " + exception);
                objArr[0] = exception.d;
                Logger2.debug("ConsentLibErrorMessage: %s",objArr);
                return;
            }
            case 22: {
                String url = (String)this.payload;
                ConsentManager consentManager = (ConsentManager)this.owner;
                consentManager.getClass();
                try {
                    // keeps the checked catch clause below valid
                    if (false) {
                        throw (ConsentLibException) null;
                    }
                    Context context = consentManager.context;
                    // The web client is created on first use and kept in consentManager, so later
                    // loads reuse it.
                    if(consentManager.webClient == null)
                        consentManager.webClient = new ConsentWebClient(consentManager, context);
                    consentManager.webClient.loadUrl(url);
                    return;
                } catch (ConsentLibException ex) {
                    consentManager.onError(ex);
                    return;
                } catch (Exception ex2) {
                    WebViewException webViewException = new WebViewException(Utils2.concatStrings("Error trying to load url to webview: ", url), null);
                    consentManager.errorReporter.report(webViewException);
                    consentManager.onError(new ConsentLibException(Utils2.concatStrings("Error trying to load url to webview: ", url), ex2));
                    return;
                }
            }
            default: {
                Object[] objArr = new Object[1];
                // Runs when consent is ready: the handler comes from the payload and userConsent
                // from the manager, every accepted vendor, category, legitimate-interest category
                // and special feature is logged, and the accepted vendor and category ids then
                // drive each switch below.
                UserConsents userConsents = ((ConsentManager)this.owner).userConsent;
                ConsentHandler consentHandler = ((ConsentTarget)this.payload).handler;
                Intrinsics.checkNotNullParameter(consentHandler, "this$0");
                Intrinsics.checkNotNullParameter(userConsents, "consent");
                Logger2.debug("onConsentReady");
                objArr[0] = (String) userConsents.consentString;
                Logger2.debug("consentString: %s", objArr);
                Iterator<String> vendorIterator = ((ArrayList<String>) userConsents.acceptedVendors).iterator();
                while(vendorIterator.hasNext()) {
                    String vendorMessage = MessageFormatter.join("The vendor ", vendorIterator.next(), " was accepted.");
                    Logger2.debug(vendorMessage);
                }
                Iterator<String> categoryIterator = ((ArrayList<String>) userConsents.acceptedCategories).iterator();
                while(categoryIterator.hasNext()) {
                    String categoryMessage = MessageFormatter.join("The category ", categoryIterator.next(), " was accepted.");
                    Logger2.debug(categoryMessage);
                }
                Iterator<String> legIntIterator = ((ArrayList<String>) userConsents.acceptedLegIntCategories).iterator();
                while(legIntIterator.hasNext()) {
                    String legIntMessage = MessageFormatter.join("The legIntCategory ", legIntIterator.next(), " was accepted.");
                    Logger2.debug(legIntMessage);
                }
                Iterator<String> featureIterator = ((ArrayList<String>) userConsents.acceptedSpecialFeatures).iterator();
                while(featureIterator.hasNext()) {
                    String featureMessage = MessageFormatter.join("The specialFeature ", featureIterator.next(), " was accepted.");
                    Logger2.debug(featureMessage);
                }
                // From here acceptedCategories serves as the list of accepted purposes, and all
                // decisions compare fixed id strings, referred to below by their last characters.
                ArrayList acceptedVendors = (ArrayList) userConsents.acceptedVendors;
                Intrinsics.checkNotNullExpressionValue(acceptedVendors, "acceptedVendors");
                ArrayList acceptedPurposes = (ArrayList) userConsents.acceptedCategories;
                Intrinsics.checkNotNullExpressionValue(acceptedPurposes, "acceptedCategories");
                Logger2.info("acceptedVendors: "+acceptedVendors);
                Logger2.info("acceptedPurposes: "+ acceptedPurposes);
                int basicPurposes = 0;
                // basicPurposes is 1 only when the purposes ending b1 and a7 are both accepted;
                // the analytics opt-out and analytics consent below both depend on it.
                if (acceptedPurposes.contains("5f72d3993e7cd6144f4138b1") && acceptedPurposes.contains("5f72d3993e7cd6144f4138a7")) {
                    basicPurposes = 1;
                }
                // The app opts out unless the vendor ending 5a72 is accepted together with the
                // basic purposes.
                boolean appOptOut = !(acceptedVendors.contains("5e542b3a4cd8884eb41b5a72") && basicPurposes != 0);
                EventTracker eventTracker = consentHandler.eventTracker;
                eventTracker.getClass();
                Logger2.info("updateOptOut() called with: appOptOut = "+ appOptOut);
                FlightApplication flightApplication = eventTracker.app;
                ArrayList analyticsInstances = w1.c_2.k;
                w1.c_2 analyticsInstance = zzbx.zzg(flightApplication).zzc();
                // The opt-out flag is stored on the analytics instance for the application, and an
                // opt-out also triggers a further call on that instance.
                analyticsInstance.j = appOptOut;
                if (analyticsInstance.j)
                    ((zzbx) analyticsInstance.e).zzf().zzg();
                boolean j = false;
                // Analytics consent needs the vendor ending 17be plus the basic purposes; the same
                // Boolean goes to the firebase tracker and is saved as analyticsConsent under
                // properties[0].
                if(acceptedVendors.contains("5f6123d6c35b51195c3e17be") && basicPurposes != 0)
                    j = true;
                Boolean valueOf = j;
                consentHandler.firebaseTracker.analytics.a.zza(valueOf);
                FlightAppSettings appSettings = consentHandler.settings;
                appSettings.getClass();
                KProperty[] properties = FlightAppSettings.PROPERTIES;
                appSettings.analyticsConsent.setValue(valueOf, properties[0]);
                j = false;
                // Tracking consent needs purposes b1, a7 and b2 and the vendor ending 2573, and is
                // saved as trackingConsent under properties[3].
                if(acceptedPurposes.contains("5f72d3993e7cd6144f4138b1") && acceptedPurposes.contains("5f72d3993e7cd6144f4138a7") && acceptedPurposes.contains("5f72d3993e7cd6144f4138b2") && acceptedVendors.contains("5e7793636fbbc471e4b62573"))
                    j = true;
                valueOf = j;
                appSettings.trackingConsent.setValue(valueOf, properties[3]);
                // The snowplowTracker switch depends on vendor 2573 alone, so it can be on while
                // trackingConsent is false; enabling sets the consent cookie and disabling removes
                // the cookies.
                boolean contains = acceptedVendors.contains("5e7793636fbbc471e4b62573");
                AnalyticsTracker snowplowTracker = consentHandler.snowplowTracker;
                snowplowTracker.trackingEnabled = contains;
                if (contains) {
                    AppUtils.setConsentCookie(snowplowTracker);
                    Logger2.info("snowplow tracking enabled");
                } else {
                    AppUtils.removeConsentCookies(snowplowTracker);
                    Logger2.warn("snowplow tracking disabled");
                }

                j = false;
                // Adjust is enabled only with the vendor ending 9030 and purpose a7, and the same
                // value is saved as adjustConsent under properties[1].
                if (acceptedVendors.contains("5e68dbdd69e7a93e0b259030") && acceptedPurposes.contains("5f72d3993e7cd6144f4138a7"))
                    j = true;
                consentHandler.adjustTracker.getClass();
                Adjust.setEnabled(j);
                appSettings.adjustConsent.setValue(Boolean.valueOf(j), properties[1]);
                // Ads consent starts as the Adjust decision and, when that is true, further
                // requires all four ids in purposeIds, which reach containsAll as a collection.
                boolean containsAll = j;
                if (j) {
                    String[] purposeIds = {"5f72d3993e7cd6144f4138aa", "5f72d3993e7cd6144f4138ac", "5f72d3993e7cd6144f4138a8", "5f72d3993e7cd6144f4138af"};
                    containsAll = acceptedPurposes.containsAll((Collection) D6.o_2.p0(purposeIds));
                }
                // vendorConsent needs purposes aa and a7 and the vendor ending 30fa, else
                // defaultConsent. Example: vendors {2573} with purposes {b1, a7, b2} give basic 1,
                // opt-out true, analytics false, tracking true, snowplow on, Adjust off, ads false
                // and vendor consent false.
                Boolean valueOf2 = Boolean.valueOf(acceptedPurposes.contains("5f72d3993e7cd6144f4138aa") && acceptedPurposes.contains("5f72d3993e7cd6144f4138a7") && acceptedVendors.contains("5f0f3855bb50d16d300d30fa") ? true : defaultConsent);
                appSettings.vendorConsent.setValue(valueOf2, properties[2]);
                ListenerAdapter onboardingListener = consentHandler.onboardingListener;
                // Without an onboarding listener the decisions are only stored; with one, the flow
                // is marked as having received consent and the ads decision is posted to it.
                if(onboardingListener != null) {
                    OnboardingFlow onboardingFlow = (OnboardingFlow) onboardingListener.target;
                    onboardingFlow.consentReceived = true;
                    Boolean adsConsent = containsAll;
                    onboardingFlow.adsConsent.postValue(adsConsent);
                    return;
                }
                return;
            }
        }
    }


    /**
     * Turns each (source, batch) pair in the owner's list into a tracker payload using the
     * settings of the tracker passed as payload, and queues it for storage unless a filter rule
     * rejects it. The steps run in a fixed order: base fields, subject data, platform, attribute
     * rules, context entities, entity rules, encoding, filtering and url fields, so later steps
     * see what earlier ones added.
     */
    private void processEvent() {
        Ref.ObjectRef eventsRef = (Ref.ObjectRef) this.owner;
        SecondaryViewHolder tracker = (SecondaryViewHolder)this.payload;

        Intrinsics.checkNotNullParameter(tracker, "this$0");
        for (Pair<EventSource, EntityBatch> pair : (Iterable<Pair<EventSource, EntityBatch>>) eventsRef.element) {
            final EventSource source = pair.getFirst();
            final EntityBatch event = pair.getSecond();
            EventPayload eventPayload = new EventPayload();
            String str = event.schema;
            if (str != null) {
                str.equals("iglu:com.snowplowanalytics.mobile/application_install/jsonschema/1-0-0");
            }
            // eid, dtm, aid, tna and tv are set for each event; tna is the same fixed namespace
            // for every event.
            eventPayload.add("eid", event.eventId.toString());
            eventPayload.add("dtm", String.valueOf(event.timestamp));
            eventPayload.add("aid", tracker.appId);
            eventPayload.add("tna", "org.example.travel-apps");
            eventPayload.add("tv", tracker.trackerVersion);
            TrackerPayloadBuilder subject = tracker.subject;
            if (subject != null) {
                // With anonymisation on, a copy of the subject map loses uid, duid, tnuid and ip,
                // leaving the subject's own map intact; the map is copied again before being added
                // in either case.
                boolean anonymise = tracker.userAnonymisation;
                HashMap map = subject.subjectData;
                if(anonymise) {
                    map = new HashMap<>(map);
                    map.remove("uid");
                    map.remove("duid");
                    map.remove("tnuid");
                    map.remove("ip");
                }
                eventPayload.addMap(new HashMap<>(map));
            }

            // devicePlatform 1 to 8 maps to the platform code sent as p, for example 2 gives mob;
            // any other value throws a NullPointerException through throw null.
            switch (tracker.devicePlatform) {
                case 1:
                    str = "web";
                    break;
                case 2:
                    str = "mob";
                    break;
                case 3:
                    str = "pc";
                    break;
                case 4:
                    str = "srv";
                    break;
                case 5:
                    str = "app";
                    break;
                case 6:
                    str = "tv";
                    break;
                case 7:
                    str = "cnsl";
                    break;
                case 8:
                    str = "iot";
                    break;
                default:
                    throw null;
            }
            eventPayload.add("p", str);
            // Every payload is sent with event type ue.
            eventPayload.add("e", "ue");
            UserConsents stateManager = tracker.stateManager;
            // Attribute rules come from the map held in acceptedSpecialFeatures: rules for the
            // event's schema first, then those under the wildcard key. Only rules with a plugin
            // identifier take part, and an unset event.state throws
            // UninitializedPropertyAccessException.
            synchronized(stateManager) {
                List<EventRule> linkedList = new LinkedList<>();
                List<EventRule> list = (List<EventRule>) ((HashMap) stateManager.acceptedSpecialFeatures).get(event.schema);
                if(list != null)
                    linkedList.addAll(list);
                list = (List<EventRule>) ((HashMap) stateManager.acceptedSpecialFeatures).get("*");
                if(list != null)
                    linkedList.addAll(list);

                Iterator<EventRule> it = linkedList.iterator();
                while(it.hasNext()) {
                    EventRule rule = it.next();
                    String identifier = (String) ((HashMap) stateManager.pluginIdentifiers).get(rule);
                    if (identifier != null) {
                        Callback2 state = event.state;
                        if (state == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("state");
                            throw null;
                        }
                        ConsentValue consentValue = state.stateFor(identifier);
                        ConsentDetail detail = consentValue == null ? null : consentValue.data();
                        Map attributes = rule.attributesFor(event, detail);
                        if (attributes != null) {
                            for (Map.Entry next : (Set<Map.Entry>) ((HashMap) attributes).entrySet()) {
                                String key = (String) next.getKey();
                                Object value = next.getValue();
                                // An attribute is added only where the event has no non-null value
                                // for that key, so existing event data and earlier rules win over
                                // later rules.
                                if (((HashMap) event.payloadData()).get(key) == null) {
                                    ((HashMap) event.payloadData()).put(key, value);
                                }
                            }
                        }
                    }
                }
            }
            if(tracker.applicationContextEnabled) {
                Context context = tracker.context;
                Intrinsics.checkNotNullParameter(context, "context");
                Entity build = null;
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    String versionName = packageInfo.versionName;
                    // API 28 and above read the long version code; older versions fall back to the
                    // int versionCode.
                    String buildNumber = Build.VERSION.SDK_INT >= 28 ? String.valueOf(packageInfo.getLongVersionCode()) : String.valueOf(packageInfo.versionCode);
                    // The application entity is added only when versionName is non-null; a missing
                    // package is logged and the entity skipped.
                    if (versionName != null) {
                        HashMap hashMap = new HashMap();
                        DbUtil.putValue(hashMap, versionName, "version");
                        DbUtil.putValue(hashMap, buildNumber, "build");
                        build = new Entity(hashMap, "iglu:com.snowplowanalytics.mobile/application/jsonschema/1-0-0");
                    }
                } catch (PackageManager.NameNotFoundException exception) {
                    TrackerLogger.error("i", "Failed to find application context: %s", exception.getMessage());
                }
                if (build != null) {
                    event.addEntity(build);
                }
            }
            if(tracker.platformContextEnabled) {
                DeviceInfo deviceInfo = tracker.deviceInfo;
                boolean anonymise = tracker.userAnonymisation;
                // Refreshes run under the DeviceInfo lock and only once their interval has passed:
                // with updateInterval 10000 and lastUpdate 2000, a call at 12000 refreshes and one
                // at 11999 does not. The secondary data has its own timestamp and interval.
                synchronized (deviceInfo) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - deviceInfo.lastUpdate >= deviceInfo.updateInterval) {
                        deviceInfo.refresh();
                    }
                    if (currentTimeMillis - deviceInfo.lastSecondaryUpdate >= deviceInfo.secondaryInterval) {
                        deviceInfo.refreshSecondary();
                    }
                }
                Entity build2 = null;
                // The mobile entity needs osType, osVersion, deviceManufacturer and deviceModel;
                // with anonymisation, androidIdfa is removed from a copy and the shared map stays
                // as is.
                if (!DbUtil.hasKeys(deviceInfo.mobileContext, "osType", "osVersion", "deviceManufacturer", "deviceModel")) {
                    build2 = null;
                } else if (anonymise && deviceInfo.mobileContext.containsKey("androidIdfa")) {
                    HashMap hashMap2 = new HashMap<>(deviceInfo.mobileContext);
                    hashMap2.remove("androidIdfa");
                    build2 = new Entity(hashMap2, "iglu:com.snowplowanalytics.snowplow/mobile_context/jsonschema/1-0-3");

                } else {
                    HashMap map3 = deviceInfo.mobileContext;
                    build2 = new Entity(map3, "iglu:com.snowplowanalytics.snowplow/mobile_context/jsonschema/1-0-3");

                }
                if (build2 != null) {
                    event.addEntity(build2);
                }
            }
            // skipExtraContexts suppresses both the geolocation and the GDPR entity for this
            // event.
            if(!event.skipExtraContexts) {
                if (tracker.geoLocationContextEnabled) {
                    Context context = tracker.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Provider choice: gps if enabled, else network if enabled, else the first
                    // enabled provider from getProviders(true), or none. Without a LocationManager
                    // the provider ends as null and no location is read.
                    Object provider = "network";
                    Object systemService = context.getSystemService("location");
                    LocationManager locationManager = systemService instanceof LocationManager ? (LocationManager)systemService : null;
                    Location location;
                    try {
                        if (locationManager != null && locationManager.isProviderEnabled("gps")) {
                            provider = "gps";
                        } else if (locationManager == null || !locationManager.isProviderEnabled("network")) {
                            List providers = locationManager != null ? locationManager.getProviders(true) : null;
                            provider = providers != null && providers.size() > 0 ? providers.get(0) : null;
                        }
                        String providerName = (String) provider;
                        if (providerName != null && providerName.length() > 0 && locationManager != null) {
                            location = locationManager.getLastKnownLocation(providerName);
                        } else {
                            location = null;
                        }
                    } catch (SecurityException exception) {
                        TrackerLogger.error("i", "Exception occurred when retrieving location: %s", exception.toString());
                        location = null;
                    }
                    Entity build3 = null;
                    if (location != null) {
                        HashMap hashMap4 = new HashMap<>();
                        DbUtil.putValue(hashMap4, location.getLatitude(), "latitude");
                        DbUtil.putValue(hashMap4, location.getLongitude(), "longitude");
                        DbUtil.putValue(hashMap4, location.getAltitude(), "altitude");
                        DbUtil.putValue(hashMap4, location.getAccuracy(), "latitudeLongitudeAccuracy");
                        DbUtil.putValue(hashMap4, location.getSpeed(), "speed");
                        DbUtil.putValue(hashMap4, location.getBearing(), "bearing");
                        DbUtil.putValue(hashMap4, System.currentTimeMillis(), "timestamp");
                        // The geolocation entity is added only when latitude and longitude are
                        // both present in the map.
                        if (DbUtil.hasKeys(hashMap4, "latitude", "longitude")) {
                            build3 = new Entity(hashMap4, "iglu:com.snowplowanalytics.snowplow/geolocation_context/jsonschema/1-1-0");
                        }
                    }
                    if (build3 != null) {
                        event.addEntity(build3);
                    }
                }
                ConsentData gdprContext = tracker.gdprContext;
                if (gdprContext != null) {
                    HashMap hashMap6 = new HashMap();
                    String basis = null;
                    // basis 1 to 6 maps to a processing basis that is lowercased for the entity,
                    // so 2 becomes contract; other values throw through throw null.
                    switch (gdprContext.basis) {
                        case 1:
                            basis = "CONSENT";
                            break;
                        case 2:
                            basis = "CONTRACT";
                            break;
                        case 3:
                            basis = "LEGAL_OBLIGATION";
                            break;
                        case 4:
                            basis = "VITAL_INTERESTS";
                            break;
                        case 5:
                            basis = "PUBLIC_TASK";
                            break;
                        case 6:
                            basis = "LEGITIMATE_INTERESTS";
                            break;
                        default:
                            throw null;
                    }
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String lowerCase = basis.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    hashMap6.put("basisForProcessing", lowerCase);
                    hashMap6.put("documentId", (String) gdprContext.documentId);
                    hashMap6.put("documentVersion", (String) gdprContext.documentVersion);
                    hashMap6.put("documentDescription", (String) gdprContext.documentDescription);
                    event.addEntity(new Entity(hashMap6, "iglu:com.snowplowanalytics.snowplow/gdpr/jsonschema/1-0-0"));
                }
            }
            // Entity rules use the same schema-then-wildcard lookup, from the map in
            // acceptedCategories; their entities are collected under the lock and added to the
            // event only after it is released.
            UserConsents stateManager2 = tracker.stateManager;
            LinkedList list;
            synchronized (stateManager2) {
                String entitySchema = event.schema;
                if (entitySchema == null) {
                    entitySchema = null;
                }
                list = new LinkedList<>();
                LinkedList<EventRule> linkedList = new LinkedList<>();
                List<EventRule> list2 = (List<EventRule>) ((HashMap) stateManager2.acceptedCategories).get(entitySchema);
                if (list2 != null) {
                    linkedList.addAll(list2);
                }
                List<EventRule> list3 = (List<EventRule>) ((HashMap) stateManager2.acceptedCategories).get("*");
                if (list3 != null) {
                    linkedList.addAll(list3);
                }
                Iterator<EventRule> it2 = linkedList.iterator();
                while(it2.hasNext()) {
                    EventRule rule = it2.next();
                    String identifier = (String) ((HashMap) stateManager2.pluginIdentifiers).get(rule);
                    if (identifier != null) {
                        Callback2 state = event.state;
                        if (state == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("state");
                            throw null;
                        }

                        ConsentValue consentValue = state.stateFor(identifier);
                        List entities = rule.entitiesFor(event, consentValue == null ? null : consentValue.data());
                        if (entities != null)
                            list.addAll((Collection) entities);
                    }
                }
            }
            Iterator it3 = list.iterator();
            while(it3.hasNext())
                event.addEntity((Entity) it3.next());
            // With a schema, the event data is wrapped in an unstructured-event envelope and
            // handed to addEncodedMap with the base64 flag and the ue_px and ue_pr keys; an event
            // without a schema gets no ue field.
            boolean base64Encoded = tracker.base64Encoded;
            String eventSchema = event.schema;
            if (eventSchema != null) {
                Map map7 = event.payloadData();
                Entity eventData = new Entity(map7, eventSchema);
                HashMap hashMap7 = new HashMap();
                hashMap7.put("schema", "iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0");
                hashMap7.put("data", eventData.data);
                eventPayload.addEncodedMap(hashMap7, base64Encoded, "ue_px", "ue_pr");
            }
            boolean contextsEncoded = tracker.base64Encoded;
            // All entities, including those added above, go out together in one contexts envelope
            // through cx or co; an event with no entities gets no context field.
            if (!((ArrayList) event.entities()).isEmpty()) {
                LinkedList list5 = new LinkedList<>();
                Iterator<Entity> it4 = ((ArrayList<Entity>) event.entities()).iterator();
                while(it4.hasNext())
                    list5.add(it4.next().data);

                eventPayload.addEncodedMap(new Entity(list5, "iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1").data, contextsEncoded, "cx", "co");
            }
            UserConsents stateManager3 = tracker.stateManager;
            // A filter rule answering FALSE drops the payload and skips the url fields.
            filtering:
            {
                // Filter rules come from the map in consentString, schema first and then wildcard.
                // Type 1 accepts a screen_end event only when state data exists for the rule and
                // rejects every other schema; other types return null, which neither accepts nor
                // rejects.
                synchronized (stateManager3) {
                    String filterSchema = event.schema;
                    if (filterSchema == null) {
                        filterSchema = null;
                    }
                    LinkedList<EventRule> linkedList3 = new LinkedList<>();
                    List<EventRule> list6 = (List<EventRule>) ((HashMap) stateManager3.consentString).get(filterSchema);
                    if (list6 != null) {
                        linkedList3.addAll(list6);
                    }
                    List<EventRule> list7 = (List<EventRule>) ((HashMap) stateManager3.consentString).get("*");
                    if (list7 != null) {
                        linkedList3.addAll(list7);
                    }
                    Iterator<EventRule> it5 = linkedList3.iterator();
                    while(it5.hasNext()) {
                        EventRule rule = it5.next();
                        String identifier = (String) ((HashMap) stateManager3.pluginIdentifiers).get(rule);
                        if(identifier == null)
                            continue;

                        Callback2 state = event.state;
                        if (state == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("state");
                            throw null;
                        }

                        ConsentValue consentValue = state.stateFor(identifier);
                        ConsentDetail detail = consentValue == null ? null : consentValue.data();
                        Boolean bool;
                        switch (rule.type) {
                            case 1:
                                Intrinsics.checkNotNullParameter(event, "event");
                                bool = Intrinsics.areEqual(event.schema, "iglu:com.snowplowanalytics.mobile/screen_end/jsonschema/1-0-0")
                                        ? Boolean.valueOf(detail != null) : Boolean.FALSE;
                                break;
                            default:
                                Intrinsics.checkNotNullParameter(event, "event");
                                bool = null;
                                break;
                        }
                        // The first FALSE drops the payload and leaves the labelled block, so
                        // later rules and the url fields are skipped.
                        if(Intrinsics.areEqual(bool, Boolean.FALSE)) {
                            eventPayload = null;
                            break filtering;
                        }
                    }
                }
                String url = null;
                String referrer = null;
                // Deep-link events copy string url and referrer values from their data into url
                // and refr after DbUtil.cleanUrl; values of other types are ignored.
                if(Intrinsics.areEqual(event.schema, "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0")) {
                    Object urlValue = ((HashMap) event.payloadData()).get("url");
                    if (urlValue instanceof String)
                        url = (String)urlValue;

                    Object referrerValue = ((HashMap) event.payloadData()).get("referrer");
                    if (referrerValue instanceof String)
                        referrer = (String)referrerValue;

                } else {
                    if(Intrinsics.areEqual(event.schema, "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-0")) {
                        Iterator<Entity> it6 = ((ArrayList<Entity>) event.entities()).iterator();
                        while (it6.hasNext()) {
                            Entity entity = it6.next();
                            if (entity instanceof ScreenContext) {
                                ((ScreenContext) entity).getClass();
                                throw null;
                            }
                        }
                    }

                }
                if(url != null)
                    eventPayload.add("url", DbUtil.cleanUrl(url));

                if(referrer != null)
                    eventPayload.add("refr", DbUtil.cleanUrl(referrer));
            }
            Unit tracked;
            // A surviving payload is wrapped as task 14 with the storage object and passed to
            // EventDispatcher.execute with the storage tag, so storing and the threshold check run
            // as that task; afterTrack then receives the event.
            if(eventPayload != null) {
                TrackerLogger.verbose("q", "Adding new payload to event storage: %s", eventPayload);
                EventStorage emitter = tracker.emitter;
                emitter.getClass();
                EventTask storeTask = new EventTask(14, emitter, eventPayload);
                EventDispatcher.execute(emitter.tag, false, storeTask);
                source.getClass();
                tracker.stateManager.afterTrack(event);
                tracked = Unit.INSTANCE;
            } else {
                tracked = null;
            }
            // A dropped event is only logged at debug level with its id.
            if (tracked == null) {
                TrackerLogger.debug("q", "Event not tracked due to filtering: %s", event.eventId);
                source.getClass();
            }
        }
    }



}
