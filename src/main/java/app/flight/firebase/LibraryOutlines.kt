package app.flight.firebase

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.viewModelScope
import auth.AuthUser
import auth.TokenResult
import authimpl.AuthUserImpl
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import common.AppInstance
import common.NavigationHelper
import components.ComponentEntry
import components.DependencyContainer
import components.InstanceFactory
import config.ConfigCache
import config.ConfigFetcher
import config.ConfigSnapshot
import config.FetchMetadata
import config.RealtimeHttpClient
import de.zalmebex.android.core.services.sso.FirebaseSignInResults
import de.zalmebex.android.flight.R
import app.shell.BaseActivity as BaseActivityFlight
import de.zalmebex.android.flight.ui.leadout.LeadoutActivity
import de.zalmebex.android.flight.ui.search.fragments.FilterListTimesFragment
import de.zalmebex.android.flight.ui.search.fragments.PassengerFragment
import eventstore.DatabaseFunction
import eventstore.EventStore
import eventstore.MetadataEntry
import eventstore.StoredEvent
import filters.AnyTimeFilter
import constraints.FilterMap
import filters.TimeFilter
import inject.ProviderHandler
import inject.ProviderHolder
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.launch
import logging.DropReason
import nav.ActionDirections
import platform.VersionInfo
import priority.Priority
import registrar.VersionExtractor
import results.EmptyTimesDirections
import results.FlightFragment
import results.ResultListAction
import results.ResultListFragment
import scheduling.UploadWorker
import search.AlertDirections
import synchronization.GuardedSection
import tracking.AlertClickEvent
import tracking.ColumnToggleEvent
import tracking.EmptyTimesToggleEvent
import tracking.GridToggleEvent
import tracking.InfoClickEvent
import tracking.PassengerDoneEvent
import transport.TransportTarget
import app.logging.Logger2 as Logger
import viewmodels.PassengerViewModel
import widget.MenuItemClickHandler

/**
 * Roles moved here unchanged from FirebaseTaskHandler that nothing in the app builds: outlined library
 * code (Firebase components' factories and deferred providers, datatransport's event store and upload
 * worker, Firebase Auth's sign-in and token callbacks, Remote Config's fetch, cache and real-time
 * client, Firebase Messaging's intent and deduplicator callbacks) and the toolbar kinds of result,
 * passenger and filter-times screens written against classes that the tree does not hold (those
 * fragments set listeners of their own). They reach internal or minified members that no served jar
 * holds, so this file stays out of the build and FirebaseTaskHandler builds without them.
 */
internal abstract class LibraryOutlines {

