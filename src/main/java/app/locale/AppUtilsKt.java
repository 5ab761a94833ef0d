/*
 * Static helpers written as extension-style functions: reading the lowercased last label of a Uri
 * host, resolving the app locale through LocaleHelper, converting dp to pixels, hiding the soft
 * keyboard, moving between Joda LocalDateTime, Date and epoch millis, observing LiveData for a
 * single value, and running a block on the main dispatcher. The functions are independent and
 * share no state. The one-shot observation depends on OnceObserver removing itself after its first
 * value.
 */
package app.locale;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDateTime;

public abstract class AppUtilsKt {
    public static final String getTopLevelDomain(Uri uri, String defaultDomain) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        String host = uri.getHost();
        if (host == null) {
            return defaultDomain;
        }
        String host2 = uri.getHost();
        Intrinsics.checkNotNull(host2);
        List parts = StringsKt.split(host2, new String[]{"."}, false, 0);
        // A host with no dot, such as "localhost", splits into a single part and gets
        // defaultDomain, as does a Uri without a host.
        if (parts.size() <= 1) {
            return defaultDomain;
        }
        String lastPart = (String) CollectionsKt.last(parts);
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        // Lowercasing with Locale.ROOT keeps the result the same on every device locale, so
        // "Shop.Example.DE" gives "de".
        String domain = lastPart.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(domain, "toLowerCase(...)");
        return domain;
    }

    public static final Locale getAppLocale(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Object localeSettings = LocaleHelper.localeSettings;
        // The result is always one of the supported locales or en-US, because resolveLocale
        // applies its language and country filter.
        return LocaleHelper.resolveLocale(context);
    }

    /**
     * System display metrics are used rather than a Context's, so 16 dp at density 2.0 gives
     * 32 px. A null num throws.
     */
    public static final float dpToPx(Integer num) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, num.floatValue(), Resources.getSystem().getDisplayMetrics());
    }

    public static final void hideKeyboard(FragmentActivity activity, View view) {
        Object systemService = activity.getSystemService("input_method");
        // If the service is missing or is not an InputMethodManager, the method does nothing.
        InputMethodManager methodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (methodManager != null) {
            // A null view passes a null window token. Flag 0 requests no special hide behaviour.
            methodManager.hideSoftInputFromWindow(view != null ? view.getWindowToken() : null, 0);
        }
    }

    public static final long toEpochMillis(LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(localDateTime, "<this>");
        // toDate reads the local fields in the JVM default time zone, so the same LocalDateTime
        // gives different millis on devices set to different zones.
        return localDateTime.toDate().getTime();
    }

    public static final void observeOnce(LiveData liveData, LifecycleOwner owner, Function1 callback) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        // The callback runs at most once because OnceObserver unregisters itself after the first
        // delivery. If the LiveData already holds a value and the owner is active, that current
        // value is the one delivered.
        liveData.observe(owner, new OnceObserver(callback, liveData));
    }

    // Runs the block on the main dispatcher.
    public static final Object withMainContext(Function2 function2, SuspendLambda continuation) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // MainDispatcherLoader.dispatcher is the dispatcher that also backs Dispatchers.Main.
        Object withContext = BuildersKt.withContext(MainDispatcherLoader.dispatcher, function2, continuation);
        // When withContext suspends, the COROUTINE_SUSPENDED marker is passed up so the caller
        // suspends too. Otherwise the block's own result is dropped and Unit is returned.
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }

    public static final LocalDateTime toJodaLocalDateTime(Date date) {
        LocalDateTime localDateTime = null;
        if (date != null) {
            localDateTime = LocalDateTime.fromDateFields(date);
        }
        // A non-null Date is read field by field in the default time zone. Joda treats a null
        // instant as "now", so a null date yields the current local time.
        return localDateTime == null ? new LocalDateTime(date) : localDateTime;
    }

    public static final LocalDateTime startOfDay(LocalDateTime localDateTime) {
        // Only the time of day is cleared, so 14:35:10.250 becomes 00:00:00.000 on the same date.
        LocalDateTime withTime = localDateTime.withTime(0, 0, 0, 0);
        Intrinsics.checkNotNullExpressionValue(withTime, "withTime(...)");
        return withTime;
    }
}
