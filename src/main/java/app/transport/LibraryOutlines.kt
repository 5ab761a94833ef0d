package app.transport

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.inputmethod.InputContentInfo
import androidx.lifecycle.viewModelScope
import app.auth2.LoginCallback
import app.backend.HttpRequest
import app.backend.SendResponse
import app.backend.TransportBackend
import app.calendar.CalendarTrackingEvent
import app.callbacks.AuthCallback
import app.common.MetricsBuilder
import library.version.MultiHolder
import app.components.ComponentLookup
import app.components.InstanceFactory
import app.context.DeliveryContext
import app.contentinfo.InputContentImpl
import app.deferred.DeferredCallback
import app.deferred.DeferredValue
import app.encoding.PayloadTransformer
import app.flight.search.DurationsLoadCoroutine
import app.input.InputContentWrapper
import app.json.JsonEncoderConfig
import app.json.JsonEncoderContext
import app.metrics.DropReason
import app.metrics.MetricsReport
import app.nav.FilterDurationsToolbarCoroutine
import app.nav.FilterToolbarCoroutine
import app.navigation.NavItemSelectedListener
import app.payload.UploadResponse
import app.persistence.SqlEventStore
import app.priority.PriorityMapping
import app.queries.CursorHandler
import app.auth2.FirebaseResultHandler
import app.results.ResultListener
import app.routing.NavigationController
import app.scheduling.MetricsUploader
import app.scheduling.StartupRescheduler
import app.storage.TransactionBlock
import app.account.AuthEvent
import app.util.CommonUtils
import app.view.ContentBuilder
import app.view.LegacyContentBuilder
import app.view.ViewSupport
import app.widget.CompatEditText
import app.widget.ToolbarMenuListener
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment
import de.zalmebex.android.flight.app.FlightApplication
import de.zalmebex.android.flight.ui.BaseActivityFlight
import de.zalmebex.android.flight.ui.calendar.CalendarFragment
import de.zalmebex.android.flight.ui.calendar.pricefinder.CalendarPricefinderFragment
import de.zalmebex.android.flight.ui.leadout.LeadoutActivity
import de.zalmebex.android.flight.ui.search.fragments.FilterFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListDurationsFragment
import constraints.FilterKey
import constraints.FilterMap
import constraints.IncludedFilter
import constraints.TravelDuration
import com.adjust.sdk.Adjust
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.encoders.EncodingException
import com.google.firebase.messaging.FirebaseMessaging
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.events.Event
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event as SfmcEvent
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * Roles moved here unchanged from CallbackDispatcher that nothing in the app builds: outlined library
 * code (the Firebase sessions event encoder, datatransport's CCT upload and event-store transactions,
 * Crashlytics' deferred proxies and registrar, Firebase Messaging's task callbacks, okhttp's event
 * listener factory, androidx core's input content commit, Salesforce Marketing Cloud's ready listeners,
 * navigation-ui's item selection), and the toolbar kinds of FilterFragment and FilterListDurationsFragment,
 * written against view-model members that the tree does not hold (both fragments set listeners of their
 * own). They reach internal or minified members that no served jar holds, so this file stays out of the
 * build and CallbackDispatcher builds without them.
 */
internal abstract class LibraryOutlines {

    /** CallbackDispatcher's outlined roles; target and kind are as there. */
    abstract class CallbackDispatcher(
        val target: Any,
        val kind: Int,
    ) : PayloadTransformer, OnCompleteListener<Any?>, EventListener.Factory, InstanceFactory, DeferredCallback,
        Continuation<Any?, Any?>, OnSuccessListener<Any?>, MarketingCloudSdk.WhenReadyListener, SFMCSdkReadyListener,
        ToolbarMenuListener, TransactionBlock, NavItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        CommonUtils.navigateTo(item, target as NavigationController)

    override fun apply(value: Any?): Any {
        // A session event becomes its JSON text, logged at debug level, and is returned as UTF-8
        // bytes.
        val event = value as SessionEvent
        val json = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event: $json")
        return json.toByteArray(Charsets.UTF_8)
    }

    override fun handle(provider: DeferredValue) {
        when(kind) {
            6 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * Each Call gets its listener from Util.b with the captured EventListener.
     */
    override fun create(call: Call): EventListener = Util.b(target as EventListener, call)

    override fun createInstance(container: ComponentLookup): Any? = when(kind) {
        // For kind 4 the captured object itself is returned as the instance, without using the
        // container.
        4 -> target
        else -> CrashlyticsRegistrar.a(target as CrashlyticsRegistrar, container)
    }

    /** Sends the gzip-compressed JSON payload of [input] and maps connection failures to status codes. */
    @Throws(IOException::class)
    fun postRequest(input: Any?): SendResponse {
        val request = input as HttpRequest
        val backend = target as TransportBackend
        val url = request.url
        val tag = CommonUtils.getTag("CctTransportBackend")
        // Level 4 is Log.INFO. The URL is only formatted when that tag is loggable.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = request.url.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30 s. The read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here. A 301, 302 or 307 comes back as a SendResponse that
        // carries the Location URL, so the caller decides where to resend.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        // The body written below is always gzip-compressed JSON, matching these two headers.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.encoder
                    val payload = request.payload
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.value as JsonEncoderConfig
                    val context = JsonEncoderContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    context.add(payload)
                    context.finish()
                    context.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            CommonUtils.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            // A zero wait means the response asks for no delay before the next request.
            return SendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            CommonUtils.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return SendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            CommonUtils.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return SendResponse(400, null, 0L)
        } catch (e: IOException) {
            CommonUtils.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return SendResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        val statusTag = CommonUtils.getTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        CommonUtils.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        CommonUtils.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            return SendResponse(responseCode, URL(location), 0L)
        }
        // For any status other than 200 or the three redirects, the body is never read and no wait
        // time is taken from it.
        if (responseCode != 200) {
            return SendResponse(responseCode, null, 0L)
        }
        connection.inputStream.use { inputStream ->
            val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            stream.use {
                // The wait before the next request comes from the parsed response body, not from a
                // header.
                val waitMillis = UploadResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                return SendResponse(responseCode, null, waitMillis)
            }
        }
    }

    override fun execute(): Any? = when(kind) {
        21 -> {
            val store = (target as MetricsUploader).eventStore as SqlEventStore
            val database = store.database()
            // Clearing the dropped counters and stamping the upload time commit together. If
            // either statement throws, endTransaction without setTransactionSuccessful rolls both
            // back.
            database.beginTransaction()
            try {
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=${store.clock.now()}").execute()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            null
        }
        22 -> {
            val store = target as SqlEventStore
            val builder = MetricsBuilder()
            builder.window = null
            builder.sourceMetrics = ArrayList()
            builder.globalMetrics = null
            builder.namespace = ""
            val counts = HashMap<Any?, Any?>()
            val database = store.database()
            database.beginTransaction()
            try {
                val report = SqlEventStore.tryWithCursor(
                    database.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOf()
                    ),
                    CursorHandler(store, counts, builder, 7)
                ) as MetricsReport
                database.setTransactionSuccessful()
                // The report is built while the transaction is open and returned only after the
                // transaction ends in finally.
                report
            } finally {
                database.endTransaction()
            }
        }
        23 -> {
            val store = target as SqlEventStore
            // Rows older than now minus cleanUpAge are removed. For example, with now = 1 000 000
            // and cleanUpAge = 600 000, every event with timestamp_ms < 400 000 goes.
            val maxTime = store.clock.now() - store.config.cleanUpAge
            val database = store.database()
            database.beginTransaction()
            try {
                val args = arrayOf(maxTime.toString())
                // Counting and deleting use the same cutoff inside one transaction, so the
                // per-transport drop counts match the rows deleted. Both are recorded as
                // MESSAGE_TOO_OLD before the delete runs.
                database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                    args
                ).use {
                    while(it.moveToNext()) {
                        val count = it.getInt(0)
                        val backendName = it.getString(1)
                        store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, backendName)
                    }
                }
                val deleted = database.delete("events", "timestamp_ms < ?", args)
                database.setTransactionSuccessful()
                // The result is the number of deleted event rows.
                deleted
            } finally {
                database.endTransaction()
            }
        }
        else -> {
            val rescheduler = target as StartupRescheduler
            val database = (rescheduler.eventStore as SqlEventStore).database()
            database.beginTransaction()
            val list = try {
                // Only contexts that still have at least one row in events are selected. DISTINCT
                // keeps a context with many events to one entry.
                val contexts = database.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf()
                ).use {
                    val result = ArrayList<DeliveryContext>()
                    while(it.moveToNext()) {
                        val builder = DeliveryContext.builder()
                        builder.setBackendName(it.getString(1))
                        builder.priority = PriorityMapping.fromValue(it.getInt(2))
                        val extras = it.getString(3)
                        // A null extras column stays null. Otherwise the stored Base64 text is
                        // decoded with default flags.
                        builder.extras = if(extras == null) null else Base64.decode(extras, 0)
                        result.add(builder.build())
                    }
                    result
                }
                database.setTransactionSuccessful()
                contexts
            } finally {
                database.endTransaction()
            }
            // Scheduling runs after endTransaction, so no scheduler call happens while the
            // database transaction is held.
            for(context in list) {
                rescheduler.scheduler.schedule(context, 1, false)
            }
            null
        }
    }

    fun commitContent(content: InputContentWrapper, flags: Int, extras: Bundle?): Boolean {
        var bundle = extras
        if(Build.VERSION.SDK_INT >= 25) {
            // On API 25 and above with flag bit 1 set, read permission is requested before
            // anything is inserted. If that request throws, the content is rejected and false is
            // returned.
            if((flags and 1) != 0) {
                try {
                    (content.impl as InputContentImpl).requestPermission()
                } catch (e:Exception){
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    return false
                }
                val info = (content.impl as InputContentImpl).unwrap() as InputContentInfo
                // The caller's Bundle is copied rather than changed, and a fresh one is made when
                // none was passed.
                bundle = bundle?.let{ Bundle(it) } ?: Bundle()
                bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
            }
        }
        val impl = content.impl as InputContentImpl
        val clip = ClipData(impl.description, ClipData.Item(impl.contentUri))
        // API 31 and above use MultiHolder. Older releases fill a LegacyContentBuilder by hand,
        // with the same source value 2 on both paths.
        val builder: ContentBuilder = if(Build.VERSION.SDK_INT >= 31) {
            MultiHolder(clip, 2)
        } else {
            LegacyContentBuilder().also {
                it.clip = clip
                it.source = 2
            }
        }
        builder.setLinkUri(impl.linkUri)
        builder.setExtras(bundle)
        // True only when receiveContent returns null.
        return ViewSupport.receiveContent(target as CompatEditText, builder.build()) == null
    }

    override fun onComplete(task: Task<Any?>) {
        when(kind) {
            // value.
            12 -> com.google.firebase.messaging.x_2.a(target as Intent)
            13 -> (target as com.google.firebase.messaging.z_2).b.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean = when(kind) {
        25 -> {
            target as FilterFragment
            target.flightResultListViewModel.resetFilters(target.activity as BaseActivityFlight)
            target.filterViewModel.updateFilter(FilterToolbarCoroutine(target, null))
            true
        }
        else -> {
            target as FilterListDurationsFragment
            val resultViewModel = target.flightResultListViewModel
            // This throws if filters has no value yet.
            val filterMap = resultViewModel.filters.value!! as FilterMap
            // The existing TravelDuration key is looked up and removed under the map's lock, so at
            // most one such key is removed per click.
            synchronized(filterMap.lock) {
                val duration = synchronized(filterMap.lock) {
                    filterMap.keys.filterIsInstance<TravelDuration>().firstOrNull() as FilterKey?
                }
                if (duration != null) {
                    filterMap.remove(duration)
                }
            }
            FilterMap.add(filterMap, IncludedFilter.DEFAULT)
            // The same map instance is assigned back so LiveData observers are notified of the
            // in-place change.
            resultViewModel.filters.value = filterMap
            val durationsViewModel = target.filterDurationsViewModel
            val currentFilters = target.flightResultListViewModel.currentFilters()
            // The durations reload runs on the io dispatcher using the filters in effect after the
            // reset above.
            durationsViewModel.viewModelScope.launch(
                durationsViewModel.dispatchers.io,
                block = DurationsLoadCoroutine(durationsViewModel, currentFilters, null)
            )
            target.filterViewModel.setEdited(false)
            target.filterViewModel.updateFilter(FilterDurationsToolbarCoroutine(target, null))
            true
        }
    }

    override fun onSuccess(value: Any?) {
        val messaging = target as FirebaseMessaging
        val store = value as com.google.firebase.messaging.u_2
        if (messaging.e.c() && store.h.a() != null) {
            val started = synchronized(store) { store.g }
            if (!started) {
                store.f(0L)
            }
        }
    }

    override fun ready(sdk: MarketingCloudSdk) {
        Event.a(target as Event, sdk)
    }

    override fun then(task: Task<Any?>): Any? = when(kind) {
        8 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        9 -> Utils.b(target as CountDownLatch, task)
        else -> {
            // getResult rethrows an IOException from the task as is. A null bundle is treated as
            // SERVICE_NOT_AVAILABLE.
            val bundle = task.getResult(IOException::class.java) as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
            val regid = bundle.getString("registration_id")
            // The key order matters: registration_id wins over unregistered, and both win over
            // error.
            if(regid != null) regid else {
                val unregid = bundle.getString("unregistered")
                if(unregid != null) unregid else {
                    val err = bundle.getString("error")
                    // "RST" maps to INSTANCE_ID_RESET. Any other error text becomes the exception
                    // message, and a bundle with none of the keys is logged and reported as
                    // SERVICE_NOT_AVAILABLE.
                    if("RST" == err) throw IOException("INSTANCE_ID_RESET") else
                        if(err != null) throw IOException(err) else {
                            Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                            throw IOException("SERVICE_NOT_AVAILABLE")
                        }
                }
            }
        }
    }

    override fun ready(sdk: SFMCSdk) {
        SFMCSdk.Companion.d(target as Array<SfmcEvent>, sdk)
    }
    }
}
