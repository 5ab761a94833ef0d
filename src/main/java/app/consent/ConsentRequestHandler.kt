/*
 * Bundles several unrelated helpers behind three untyped fields, target, secondary and extra,
 * whose meaning depends on which constructor built the instance. The ViewModelStore constructors
 * serve get, createViewModel and createNamedViewModel. The Context constructor serves the
 * getValue/setValue preference delegate, and the AppDatabase_Impl constructor serves
 * findCheapestOffer. The ConsentClient constructor serves the OkHttp callbacks onFailure and
 * onResponse, and the ThemedContext constructor wires a popup menu. Each method casts the fields
 * to the types its own constructor stored, so calling it on an instance built by another
 * constructor fails with ClassCastException.
 */
package app.consent

import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.callback.PopupCallbacks
import app.coroutines.ListenerAdapter
import com.lorrefen.gdpr_cmplibrary.ConsentClient
import com.lorrefen.gdpr_cmplibrary.ConsentRunnable
import com.lorrefen.gdpr_cmplibrary.ConsentSession
import heartbeat.SharedUtils
import app.locale.DbUtil
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.view.menu.MenuPopupHelper as MenuPopup
import app.menu.PopupDismissListener
import com.lorrefen.gdpr_cmplibrary.UserConsents
import androidx.room.RoomSQLiteQuery
import app.search2.TrainOffer
import app.navigation3.HashUtils
import androidx.appcompat.view.ContextThemeWrapper as ThemedContext
import com.lorrefen.gdpr_cmplibrary.ConsentLibException
import com.lorrefen.gdpr_cmplibrary.exception.InvalidResponseConsentException
import com.lorrefen.gdpr_cmplibrary.exception.InvalidResponseWebMessageException
import de.zalmebex.android.flight.database.AppDatabase_Impl
import java.io.IOException
import kotlin.reflect.KProperty
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class ConsentRequestHandler : Callback {
    /**
     * Per constructor, target holds the ViewModelStore, Context, AppDatabase_Impl, URL or
     * MenuModel. secondary holds the factory, preference file name, EntityInsertAdapter2,
     * ListenerAdapter or MenuPopup. extra holds the CreationExtras, initializer, SharedUtils or
     * ConsentClient, and the popup constructor leaves extra null.
     */
    @JvmField val target: Any?
    @JvmField val secondary: Any?
    @JvmField var extra: Any? = null

    /**
     * Ends up with CreationExtras.Empty by way of the Int overload below.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, 0)

    constructor(
        store: ViewModelStore,
        factory: ViewModelProvider.Factory,
        defaultCreationExtras: CreationExtras,
    ) {
        this.target = store
        this.secondary = factory
        this.extra = defaultCreationExtras
    }

    // The int argument is ignored; the empty extras are always used.
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, flags: Int) :
        this(store, factory, CreationExtras.Empty)

    /**
     * name selects the SharedPreferences file read by getValue and setValue; initializer supplies
     * the value when a key is absent.
     */
    constructor(context: Context, name: String?, initializer: () -> Any?) {
        this.target = context
        this.secondary = name
        this.extra = initializer
    }

    /**
     * findCheapestOffer later reads target as this database.
     */
    constructor(impl: AppDatabase_Impl) {
        this.extra = SharedUtils(9)
        target = impl
        secondary = EntityInsertAdapter2(this, impl, 3)
        EntityUpdateAdapter(this, impl, 2)
    }

    /**
     * In the callbacks, url appears only in log and error messages and client supplies the error
     * reporter. listener receives errors and, through its target, supplies the ConsentSession
     * updated on success.
     */
    constructor(
        client: ConsentClient?,
        url: String?,
        listener: ListenerAdapter?
    ) {
        this.extra = client
        this.target = url
        this.secondary = listener
    }

    /**
     * target must hold the MenuModel before the MenuPopup is built around it; extra stays null for
     * this instance.
     */
    constructor(context: ThemedContext, view: View) {
        target = MenuModel(context)
        (target as MenuModel).setCallback(PopupCallbacks(this, 5))
        // 2130969465 is a style attribute resource id
        secondary = MenuPopup(context, target as MenuModel, view, false, 2130969465)
        (secondary as MenuPopup).gravity = 0
        (secondary as MenuPopup).setOnDismissListener(PopupDismissListener(this, 1))
    }

    /**
     * Uses the owner's default creation extras when it also provides a default factory, otherwise
     * Empty.
     */
    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(
        owner.viewModelStore,
        factory,
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    )

    /**
     * Returns the first row of TrainOffer joined to Trainride, or null if nothing matches. start
     * and end are bound as inclusive bounds for both outboundStartTime and returnStartTime, and
     * time is matched against trainrideId.
     */
    fun findCheapestOffer(
        time: Long,
        start: Int,
        end: Int
    ): TrainOffer? {
        // Five placeholders, bound in order below; a null returnStartTime still passes the filter.
        val statement = RoomSQLiteQuery.acquire(
            """
        select toff.* from TrainOffer toff
        join Trainride tr on toff.trainrideId = tr.trainrideId
        where toff.outboundStartTime >= ? and
              toff.outboundStartTime <= ? and
               (toff.returnStartTime is null or
               (toff.returnStartTime >= ? and toff.returnStartTime <= ?)) and
              tr.trainrideId = ?
        group by toff.trainrideId
        having min(toff.totalPrice)
    """, 5
        )
        // For start=100, end=200, time=7 the bindings are 100, 200, 100, 200, 7: outbound and
        // return start times within [100, 200] on trainride 7.
        statement.bindLong(1, start.toLong())
        statement.bindLong(2, end.toLong())
        statement.bindLong(3, start.toLong())
        statement.bindLong(4, end.toLong())
        statement.bindLong(5, time)

        // Requires the instance built from AppDatabase_Impl.
        val database = target as AppDatabase_Impl
        // Room check that this blocking query is not run from inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = DbUtil.query(database, statement, false)
        var offer: TrainOffer? = null
        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, before
            // any row is read.
            val bookingIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookingId")
            val trainrideIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "trainrideId")
            val shopIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "shopId")
            val currencyCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currencyCode")
            val deepLinkIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deepLink")
            val totalPriceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "totalPrice")
            val outboundStartDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStartDate")
            val outboundStartTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStartTime")
            val outboundArrivalDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundArrivalDate")
            val outboundArrivalTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundArrivalTime")
            val returnStartDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStartDate")
            val returnStartTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStartTime")
            val returnArrivalDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnArrivalDate")
            val returnArrivalTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnArrivalTime")
            val trainOfferIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "trainOfferId")
            // Only the first row is read; an empty result leaves offer null.
            if (cursor.moveToFirst()) {
                val bookingId = cursor.getString(bookingIdIndex)
                // Nullable columns are tested with isNull first so SQL NULL maps to Kotlin null
                // rather than a number.
                val trainrideId =
                    if (cursor.isNull(trainrideIdIndex)) null else cursor.getLong(trainrideIdIndex)
                val shopId = cursor.getInt(shopIdIndex)
                val currencyCode = cursor.getString(currencyCodeIndex)
                val deepLink = cursor.getString(deepLinkIndex)
                val totalPrice = cursor.getDouble(totalPriceIndex)
                // Outbound dates are required: a NULL column, or toDate returning null, ends the
                // read with IllegalStateException, and the finally block still runs.
                val outboundStartDate = SharedUtils.toDate(
                    if (cursor.isNull(outboundStartDateIndex)) null else cursor.getLong(outboundStartDateIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                val outboundStartTime = cursor.getLong(outboundStartTimeIndex)
                val outboundArrivalDate = SharedUtils.toDate(
                    if (cursor.isNull(outboundArrivalDateIndex)) null else cursor.getLong(outboundArrivalDateIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                val outboundArrivalTime = cursor.getLong(outboundArrivalTimeIndex)
                // Return fields stay nullable, as the query admits rows with no returnStartTime.
                val returnStartDate = SharedUtils.toDate(
                    if (cursor.isNull(returnStartDateIndex)) null else cursor.getLong(returnStartDateIndex)
                )
                val returnStartTime =
                    if (cursor.isNull(returnStartTimeIndex)) null else cursor.getLong(returnStartTimeIndex)
                val returnArrivalDate = SharedUtils.toDate(
                    if (cursor.isNull(returnArrivalDateIndex)) null else cursor.getLong(returnArrivalDateIndex)
                )
                val returnArrivalTime =
                    if (cursor.isNull(returnArrivalTimeIndex)) null else cursor.getLong(returnArrivalTimeIndex)
                offer = TrainOffer(
                    bookingId,
                    trainrideId,
                    shopId,
                    currencyCode,
                    deepLink,
                    totalPrice,
                    outboundStartDate,
                    outboundStartTime,
                    outboundArrivalDate,
                    outboundArrivalTime,
                    returnStartDate,
                    returnStartTime,
                    returnArrivalDate,
                    returnArrivalTime
                ).apply {
                    // trainOfferId is not a constructor parameter, so it is assigned after
                    // construction.
                    trainOfferId =
                        if (cursor.isNull(trainOfferIdIndex)) null else cursor.getLong(trainOfferIdIndex)
                }
            }
        } finally {
            // Runs on success and on any exception above, so the cursor is closed and the
            // statement released back to Room's pool.
            cursor.close()
            statement.release()
        }
        return offer
    }

    /**
     * Builds the default key from the canonical name, so class a.b.Foo gives
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Foo" and one instance per class per
     * store. Local and anonymous classes have no canonical name and are rejected.
     */
    fun createViewModel(modelClass: Class<*>): ViewModel {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return createNamedViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        )
    }

    /**
     * Lets callers write handler[Foo::class.java]; the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T : ViewModel> get(modelClass: Class<T>): T = createViewModel(modelClass) as T

    /**
     * Returns the entry stored under key when it is an instance of modelClass. Otherwise the
     * factory creates a new one and it is stored under key, replacing any entry of another type.
     */
    fun createNamedViewModel(modelClass: Class<*>, key: String): ViewModel {
        val store = target as ViewModelStore
        val viewModel = store[key]
        val factory = secondary as ViewModelProvider.Factory
        // A null or differently typed entry fails this check, so the non-null assertions below
        // only run on a present entry.
        if (modelClass.isInstance(viewModel)) {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
            return viewModel!!
        }

        // Copies the constructor's extras and adds the key, so the factory can read which key it
        // is creating for without changing the shared extras.
        val mutableExtras = MutableCreationExtras(extra as CreationExtras).apply {
            set(ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, key)
        }
        @Suppress("UNCHECKED_CAST")
        val viewModelClass = modelClass as Class<ViewModel>
        // Factories lacking the two-argument create overload throw AbstractMethodError at runtime;
        // the one-argument create is used then.
        return try {
            factory.create(viewModelClass, mutableExtras)
        } catch (e: AbstractMethodError) {
            factory.create(viewModelClass)
        }.also {
            // Only reached when creation succeeded; a throwing factory leaves the store untouched.
            store.put(key, it)
        }
    }

    /**
     * Property-delegate read: looks up the property name in the preference file named by
     * secondary. When the key is absent, it calls the initializer, stores the result with setValue
     * and returns it. setValue re-enters the same monitor, which JVM locks allow.
     */
    fun <T : Any> getValue(property: KProperty<*>): T =
        synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            (target as Context).getSharedPreferences(secondary as String?, Context.MODE_PRIVATE)
                .all[property.name] as T? ?: (extra as () -> T).invoke().also {
                setValue(it, property)
            }
        }

    /**
     * Only Int, Boolean, Float, Long and String are written. Any other type applies an empty edit,
     * so getValue calls the initializer again on the next read.
     */
    fun <T : Any> setValue(value: T, property: KProperty<*>) {
        synchronized(this) {
            (target as Context).getSharedPreferences(secondary as String?, Context.MODE_PRIVATE).edit().apply {
                when (value) {
                    is Int -> putInt(property.name, value)
                    is Boolean -> putBoolean(property.name, value)
                    is Float -> putFloat(property.name, value)
                    is Long -> putLong(property.name, value)
                    is String -> putString(property.name, value)
                }
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a following getValue sees the value.
                apply()
            }
        }
    }

    /**
     * Network failure path: the same message goes to the client's error reporter as
     * InvalidResponseWebMessageException and to the listener as ConsentLibException.
     */
    override fun onFailure(call: Call, e: IOException) {
        val url: String = target as String

        val str = "Fail to get message from: $url"
        (extra as ConsentClient).errorReporter.report(InvalidResponseWebMessageException(str, e))
        Log.d("SOURCE_POINT_CLIENT", "Failed to load resource $url due to url load failure :  " + e.message)
        (secondary as ListenerAdapter).reportConsentError(ConsentLibException(str, e))
    }

    override fun onResponse(call: Call, response: Response) {
        // Responses outside the 2xx range go to the else branch below.
        if (response.isSuccessful) {
            // body is asserted non-null; string() reads it fully and closes it.
            val responseStr = response.body!!.string()
            Log.i("SOURCE_POINT_CLIENT", responseStr)
            // The session updated below comes from the listener's target, not from client.
            val manager = (secondary as ListenerAdapter).target as ConsentSession
            with(manager) {
                try {
                    with(JSONObject(responseStr)) {
                        // getString and getJSONObject throw JSONException when uuid, meta or
                        // userConsent is missing, which lands in the generic catch below.
                        consentUuid = getString("uuid")

                        meta = getString("meta")

                        // The uuid is copied into the userConsent object before it is wrapped, and
                        // storeData persists the session before any message handling.
                        getJSONObject("userConsent").put("uuid", consentUuid)
                        userConsent = UserConsents(errorLogger, consentUuid, getJSONObject("userConsent"))
                        storeData()

                        // Checked in order: an inline message wins over a url, and with neither
                        // present the consent is treated as ready.
                        when {
                            has("msgJSON") && !isNull("msgJSON") -> {
                                val msgJSON = getJSONObject("msgJSON")
                                // post returns at once, so onMessageReady(null, false) runs on
                                // this thread before the runnable has necessarily run.
                                uiThreadHandler.post(ConsentRunnable(manager, msgJSON, 1))
                                onMessageReady(null, false)
                            }
                            has("url") && !isNull("url") -> {
                                // For url "m?a=1" and uuid "abc" this gives
                                // "m?a=1&consentUUID=abc", followed by whatever HashUtils.concat
                                // returns.
                                val builder = StringBuilder().append(getString("url")).append("&consentUUID=")
                                    .append(consentUuid)
                                val messageUrl = builder.append(
                                    HashUtils.concat(
                                        "&consentLanguage=",
                                        if (TextUtils.isEmpty(null)) "" else null
                                    )
                                ).toString()
                                uiThreadHandler.execute(ConsentRunnable(manager, messageUrl, 22))
                            }
                            else -> {
                                storeData()
                                onConsentReady()
                            }
                        }
                    }
                } catch (e: ConsentLibException) {
                    // Library exceptions pass through unchanged.
                    onError(e)
                } catch (e: Exception) {
                    // Any other failure, including JSONException, is reported wrapped and then
                    // passed to onError with the same message.
                    errorLogger.report(
                        InvalidResponseConsentException(
                            "Error trying to parse response from getConsents.",
                            e
                        )
                    )
                    onError(ConsentLibException("Error trying to parse response from getConsents.", e))
                }
            }
        } else {
            // The body is never read on this path, so the response is closed here to release the
            // connection.
            val url = target as String
            Log.d("SOURCE_POINT_CLIENT", "Failed to load resource $url due to ${response.code}: ${response.message}")
            response.close()
            val str = "Fail to get message from: $url"
            (secondary as ListenerAdapter).reportConsentError(ConsentLibException(str))
            (extra as ConsentClient).errorReporter.report(InvalidResponseWebMessageException(str, null))
        }
    }
}
