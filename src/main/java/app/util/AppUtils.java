/*
 * Static helpers for the app: a luminance test for colors, a check on messaging intents,
 * question-mark placeholder lists, string splitting and parsing, binding a flight offer's outbound
 * and return legs to views, theme attribute lookup, and waiting on a future that is already done.
 * The static helpers share no state. isColorDark builds on linearizeChannel, requireThemeAttribute
 * builds on resolveThemeAttribute, and splitExactly raises its error through sneakyThrow. The
 * abstract members are left for subclasses to supply.
 */
package app.util;


import kotlin.collections.CollectionsKt;


import kotlin.jvm.internal.Intrinsics;

import app.tracking2.AnalyticsTracker;
import app.tracking2.PageViewTracking;
import app.tracking2.ProfileData;

import kotlin.text.StringsKt;

import app.locale.ValueProvider;





import app.network.Utils2;

import app.logging.Logger2;




import app.format.TimeFormat;


import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;

import de.zalmebex.android.flight.R;
import app.search.OffersSaver;
import de.zalmebex.android.flight.ui.search.views.FlightOfferViewData;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;


public abstract class AppUtils {
    /**
     * The result is an immutable one-element set. The non-null check only confirms the result the
     * library returned.
     */
    public static Set toSingletonSet(Object obj) {
        Set singleton = Collections.singleton(obj);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
        return singleton;
    }

