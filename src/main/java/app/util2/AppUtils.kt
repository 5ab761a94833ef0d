package app.util2

import app.bookmark.ClickDispatcher
import library.version.MultiHolder
import app.tracking3.LogLevel
import ui.fragment.NavControllerFinder
import ui.fragment.ToolbarStyle
import app.tracking2.AnalyticsTracker

import kotlin.text.MatchResult

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.util.Log
import android.util.Xml
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

import com.google.android.gms.internal.firebase_auth_api.zzafj
import com.google.android.gms.tasks.Task
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.net.CookieManager
import java.net.HttpCookie
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeMap
import java.util.regex.Matcher

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import org.joda.time.LocalDateTime
import org.xmlpull.v1.XmlPullParserException

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

// Date format used by formatDate
private const val ISO_DATE = "yyyy-MM-dd"


abstract class AppUtils {

    /**
     * Starts the fallback chain of getRecaptchaProtectedTask, which always passes null here.
     */
    abstract fun createTask(value: String?): Task<Any?>

    fun getRecaptchaProtectedTask(
        auth: FirebaseAuth,
        identifier: String,
        action: RecaptchaAction,
    ): Task<*> {
        // One continuation object, pointing back at this instance, is handed to whichever of the
        // two branches below runs.
        val continuation = app.consent.FlightQueryBuilder(16, false)
        continuation.source = this
        // The value is read under the auth object's monitor, so it is consistent with code that
        // also locks auth. A null value sends the call to the fallback below.
        val recaptchaHelper: O.c_2? = synchronized(auth) { auth.j_2 }
        if (recaptchaHelper != null) {
            // The recaptcha chain runs only when this config exists and answers true for
            // EMAIL_PASSWORD_PROVIDER. A null config or a false answer falls through to the plain
            // task.
            val config = recaptchaHelper.f as zzafj?
            if (config != null && config.zzb("EMAIL_PASSWORD_PROVIDER")) {
                val task = recaptchaHelper.c(identifier, false, action)
                val configContinuation = app.consent.ActionModeCallbackWrapper(identifier, recaptchaHelper, action, continuation)
                // Order matters: the shared continuation handles the first task's result before
                // configContinuation runs, and configContinuation holds the identifier, helper and
                // action.
                return task.continueWithTask(continuation).continueWithTask(configContinuation)
            }
        }
        // Without a recaptcha-enabled provider, fall back to a plain task
        return createTask(null)
            .continueWithTask(
                com.google.firebase.messaging.o_2().also { fallbackContinuation ->
                    fallbackContinuation.e = action
                    // Together with e above, these fields give the fallback step the same action,
                    // auth, identifier and shared continuation as the recaptcha branch.
                    fallbackContinuation.f = auth
                    fallbackContinuation.d = identifier
                    fallbackContinuation.g = continuation
                }
            )
    }

    abstract fun setStatus(status: Int)

    abstract fun applyTypeface(typeface: Typeface, flag: Boolean)