    /** FirebaseTaskHandler's outlined roles; kind, type and param1 are as there. */
abstract class FirebaseTaskHandler(val kind: Int, val type: Any?, val param1: Any?) : InstanceFactory<Any?>,
    OnCompleteListener<Any?>, ProviderHandler<Any?>, Continuation<Any?, Any?>, MenuItemClickHandler,
    GuardedSection<Any?>, DatabaseFunction<Any?, Any?>, SuccessContinuation<Any?, Any?> {

    /**
     * kind 2 handles the ID token result for this user.
     */
    constructor(user: AuthUser, callback: (FirebaseSignInResults?) -> Unit) : this(2, user, callback)

    /**
     * kind 1 handles the sign-in result and then requests a token.
     */
    constructor(auth: FirebaseAuth, callback: (FirebaseSignInResults?) -> Unit) : this(1, auth, callback)

    constructor(name: String, kind: Int, param: Any?) : this(kind, name, param)

    /**
     * Records the outcome of a fetch. Success stores status -1 and the fetch time, a throttled
     * failure stores 2, and any other exception stores 1. A failed task without an exception
     * writes nothing. The task is returned unchanged so the chain sees the original result.
     */
    private fun saveFetchStatus(task: Task<*>): Task<*> {
        val handler = this.type as ConfigFetcher
        val date = param1 as Date

        if (task.isSuccessful) {
            val g = handler.metadata
            // The preference writes happen under the metadata lock so they do not interleave with
            // other readers and writers of the same keys.
            synchronized(g.lock) {
                g.prefs.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", date.time)
                    .apply()
            }
        } else {
            val exception = task.exception
            if (exception != null) {
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    val g = handler.metadata
                    synchronized(g.lock) {
                        g.prefs.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val g = handler.metadata
                    synchronized(g.lock) {
                        g.prefs.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        return task
    }

    override fun apply(db: Any?): Any? {
        val database = db as SQLiteDatabase

        if (kind == 13) {
            // Records events that reached the retry limit as dropped, then deletes them.
            val sessionsEventTracker = param1 as EventStore
            val sessionsTable: String = type as String
            // The SQL string passed in as type runs before the retry-limit scan.
            database.compileStatement(sessionsTable).execute()

            // Counting must happen before the DELETE below, or every dropped count would be zero.
            // Counts are grouped per transport, so each backend gets its own drop record.
            val counts = database.rawQuery(
                "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null
            )
            try {
                while (counts.moveToNext()) {
                    val count = counts.getInt(0)
                    val backendName = counts.getString(1)
                    sessionsEventTracker.recordDroppedEvent(
                        count.toLong(),
                        DropReason.MAX_RETRIES_REACHED,
                        backendName
                    )
                }
            } finally {
                counts.close()
            }

            // The threshold of 16 must match the COUNT query above, so that exactly the counted
            // rows are removed.
            database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
            return null
        }
        val dbStorage = type as EventStore
        val table = dbStorage.config
        val maxBlobByteSizePerRow = table.loadBatchSize
        val eventRequest = param1 as TransportTarget
        val unbatchedEvents =
            dbStorage.loadEvents(database, eventRequest, maxBlobByteSizePerRow)

        // Events of the requested priority are already loaded, so only the other priorities top up
        // the batch until the limit is used. Example: limit 100 and 60 loaded gives 40 for the
        // next priority; at 0 the loop stops.
        for (priority in Priority.values()) {
            if (priority === eventRequest.priority) {
                continue
            } else {
                val remainingLimit = maxBlobByteSizePerRow - unbatchedEvents.size
                if (remainingLimit <= 0) {
                    break
                }

                unbatchedEvents.addAll(
                    dbStorage.loadEvents(database, eventRequest.withPriority(priority),
                        remainingLimit)
                )
            }
        }

        val eventIdToMetadata = HashMap<Long, MutableSet<MetadataEntry>>()

        // Example: ids 3, 7 and 9 give "event_id IN (3,7,9)". Ids are numeric, so they are inlined
        // without bind arguments.
        val eventIdsWithMetadataString = StringBuilder("event_id IN (")
        for (i in unbatchedEvents.indices) {
            eventIdsWithMetadataString.append(unbatchedEvents[i].id)
            if (i < unbatchedEvents.size - 1) eventIdsWithMetadataString.append(',')
        }
        eventIdsWithMetadataString.append(')')

        val eventsWithMetadata =
            database.query(
                "event_metadata", arrayOf("event_id", "name", "value"),
                eventIdsWithMetadataString.toString(), null, null, null, null
            )
        try {
            while (eventsWithMetadata.moveToNext()) {
                val id = eventsWithMetadata.getLong(0)
                // Metadata rows are grouped per event id, because one event can have many rows.
                var metadata = eventIdToMetadata[id]
                if (metadata == null) {
                    metadata = HashSet()
                    eventIdToMetadata[id] = metadata
                }
                metadata.add(MetadataEntry(eventsWithMetadata.getString(1),
                    eventsWithMetadata.getString(2)))
            }
        } finally {
            eventsWithMetadata.close()
        }

        val unbatchedEventsIterator =
            unbatchedEvents.listIterator()
        while (unbatchedEventsIterator.hasNext()) {
            val event: StoredEvent = unbatchedEventsIterator.next()
            if (eventIdToMetadata.containsKey(event.id)) {
                val builder =
                    event.event.toBuilder()
                for (e in eventIdToMetadata[event.id]!!) {
                    builder.addMetadata(e.name, e.value)
                }
                // Replacing through the iterator keeps batch order. Events without metadata rows
                // are left as loaded.
                unbatchedEventsIterator.set(
                    StoredEvent(event.id,
                        event.target,
                        builder.build())
                )
            }
        }

        return unbatchedEvents
    }

    /**
     * Both handlers receive the same holder: type first, then param1.
     */
    override fun handle(provider: ProviderHolder<Any?>) {
        (this.type as ProviderHandler<Any?>).handle(provider)
        (param1 as ProviderHandler<Any?>).handle(provider)
    }

    override fun create(componentContainer: DependencyContainer): Any? {
        // Non-zero kinds build a VersionInfo from the VersionExtractor's kind: 12 gives the target
        // SDK, 13 the min SDK, 14 the device type, and anything else the installer. Unknown values
        // become an empty string.
        if (this.kind != 0) {
            val context: Context = componentContainer.get(Context::class.java) as Context
            val versionCode: String
            val component3 = this.param1 as VersionExtractor
            versionCode = when (component3.kind) {
                12 -> {
                    val applicationInfo = context.applicationInfo
                    if (applicationInfo != null) "" + applicationInfo.targetSdkVersion else ""
                }

                13 -> {
                    val applicationInfo = context.applicationInfo
                    if (applicationInfo != null) "" + applicationInfo.minSdkVersion else ""
                }

                14 -> {
                    val sdkInt = Build.VERSION.SDK_INT
                    // The first matching feature wins. The embedded check runs only on API 26 and
                    // above.
                    if (context.packageManager.hasSystemFeature("android.hardware.type.television")) "tv" else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) "watch" else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto" else if (sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) "embedded" else ""
                }

                else -> {
                    val packageName = context.packageName
                    val installerPackageName = context.packageManager.getInstallerPackageName(packageName)
                    if (installerPackageName == null) "" else FirebaseCommonRegistrar.a(installerPackageName)
                }
            }

            return VersionInfo(this.type as String, versionCode)
        }
        val sectionName = this.type as String
        val component = this.param1 as ComponentEntry

        // endSection in finally closes the trace section even when the factory throws.
        try {
            Trace.beginSection(sectionName)
            return component.factory.create(componentContainer)
        } finally {
            Trace.endSection()
        }

    }

    override fun execute(): Any? {
        if (kind != 7) {
            val eventStorageCallable = type as UploadWorker

            // Each map entry records its count as invalid-payload drops for that key.
            for (entry in (param1 as HashMap<String, Int>).entries) {
                (eventStorageCallable.metricsStore as EventStore).recordDroppedEvent(entry.value.toLong(),
                    DropReason.INVALID_PAYLOD,
                    entry.key)
            }
            return null
        }

        val eventStorageCallable = type as UploadWorker
        val dbStorage: EventStore = eventStorageCallable.eventStore as EventStore

        val events: Iterable<StoredEvent> = param1 as Iterable<StoredEvent>
        // The delete is skipped for an empty iterable, so no empty id list reaches SQL.
        if (events.iterator().hasNext()) {
            val idList = EventStore.toIdList(events)
            val arg = "DELETE FROM events WHERE _id in $idList"
            dbStorage.getDatabase().compileStatement(arg).execute()
        }
        return null
    }

    override fun onComplete(task: Task<Any?>) {
        if (kind == 2) {
            val googleAuthProvider = type as AuthUser
            val signInCallback = param1 as (FirebaseSignInResults?) -> Unit
            if (task.isSuccessful) {
                val result = task.result as TokenResult
                val tokenText = result.token
                Logger.debug("Firebase token received")
                if (tokenText != null) {
                    val userName = (googleAuthProvider as AuthUserImpl).userInfo.uid
                    if (userName != null) {
                        // The callback runs only when both the token and the uid are non-null. A
                        // null uid invokes neither branch.
                        signInCallback.invoke(FirebaseSignInResults(userName, tokenText))
                    }
                } else {
                    Logger.error("firebase requestIdTokenTask:failure token = null")
                    signInCallback.invoke(null)
                }
            } else {
                Logger.error("firebase requestIdTokenTask:failure ${task.exception}")
                signInCallback.invoke(null)
            }

        }

        if (kind == 1) {
            val googleAuthProvider = type as FirebaseAuth
            val signInCallback = param1 as (FirebaseSignInResults?) -> Unit
            if (task.isSuccessful) {
                Logger.debug("firebase signInWithCredential:success")
                val user = googleAuthProvider.f
                // With no current user, the callback is not invoked. Otherwise a kind-2 handler
                // takes over and delivers the token.
                if (user != null) {
                    val mAuth = FirebaseAuth.getInstance(AppInstance.getInstance((user as AuthUserImpl).appName))
                    val tokenTask = mAuth.c(user, false) as Task<Any?>
                    tokenTask.addOnCompleteListener(object : FirebaseTaskHandler(
                        user,
                        signInCallback
                    ) {})
                }
            } else {
                Logger.error("firebase signInWithCredential:failure ${task.exception}")
                signInCallback.invoke(null)
            }

        } else if (kind != 2) {
            (type as com.google.firebase.messaging.h_2).a(param1 as Intent?)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Every branch returns true, so the click is always consumed.
        return if (this.kind == 6) {
            val leadoutActivity = type as LeadoutActivity
            if (item.itemId == 2131297618) {
                leadoutActivity.startActivity(param1 as Intent?)
            }
            true
        } else if (this.kind != 9) {
            if (this.kind != 10) {
                if (this.kind != 11) {
                    val queryBuilder = type as ResultListFragment
                    val context: View = param1 as View
                    when (item.itemId) {
                        2131296473 -> {
                            queryBuilder.tracker.track(AlertClickEvent)
                            val flightResultListViewModel =
                                queryBuilder.listViewModel
                            val ctx = context.context
                            flightResultListViewModel.handleAlert(ctx,
                                ResultListAction(queryBuilder, 12))
                        }
                        R.id.toggle_column -> {
                            val filterTimesViewModel =
                                queryBuilder.listViewModel
                            val context2 = queryBuilder.activity as BaseActivityFlight
                            filterTimesViewModel.tracker.track(ColumnToggleEvent)
                            NavigationHelper.navigate(context2.navController,
                                ActionDirections(R.id.first_leaving_filter_view))
                        }
                        R.id.toggle_empty_times -> {
                            val filterTimesViewModel1 =
                                queryBuilder.listViewModel
                            val context3 = queryBuilder.activity as BaseActivityFlight
                            filterTimesViewModel1.tracker.track(EmptyTimesToggleEvent)
                            NavigationHelper.navigate(context3.navController,
                                EmptyTimesDirections())
                        }
                        R.id.toggle_grid_view -> {
                            val filterTimesViewModel2 =
                                queryBuilder.listViewModel
                            val context4 = queryBuilder.activity as BaseActivityFlight
                            filterTimesViewModel2.tracker.track(GridToggleEvent)
                            NavigationHelper.navigate(context4.navController,
                                ActionDirections(R.id.flight_calender_view))
                        }
                        2131297618 -> {
                            val filterTimesViewModel3 =
                                queryBuilder.listViewModel
                            val ctx = context.context
                            filterTimesViewModel3.viewModelScope.launch {
                                filterTimesViewModel3.shareResults(ctx)
                            }
                        }
                        2131297640 -> {
                            val filterTimesViewModel4 =
                                queryBuilder.listViewModel
                            val context5 = queryBuilder.activity as BaseActivityFlight
                            filterTimesViewModel4.tracker.track(InfoClickEvent)
                            filterTimesViewModel4.refresh(context5)
                            context5.navController.navigate(R.id.action_flightLeaveFragment_to_toInformationFragment, null, null)
                        }
                    }
                    true
                } else {
                    val queryBuilder = type as PassengerFragment
                    val flightSearchViewModel = param1 as PassengerViewModel
                    queryBuilder.tracker.track(PassengerDoneEvent)
                    val context = queryBuilder.activity as BaseActivityFlight
                    flightSearchViewModel.viewModelScope.launch(flightSearchViewModel.dispatchers.io) {
                        flightSearchViewModel.submit(context)
                    }
                    true
                }

            } else {
                val queryBuilder = type as FilterListTimesFragment
                val context11: View = param1 as View
                val flightResultListViewModel =
                    queryBuilder.flightResultListViewModel
                val argsMap = flightResultListViewModel.filters.value!!
                // Removes the current time filter from the shared filter map.
                synchronized(argsMap.lock) {
                    val timeFilter = synchronized(argsMap.lock) {
                        argsMap.keys.filterIsInstance<TimeFilter>().firstOrNull()
                    }
                    if (timeFilter != null) {
                        argsMap.remove(timeFilter)
                    }
                }
                // AnyTimeFilter is put only after the old time filter is gone, so the map holds a
                // single time filter.
                FilterMap.putKey(argsMap, AnyTimeFilter)
                flightResultListViewModel.filters.value = argsMap

                val filterTimesViewModel =
                    queryBuilder.filterTimesViewModel
                val flightResultListViewModel3 =
                    queryBuilder.flightResultListViewModel
                // currentFilters is read after the map update, so the time load sees
                // AnyTimeFilter.
                val filterParams =
                    flightResultListViewModel3.currentFilters()
                filterTimesViewModel.viewModelScope.launch(filterTimesViewModel.dispatchers.io) {
                    filterTimesViewModel.loadTimes(filterParams)
                }

                val filterViewModel =
                    queryBuilder.filterViewModel
                // The changed flag is cleared before onApply runs.
                filterViewModel.setChanged(false)
                queryBuilder.filterViewModel.onApply {
                    queryBuilder.showResults(context11)
                }

                val flightResultListViewModel2 =
                    queryBuilder.flightResultListViewModel
                val context = context11.context
                flightResultListViewModel2.refresh(context)
                true
            }
        } else {
            val queryBuilder = type as FlightFragment
            val context: View = param1 as View
            when (item.itemId) {
                2131297640 -> queryBuilder.showInfo()
                2131297618 -> {
                    val flightSearchViewModel2 =
                        queryBuilder.flightViewModel
                    val ctx = context.context
                    flightSearchViewModel2.viewModelScope.launch(flightSearchViewModel2.dispatchers.io) {
                        flightSearchViewModel2.shareFlight(ctx)
                    }
                }

                2131296473 -> {
                    // A watched flight with an alert opens the alert, and a watched flight without
                    // one is unwatched. An unwatched flight is added, taking the flight's start
                    // date when no date was chosen.
                    if (queryBuilder.flight.isWatched) {
                        if (queryBuilder.flight.hasAlert()) {
                            queryBuilder.openAlert(AlertDirections(queryBuilder.flight))
                        } else {
                            queryBuilder.toggleWatch(false)
                        }
                    } else {
                        val activity = queryBuilder.requireActivity() as BaseActivityFlight
                        if (!queryBuilder.dateSelected) {
                            val searchViewModel = queryBuilder.searchViewModel
                            searchViewModel.searchParams.setStartDate(queryBuilder.flight.startDate)
                        }
                        queryBuilder.addToWatchlist(activity, false)
                    }
                }
            }
            true
        }

    }

    override fun then(result: Any?): Task<Any?> {
        val descriptor: ConfigCache = this.type as ConfigCache
        val response = this.param1 as ConfigSnapshot

        // The snapshot is cached as an already completed task under the cache's lock. The caller
        // gets a separate completed task with the same snapshot.
        synchronized(descriptor) {
            descriptor.cachedTask = Tasks.forResult(response)
        }
        return Tasks.forResult(response)
    }

    override fun then(continuationResult: Task<Any?>): Any? {
        if (this.kind == 5) {
            val deduplicator = this.param1 as com.google.firebase.messaging.j
            val key = this.type as String
            // Removing the key under the deduplicator's lock lets a later request with the same
            // key start again. The task passes through unchanged.
            synchronized(deduplicator) {
                deduplicator.b.remove(key)
            }
            return continuationResult
        }
        if (this.kind == 17) {
            return saveFetchStatus(continuationResult)
        } else if (this.kind == 18) {
            val configResults = this.param1 as HashMap<String, String>
            return (this.type as ConfigFetcher).fetch(continuationResult, 0L, configResults)
        }
        val client = this.type as RealtimeHttpClient
        val jobDescriptor = param1 as Task<*>
        var responseCode: Int? = null
        var urlConnection: HttpURLConnection? = null
        var retry = true

        try {
            // A failed connection task becomes an IOException so it takes the same logged,
            // retryable path as a network error.
            if (!jobDescriptor.isSuccessful) {
                val exception = jobDescriptor.exception
                throw IOException(exception)
            }
            synchronized(client) { client.connectionRunning = true }
            urlConnection = jobDescriptor.result as HttpURLConnection
            responseCode = urlConnection.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // A 200 response resets the retry budget to 8 and clears the backoff before
                // listening starts.
                synchronized(client) { client.retriesRemaining = 8 }
                client.metadata.setBackoff(0, FetchMetadata.NO_BACKOFF)
                client.createListener(urlConnection).listen()
            }
        } catch (e: IOException) {
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e)
        } finally {
            // Close the connection even if there's an exception.
            RealtimeHttpClient.closeConnection(urlConnection)
            // connectionRunning is set back to false even when connecting or listening threw.
            synchronized(client) { client.connectionRunning = false }

            val code = responseCode
            // A null code means no response was read, so the connection is retried; only a code
            // that isRetryable rejects stops the retry loop.
            if (code != null && !RealtimeHttpClient.isRetryable(code)) {
                retry = false
            }
            if (retry) {
                client.recordFailedConnection(Date(client.clock.currentTimeMillis()))
            }
            // An HTTP 200 always ends in retryWhenBackoffEnds: either retry is still true, or the
            // code equals HTTP_OK.
            if (!retry && code != HttpURLConnection.HTTP_OK) {
                var message = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    code)
                if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                    // A non-null code means urlConnection was already assigned, so the non-null
                    // assertion holds. For 403 the body of the error stream replaces the generic
                    // message.
                    message = RealtimeHttpClient.readErrorMessage(urlConnection!!.errorStream)
                }
                FirebaseRemoteConfigServerException(code!!, message, 0)
                client.propagateError()
            } else {
                client.retryWhenBackoffEnds()
            }
        }
        return Tasks.forResult(null)
    }

}
}