    /**
     * True only when the intent is non-null, its action is not the direct-boot receive action, and
     * the extra "google.c.a.e" is exactly the string "1". Missing extras or a missing key give
     * false.
     */
    public static boolean isNotificationMessage(Intent intent) {
        boolean result;
        result = false;
        if (intent == null || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction())) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            result = "1".equals(extras.getString("google.c.a.e"));
        }
        return result;
    }

    /**
     * Builds relative luminance L from the linearized channels with weights 0.2126, 0.7152 and
     * 0.0722, then computes the contrast ratio against white as 1.05/(L+0.05). The method returns
     * true when that ratio is below 3. White gives L=1 and a ratio of 1, so it returns true; black
     * gives a ratio of 1.05/0.05 = 21, so it returns false.
     */
    public static boolean isColorDark(int i) {
        float sRgbLuminance = linearizeChannel((float) Color.red(i)) * 0.2126f;
        sRgbLuminance += linearizeChannel((float) Color.green(i)) * 0.7152f;
        return Math.abs(1.05f / ((sRgbLuminance + (0.0722f * linearizeChannel((float) Color.blue(i)))) + 0.05f)) < 3.0f;
    }

    /**
     * The coroutine starts on the tracker's own scope with its error handler, and the method
     * returns without waiting for it. profileData is not null-checked and is handed to
     * PageViewTracking.invoke as it is.
     */
    public static final void launchInScope(AnalyticsTracker analyticsTracker, ProfileData profileData, Object module) {
        Intrinsics.checkNotNullParameter(analyticsTracker, "<this>");
        Intrinsics.checkNotNullParameter(module, "module");
        kotlinx.coroutines.BuildersKt.launch(analyticsTracker.scope, analyticsTracker.getErrorHandler(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new PageViewTracking(analyticsTracker).invoke(module, profileData, continuation));
    }

    /**
     * Commas go only between marks, so i=3 appends "?,?,?". Zero or a negative i appends nothing.
     */
    public static final void appendPlaceholders(StringBuilder sb, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            sb.append("?");
            if (i2 < i - 1) {
                sb.append(",");
            }
        }
    }

    /**
     * Returns the parts from split only when there are exactly i of them. Any other count throws
     * WrongJSONException.
     */
    public static List splitExactly(int i, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "value");
        // A limit of 0 means no limit, and empty parts are kept. So "a:b:" split on ":" gives
        // three parts, the last one empty.
        List parts = StringsKt.split(str, new String[]{str2}, false, 0);
        if (parts.size() == i) {
            return parts;
        }
        // sneakyThrow raises the exception itself; the outer throw only marks to Java that the
        // method ends here.
        throw sneakyThrow(new OffersSaver.WrongJSONException());
    }

    /**
     * Only Integer and Double are converted. Any other type, such as Long or Float, gives 0.0.
     */
    public static double toDouble(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "value");
        if (obj instanceof Integer) {
            return (double) ((Number) obj).intValue();
        }
        return obj instanceof Double ? ((Number) obj).doubleValue() : 0.0d;
    }

    /**
     * Expects "hours:minutes". For example, "02:30" gives (2·3600 + 30·60)·1000 = 9,000,000. Null,
     * or any count of parts other than two (such as "01:02:03"), gives 0. A part that is not a
     * number throws NumberFormatException.
     */
    public static long parseDurationMillis(String value) {
        long millis;
        millis = 0;
        if (value != null) {
            List parts = StringsKt.split(value, new String[]{":"}, false, 0);
            if (parts.size() == 2) {
                millis = (Long.parseLong((String) parts.get(0)) * 3600) + (Long.parseLong((String) parts.get(1)) * 60);
                millis *= 1000L;
            }
        }
        return millis;
    }

    public static final void bindFlightOffer(FlightOfferViewData item, Context context, TimeFormat timeFormatter, TextView outDepIata, TextView outDepTime, TextView outArrIata, TextView outArrTime, TextView outDuration, TextView outStops, ImageView outIcon, View outMultipleAirlines, TextView retDepIata, TextView retDepTime, TextView retArrIata, TextView retArrTime, TextView retDuration, TextView retStops, ImageView retIcon, View retMultipleAirlines) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(timeFormatter, "timeFormatter");
        Intrinsics.checkNotNullParameter(outDepIata, "outDepIata");
        Intrinsics.checkNotNullParameter(outDepTime, "outDepTime");
        Intrinsics.checkNotNullParameter(outArrIata, "outArrIata");
        Intrinsics.checkNotNullParameter(outArrTime, "outArrTime");
        Intrinsics.checkNotNullParameter(outDuration, "outDuration");
        Intrinsics.checkNotNullParameter(outStops, "outStops");
        Intrinsics.checkNotNullParameter(outIcon, "outIcon");
        Intrinsics.checkNotNullParameter(outMultipleAirlines, "outMultipleAirlines");
        Intrinsics.checkNotNullParameter(retDepIata, "retDepIata");
        Intrinsics.checkNotNullParameter(retDepTime, "retDepTime");
        Intrinsics.checkNotNullParameter(retArrIata, "retArrIata");
        Intrinsics.checkNotNullParameter(retArrTime, "retArrTime");
        Intrinsics.checkNotNullParameter(retDuration, "retDuration");
        Intrinsics.checkNotNullParameter(retStops, "retStops");
        Intrinsics.checkNotNullParameter(retIcon, "retIcon");
        Intrinsics.checkNotNullParameter(retMultipleAirlines, "retMultipleAirlines");
        // The outbound text and icon URL are used as given. The return-leg text falls back to an
        // empty string when null.
        outDepIata.setText(item.getOutDepIata());
        outDepTime.setText(timeFormatter.normalizeTime(item.getOutDepTime()));
        outArrIata.setText(item.getOutArrIata());
        outArrTime.setText(timeFormatter.normalizeTime(item.getOutArrTime()));
        outDuration.setText(item.getOutDuration());
        // Zero stops shows the nonstop label in the achievement color. Any other count uses the
        // plural resource, with the count passed both as the quantity and as the format argument,
        // in the blue color.
        if (item.getOutStops() == 0) {
            outStops.setText(context.getString(R.string.flight_nonstop));
            outStops.setTextColor(ContextCompat.getColor(context, R.color.components_global_achievement_v2_0_color));
        } else {
            outStops.setText(context.getResources().getQuantityString(R.plurals.flight_stops, item.getOutStops(), new Object[]{Integer.valueOf(item.getOutStops())}));
            outStops.setTextColor(ContextCompat.getColor(context, R.color.components_global_cta_blue_default_color));
        }
        String outIconUrl = item.getOutIconUrl();
        // An empty URL leaves the view's previous image and content description unchanged.
        if (outIconUrl.length() > 0) {
            outIcon.setContentDescription(item.getOutAirlineCode());
            com.squareup.picasso.Picasso.get().load(outIconUrl).into(outIcon);
        }
        // INVISIBLE keeps the indicator's layout space, so the row does not shift.
        outMultipleAirlines.setVisibility(item.getOutHasMultipleAirlines() ? View.VISIBLE : View.INVISIBLE);
        String retDepIataValue = item.getRetDepIata();
        retDepIata.setText(retDepIataValue == null ? "" : retDepIataValue);
        String retDepTimeValue = item.getRetDepTime();
        retDepTime.setText(timeFormatter.normalizeTime(retDepTimeValue == null ? "" : retDepTimeValue));
        String retArrIataValue = item.getRetArrIata();
        retArrIata.setText(retArrIataValue == null ? "" : retArrIataValue);
        String retArrTimeValue = item.getRetArrTime();
        retArrTime.setText(timeFormatter.normalizeTime(retArrTimeValue == null ? "" : retArrTimeValue));
        String retDurationValue = item.getRetDuration();
        retDuration.setText(retDurationValue == null ? "" : retDurationValue);
        // The return stop count and the multiple-airlines flag are checked non-null. A null value
        // for either throws NullPointerException, unlike the return text fields.
        Integer retStopCount = item.getRetStops();
        Intrinsics.checkNotNull(retStopCount);
        if (retStopCount.intValue() == 0) {
            retStops.setText(context.getString(R.string.flight_nonstop));
            retStops.setTextColor(ContextCompat.getColor(context, R.color.components_global_achievement_v2_0_color));
        } else {
            Resources resources = context.getResources();
            Integer quantity = item.getRetStops();
            Intrinsics.checkNotNull(quantity);
            Integer formatArg = item.getRetStops();
            Intrinsics.checkNotNull(formatArg);
            retStops.setText(resources.getQuantityString(R.plurals.flight_stops, quantity.intValue(), new Object[]{formatArg}));
            retStops.setTextColor(ContextCompat.getColor(context, R.color.components_global_cta_blue_default_color));
        }
        String retIconUrl = item.getRetIconUrl();
        // Unlike the outbound URL, this one may be null. Null or empty skips loading the image.
        if (retIconUrl != null && retIconUrl.length() > 0) {
            retIcon.setContentDescription(item.getRetAirlineCode());
            com.squareup.picasso.Picasso.get().load(retIconUrl).into(retIcon);
        }
        Boolean retHasMultipleAirlines = item.getRetHasMultipleAirlines();
        Intrinsics.checkNotNull(retHasMultipleAirlines);
        retMultipleAirlines.setVisibility(retHasMultipleAirlines.booleanValue() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The airline code is inserted unencoded between a fixed base path and ".png", so code "XY"
     * gives a URL ending in "/64x64/XY.png". The URL is logged before it is returned.
     */
    public static String buildAirlineIconUrl(String airlineCode) {
        Intrinsics.checkNotNullParameter(airlineCode, "airlineCode");
        String url = "https://images.example/bilder/fluglinie/icons/64x64/" + airlineCode + ".png";
        Logger2.log(Utils2.concatStrings("PICASSO getAirlineImageURL=", url));
        return url;
    }

    /**
     * The future must already be done, otherwise IllegalStateException is thrown. An interrupt
     * during get is remembered and get is retried. The thread's interrupt flag is set again both
     * after success and before any other exception is rethrown. The value is discarded, and an
     * ExecutionException from the future propagates.
     */
    public static void getUninterruptibly(CallbackFuture future) throws ExecutionException {
        if (future.isDone()) {
            boolean interrupted = false;
            while (true) {
                try {
                    future.get();
                    break;
                } catch (InterruptedException unused) {
                    interrupted = true;
                } catch (Throwable th) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
                return;
            }
            return;
        }
        throw new IllegalStateException(String.format("Future was expected to be done: %s", future));
    }

    public static final long millisOfDay(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // The fields are read in the default time zone, and milliseconds are dropped. For example,
        // 01:02:03 gives 3723·1000 = 3,723,000. date must not be null.
        return ((long) (((instance.get(Calendar.HOUR_OF_DAY) * 3600) + (instance.get(Calendar.MINUTE) * 60)) + instance.get(Calendar.SECOND))) * 1000;
    }

    /**
     * Subclasses supply these abstract members; none of the static helpers here call them.
     */
    public abstract String getDefaultName();

    public abstract Constructor findConstructor(Class cls);

    public abstract String[] getSerializedNames(Class cls);

    public abstract boolean isSupported(Class cls);

    public abstract Method findMethodFor(Class cls, Field field);

    public abstract ValueProvider getSettings();

    public abstract int getCodeVersion();

    public abstract String getInstanceId();

    /**
     * Converts one 0–255 sRGB channel to linear light. Scaled values below 0.03928 are divided by
     * 12.92: channel 10 gives 0.039216/12.92 ≈ 0.00304. Larger values use ((s+0.055)/1.055)^2.4,
     * so 255 gives 1.0.
     */
    public static float linearizeChannel(float channel) {
        float scaled = channel / 255.0f;
        if (scaled < 0.03928f) {
            return scaled / 12.92f;
        }
        return (float) Math.pow((double) ((scaled + 0.055f) / 1.055f), 2.4000000953674316d);
    }

    public static TypedValue resolveThemeAttribute(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows references to their final value. A fresh TypedValue is filled on
        // each call, and null means the theme does not define the attribute.
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static int requireThemeAttribute(Context context, String name, int i) {
        TypedValue value = resolveThemeAttribute(context, i);
        if (value != null) {
            // data holds the resolved raw integer, such as a color or a packed dimension, and is
            // not converted further.
            return value.data;
        }
        // Looks up the attribute's resource name only for the error message; name identifies the
        // caller in the message.
        String resourceName = context.getResources().getResourceName(i);
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{name, resourceName}));
    }

    // Throws the given exception without declaring it, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so a checked exception escapes without a
        // throws clause. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