    companion object {

        // Opens, in private mode, the file named after the package with a _preferences suffix,
        // which is the name PreferenceManager uses for its default shared preferences.
        @JvmStatic
        fun getAppPreferences(context: Context) =
            context.getSharedPreferences(
                "${context.packageName}_preferences",
                Context.MODE_PRIVATE
            )


        // The up button navigates up when onUpButtonClick returns true; any other result leaves
        // the navigation to the callback itself.
        @JvmStatic
        fun setUpButtonClickListener(toolbar: Toolbar, navControllerFinder: NavControllerFinder?, onUpButtonClick: () -> Any?) {
            // The lambda yields true only when the callback returns exactly Boolean true. Null or
            // any other value counts as false.
            toolbar.setNavigationOnClickListener(ClickDispatcher(1, { onUpButtonClick() == true }, navControllerFinder))
        }

        // The style picks the up button's look: DEFAULT keeps the layout's icon, the others show the back arrow.
        @JvmStatic
        fun setUpButtonClickListener(toolbar: Toolbar, navControllerFinder: NavControllerFinder?, style: ToolbarStyle) {
            if (style != ToolbarStyle.DEFAULT) toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            // A callback that always returns true makes every click navigate up.
            setUpButtonClickListener(toolbar, navControllerFinder) { true }
        }

        @JvmStatic
        fun showView(view: View) {
            view.visibility = View.VISIBLE
        }

        @JvmStatic
        fun hideView(view: View) {
            // GONE, unlike INVISIBLE, also frees the view's layout space.
            view.visibility = View.GONE
        }

        // Adds or removes the overlay only when its attached state has to change, so repeated
        // calls with the same flag do nothing. Checking parent first also keeps addView from
        // failing on a view that already has a parent.
        @JvmStatic
        fun ViewGroup.toggleConsentView(consentView: View, show: Boolean) {
            if (show) {
                if (consentView.parent == null) {
                    // Full-size params make the overlay cover the whole container once it is
                    // added.
                    consentView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    consentView.bringToFront()
                    consentView.requestLayout()
                    addView(consentView)
                }
            } else if (consentView.parent != null) {
                removeView(consentView)
            }
        }

        // Only the soft keyboard (the IME inset type) is shown, whatever the name says. Focus is
        // requested first so the keyboard has a view to type into. The view's context must itself
        // be an Activity, or the cast throws.
        @JvmStatic
        fun showSystemBars(view: View) = with(view) {
            requestFocus()
            (context as Activity).window.let {
                WindowInsetsControllerCompat(it, this)
            }.show(WindowInsetsCompat.Type.ime())
        }

        // Hides only the IME and leaves focus as it is.
        @JvmStatic
        fun hideSystemBars(view: View) = with(view) {
            (context as Activity).window.let {
                // Same Activity cast as showSystemBars; only the final call differs.
                WindowInsetsControllerCompat(it, this)
            }.hide(WindowInsetsCompat.Type.ime())
        }

        // The weak reference lets the target be garbage-collected while the holder is still alive,
        // so readers of the payload must handle a cleared reference.
        @JvmStatic
        fun createWeakHolder(target: Any): MultiHolder =
            MultiHolder(12, false).also { it.payload = WeakReference(target) }

        // Prints the trace, causes included, into a string buffer instead of to the log.
        @JvmStatic
        fun getStackTraceString(e: Throwable): String =
            StringWriter().also { e.printStackTrace(PrintWriter(it)) }.toString()

        // Encodes the input as UTF-8 and renders each of the 16 digest bytes as two lowercase hex
        // digits, so the result is always 32 characters long. A byte of -1 becomes ff.
        @JvmStatic
        fun md5Hex(input: String): String =
            MessageDigest.getInstance("MD5")
                .digest(input.toByteArray())
                .joinToString("") { "%02x".format(it) }

        // When tracking is enabled, adds the consent cookie to the shared store. Otherwise every
        // consent cookie is removed.
        @JvmStatic
        fun AnalyticsTracker.setConsentCookie() {
            if (trackingEnabled) {
                HttpCookie("consentOPT", "true").apply {
                    domain = ".shop.example"
                    path = "/"
                    maxAge = 864000L  //10 tage
                    consentCookieManager.cookieStore.add(null, this)
                    logIfAtLevel(LogLevel.DEBUG) { "Consent cookie added: $this" }
                }
            } else {
                removeConsentCookies()
            }
        }

        // Removes every cookie named consentOPT, whatever its domain or path, and logs each
        // removal.
        @JvmStatic
        fun AnalyticsTracker.removeConsentCookies() {
            consentCookieManager.run {
                cookieStore.cookies.forEach { cookie ->
                    if (cookie.name == "consentOPT") {
                        cookieStore.remove(null, cookie)
                        logIfAtLevel(LogLevel.DEBUG) { "Consent cookie removed: $cookie" }
                    }
                }
            }
        }

        // A new formatter is made on each call so that no SimpleDateFormat, which is not
        // thread-safe, is shared. Locale.US keeps the digits ASCII on any device, and the device's
        // default time zone decides the calendar day.
        @JvmStatic
        fun formatDate(date: Date): String =
            SimpleDateFormat(ISO_DATE, Locale.US).format(date)

        // Builds the coroutine but neither starts nor dispatches it. The caller must resume the
        // returned continuation with Unit, and the block's result or exception goes to completion.
        @JvmStatic
        fun createCoroutineFrom(
            receiver: Continuation<*>,
            completion: Continuation<Any?>,
            block: suspend Continuation<*>.() -> Any?
        ): Continuation<Unit> = block.createCoroutineUnintercepted(receiver, completion)

        // Wraps the continuation so that resuming it goes through the dispatcher in its context.
        @JvmStatic
        fun getIntercepted(continuation: Continuation<Any?>): Continuation<Any?> =
            continuation.intercepted()

        // Finds or starts the GmsDynamite thread and caches its context class loader
        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            // The whole method locks the companion, so concurrent callers wait for each other. A
            // cached non-null loader returns at once. While the cache is null, each call repeats
            // the lookup below.
            var classLoader = AppUtils.dynamiteClassLoader
            if (classLoader == null) {
                var thread = dynamiteThread
                // A thread cached by an earlier call is reused without searching again.
                if (thread == null) {
                    val mainGroup = Looper.getMainLooper()
                        .getThread().threadGroup

                    if (mainGroup != null) {

                        // Locks the Void class object, one monitor shared across the process, so
                        // other code locking it cannot enumerate or create the group and thread at
                        // the same time.
                        synchronized(Void::class.java) {
                            try {
                                // activeGroupCount is only an estimate, so some entries may stay
                                // null. The ?. checks below skip them.
                                val allGroups = arrayOfNulls<ThreadGroup>(mainGroup.activeGroupCount())
                                mainGroup.enumerate(allGroups)
                                // If no group named dynamiteLoader exists under the main thread's
                                // group, a new one is created there.
                                val loaderGroup = allGroups.firstOrNull {
                                    it?.name?.equals(
                                        "dynamiteLoader"
                                    ) == true
                                } ?: ThreadGroup(mainGroup, "dynamiteLoader")
                                val threadCount = loaderGroup.activeCount()
                                val threads = arrayOfNulls<Thread>(threadCount)
                                loaderGroup.enumerate(threads)
                                thread = threads.firstOrNull {
                                    it?.name?.equals("GmsDynamite") == true
                                }
                                // A new thread gets a null context class loader before it starts,
                                // so the loader read from it below is null unless something sets
                                // one later.
                                if (thread == null) {
                                    val newThread = Thread(
                                        loaderGroup, "GmsDynamite"
                                    )
                                    thread = newThread
                                    newThread.setContextClassLoader(null)
                                    newThread.start()
                                }
                            } catch (e: SecurityException) {
                                // After a SecurityException the thread stays null, so no loader is
                                // read and the cache stays empty.
                                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                            }
                        }

                    }
                    // A null result is stored too, so the next call searches again.
                    dynamiteThread = thread
                }
                if (thread != null) {

                    // Locks the thread object while its context loader is read.
                    synchronized (thread) {
                        try {
                            classLoader = thread.getContextClassLoader()
                        } catch (e: SecurityException){
                            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                        }
                    }
                }
                // A null loader is written back as well, which leaves the cache empty for the next
                // call.
                AppUtils.dynamiteClassLoader = classLoader
            }
            return AppUtils.dynamiteClassLoader
        }

        // Copies only single-top, pop-up-to with its inclusive flag, and the enter and exit
        // animations from the block's options. Pop animations and any other settings the block
        // sets are dropped.
        @JvmStatic
        fun buildLocaleConfig(block: NavOptionsBuilder.() -> Unit): NavOptions {
            val builder = navOptions(block)
            return NavOptions.Builder().setLaunchSingleTop(builder.shouldLaunchSingleTop())
                .setPopUpTo(builder.popUpTo, builder.isPopUpToInclusive)
                .setEnterAnim(builder.enterAnim).setExitAnim(builder.exitAnim).build()
        }

        // Masks out the size bits, so both LARGE and XLARGE screens count.
        @JvmStatic
        fun isLargeScreen(context: Context) =
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

        // Truncates toward zero: 10 dp at density 2.625 gives 26.25, which is returned as 26.
        @JvmStatic
        fun dpToPx(context: Context, dp: Int) =
            (dp * context.resources.displayMetrics.density).toInt()

        // Returns start and each following day at the same time of day while it is before end, so
        // end itself is excluded. Example: start at noon on day 0 and end at 06:00 on day 2 give
        // day 0 and day 1 at noon. Equal or reversed bounds give an empty list.
        @JvmStatic
        fun datesBetween(start: LocalDateTime, end: LocalDateTime): ArrayList<LocalDateTime> {
            val dates = arrayListOf<LocalDateTime>()
            var current: LocalDateTime = start
            var i = 0
            while (current < end && i <= 50) {
                dates.add(current)
                current = current.plusDays(1)
                i++
            }

            // The loop stops after 51 additions, leaving i at 51, so any span needing more than 50
            // entries throws instead of returning a partial list.
            if (i > 50) throw ArrayIndexOutOfBoundsException()

            return dates
        }


        // Written by getDynamiteClassLoader, which keeps the found or created thread here so later
        // calls skip the search.
        @JvmField
        var dynamiteThread: Thread? = null

        // Cached loader returned by getDynamiteClassLoader. While it is null, each call looks it
        // up again.
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        // Shared store so consent cookies persist between calls
        private val consentCookieManager = CookieManager()

        // The callback starts enabled. With an owner, it handles back presses only while the owner
        // is at least started and is removed when the owner is destroyed. Without one, it stays
        // registered until removed. The block gets the callback as receiver, so it can disable or
        // remove itself.
        @JvmStatic
        fun addLifecycleCallback(
            dispatcher: OnBackPressedDispatcher,
            owner: LifecycleOwner?,
            onBackPressed: OnBackPressedCallback.() -> Unit,
        ) {
            val callback = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() { onBackPressed(this) } }
            if (owner != null) dispatcher.addCallback(owner, callback) else dispatcher.addCallback(callback)
        }

        // The mode decides how concurrent first reads are guarded.
        @JvmStatic
        fun createLazy(mode: LazyThreadSafetyMode, initializer: () -> Any): Lazy<Any> =
            lazy(mode, initializer)

        // Uses the default mode, SYNCHRONIZED, so the initializer runs at most once across
        // threads.
        @JvmStatic
        fun createLazyImpl(initializer: () -> Any): Lazy<Any> = lazy(initializer)

        // Valid bounds are applied as given. Otherwise the range falls back to start at 0: min 5
        // and max 5 give 0..5, and min 3 with max 0 gives 0..1, because a Slider needs valueTo
        // above valueFrom.
        @JvmStatic
        fun setSliderRange(slider: Slider, min: Float, max: Float) = with(slider) {
            if (min < max) {
                valueFrom = min
                valueTo   = max
            } else {
                valueFrom = 0f
                valueTo   = if (max != 0f) max else 1f
            }
        }

        // Keeps the value within the slider's bounds. With bounds 0..10, -2 becomes 0, 5 stays 5
        // and 12 becomes 10.
        @JvmStatic
        fun clampSliderValue(slider: Slider, newValue: Float) = with(slider) {
            value = when {
                newValue <= valueFrom                       -> valueFrom
                newValue >= valueFrom && newValue <= valueTo -> newValue
                else                                        -> valueTo
            }
        }
        // A start above the range resets to valueFrom, and an end below it resets to valueTo,
        // before both are clamped into the range. With bounds 0..10, start 12 and end 4 give [0,
        // 4], start -3 and end 15 give [0, 10], and start 2 and end 20 give [2, 10].
        @JvmStatic
        fun clampRangeSliderValues(slider: RangeSlider, start: Float, end: Float) = with(slider) {
            val from = if (start > valueTo)   valueFrom else start
            val to   = if (end < valueFrom)   valueTo   else end
            values = when {
                from >= valueFrom && to <= valueTo -> listOf(from, to)
                from < valueFrom && to > valueTo   -> listOf(valueFrom, valueTo)
                from < valueFrom && to <= valueTo  -> listOf(valueFrom, to)
                from >= valueFrom && to > valueTo  -> listOf(from, valueTo)
                else                               -> listOf(valueFrom, valueTo)
            }
        }

        // Creates or overwrites the file, and use closes the stream even if the write throws.
        @JvmStatic
        fun writeBytes(file: File, array: ByteArray) =
            FileOutputStream(file).use { it.write(array) }

        // The step must be positive, or Kotlin throws IllegalArgumentException. 0..10 with step 3
        // yields 0, 3, 6 and 9.
        @JvmStatic
        fun intProgressionWithStep(range: IntRange, step: Int): IntProgression =
            range step step

        // Builds the half-open range from start up to end, so start 3 and end 6 give 3..5. The
        // check keeps end - 1 from wrapping around when end is Int.MIN_VALUE.
        @JvmStatic
        fun monthStart(start: Int, end: Int): IntRange =
            if (end > Int.MIN_VALUE) start..(end - 1)
            else IntRange.EMPTY

        // Only the matcher's pattern is used, and its region and current state are ignored.
        // Returns null when nothing matches at or after from.
        @JvmStatic
        fun Matcher.findMatchResult(from: Int, input: CharSequence): MatchResult? =
            pattern().toRegex().find(input, from)

        // Throws IllegalArgumentException naming the value, for example "count cannot be negative
        // but was: -1".
        @JvmStatic
        fun requireNonNegative(value: Int, name: String) {
            require(value >= 0) { "$name cannot be negative but was: $value" }
        }

        // Returns the application_locales attribute of the first locales element in the file
        // written by savedLocales. It returns an empty string when the file is missing or cannot
        // be parsed, and an empty result also deletes the file.
        @JvmStatic
        fun readAppLocales(context: Context): String {
            var appLocales = ""
            val fileInputStream = try {
                context.openFileInput("androidx.appcompat.app.AppCompatDelegate" + ".application_locales_record_file")
            } catch (e: FileNotFoundException) {
                Log.w("AppLocalesStorageHelper", "Reading app Locales : Locales record file not found: " + "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
                return ""
            }

            try {
                val newPullParser = Xml.newPullParser()
                newPullParser.setInput(fileInputStream, "UTF-8")
                // The loop ends only at the end of the document or at an end tag back at this
                // starting depth.
                val depth = newPullParser.depth
                while (true) {
                    val next = newPullParser.next()
                    // Event codes follow XmlPullParser: 1 is END_DOCUMENT, 3 is END_TAG and 4 is
                    // TEXT. End tags deeper than the start, text and tags with other names are
                    // skipped. The first locales start tag is read, and then the loop breaks.
                    if (next != 1 && (next != 3 || newPullParser.depth > depth)) {
                        if (next == 3 || next == 4 || newPullParser.name != "locales") {
                            continue
                        }
                        appLocales = newPullParser.getAttributeValue(null as String?, "application_locales")
                    }
                    break
                }
            } catch (e: XmlPullParserException) {
                Log.w(
                    "AppLocalesStorageHelper",
                    "Reading app Locales : Unable to parse through file :" + "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"
                )
            } catch (e: IOException) {
                Log.w(
                    "AppLocalesStorageHelper",
                    "Reading app Locales : Unable to parse through file :" + "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"
                )
            } finally {
                // Closing is attempted even after a parse failure, and a close error is ignored so
                // it cannot replace the result.
                try {
                    fileInputStream.close()
                } catch (e: IOException) {
                }
            }

            if (!appLocales.isEmpty()) {
                Log.d(
                    "AppLocalesStorageHelper",
                    "Reading app Locales : Locales read from file: " + "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file" + " , appLocales: " + appLocales

                )
            } else {
                // Nothing usable was read, so the record file is removed.
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            }
            return appLocales
        }

        // Writes a standalone UTF-8 document holding one locales element whose application_locales
        // attribute is the given string, which is the format readAppLocales reads. An empty string
        // deletes the file instead.
        @JvmStatic
        fun savedLocales(context: Context, locales: String) {
            if (locales.equals("")) {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
                return
            }
            val fileOutputStream = try {
                context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", Context.MODE_PRIVATE)
            } catch (e: FileNotFoundException) {
                Log.w("AppLocalesStorageHelper","Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ")
                return
            }
            val newSerializer = Xml.newSerializer()
            try {
                newSerializer.setOutput(fileOutputStream, null)
                newSerializer.startDocument("UTF-8", java.lang.Boolean.TRUE)
                newSerializer.startTag(null, "locales")
                newSerializer.attribute(null as String?, "application_locales", locales)
                newSerializer.endTag(null, "locales")
                newSerializer.endDocument()
                Log.d("AppLocalesStorageHelper","Storing App Locales : app-locales: " + locales + " persisted successfully.")
            } catch (e: Exception) {
                // A failure while writing is logged rather than thrown to the caller.
                Log.w("AppLocalesStorageHelper","Storing App Locales : Failed to persist app-locales: " + locales, e)
            } finally {
                try {
                    fileOutputStream.close()
                } catch (e: IOException) {
                }
            }
        }

        @JvmStatic
        fun readForeignKeys(cursor: Cursor): List<*> {
            val idColumnIndex = cursor.getColumnIndex("id")
            val seqColumnIndex = cursor.getColumnIndex("seq")
            val fromColumnIndex = cursor.getColumnIndex("from")
            val toColumnIndex = cursor.getColumnIndex("to")
            val foreignKeys = mutableListOf<ForeignKeyWithSequence>()
            while (cursor.moveToNext()) {
                val id = cursor.getInt(idColumnIndex)
                val seq = cursor.getInt(seqColumnIndex)
                // from and to are assigned to non-null Strings, so a NULL in either column throws
                // here.
                val from: String = cursor.getString(fromColumnIndex)
                val to: String = cursor.getString(toColumnIndex)
                foreignKeys.add(ForeignKeyWithSequence(from, id, seq, to))
            }
            return foreignKeys.sorted()
        }

        @JvmStatic
        fun readIndexInfo(database: SupportSQLiteDatabase, indexName: String, unique: Boolean): TableInfo.Index? {

            // Backticks let index names containing spaces or keywords parse.
            val cursor = database.query("PRAGMA index_xinfo(`$indexName`)")
            return cursor.use {
                val seqnoColumnIndex = cursor.getColumnIndex("seqno")
                val cidColumnIndex = cursor.getColumnIndex("cid")
                val nameColumnIndex = cursor.getColumnIndex("name")
                val descColumnIndex = cursor.getColumnIndex("desc")
                when {
                    // If any expected column is missing from the result, null is returned instead
                    // of a partial index.
                    seqnoColumnIndex != -1
                            && cidColumnIndex != -1
                            && nameColumnIndex != -1
                            && descColumnIndex != -1 -> {

                        val columnsMap = TreeMap<Int,String>()
                        val ordersMap = TreeMap<Int,String>()
                        while (cursor.moveToNext()) {
                            // A negative cid marks the rowid or an expression rather than a table
                            // column, so those rows are left out.
                            if (cursor.getInt(cidColumnIndex) < 0) continue
                            val seqno = cursor.getInt(seqnoColumnIndex)
                            val columnName: String = cursor.getString(nameColumnIndex)
                            // A positive desc value marks a descending key column.
                            val orderType = if (cursor.getInt(descColumnIndex) > 0) "DESC"
                            else "ASC"
                            // Keying both maps by seqno keeps names and orders aligned and in
                            // index order, whatever order the rows arrive in.
                            columnsMap[seqno] = columnName
                            ordersMap[seqno] = orderType
                        }
                        TableInfo.Index(
                            indexName,
                            unique,
                            columnsMap.values.toList(),
                            ordersMap.values.toList()
                        )
                    }
                    else -> null
                }
            }
        }

    }
}

// A foreign key row of PRAGMA foreign_key_list, ordered by id, then by seq.
data class ForeignKeyWithSequence(val from: String, val id: Int, val sequence: Int, val to: String) :
    Comparable<ForeignKeyWithSequence> {
    /**
     * Example: (id 1, seq 2) compared with (id 1, seq 0) gives 2, so it sorts after. When the ids
     * differ, the id difference alone decides.
     */
    override fun compareTo(other: ForeignKeyWithSequence): Int =
        if (id != other.id) id - other.id else sequence - other.sequence
}
