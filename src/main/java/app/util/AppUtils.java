package app.util;

import A4.y_2;

import kotlin.collections.CollectionsKt;

import E6.f_2;
import E6.i_2;

import kotlin.jvm.internal.Intrinsics;

import app.tracking2.AnalyticsTracker;
import app.tracking2.PageViewTracking;
import app.tracking2.ProfileData;

import kotlin.text.StringsKt;

import app.locale.ValueProvider;



import S2.h_2;

import bookmark.BookmarkSearchCallback;

import app.network.Utils2;

import app.logging.Logger2;

import app.ui.chart.ChartExecutor;

import parcel.ParcelableData;

import chart.ChartContainerView;
import chart.EntityQueryAdapter;

import app.format.TimeFormat;

import app.navigation3.B_2;
import app.navigation3.D_2;
import app.navigation3.G_2;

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
import com.google.android.gms.common.internal.I_2;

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

import n.q1_2;
import n.s1_2;

public abstract class AppUtils {
    /**
     * A null argument gives a one-element set containing null.
     */
    public static Set toSingletonSet(Object obj) {
        Set singleton = Collections.singleton(obj);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
        return singleton;
    }

    public static void setTooltip(View view, CharSequence charSequence) {
        // API 26 and later go through q1_2. The rest of this method serves older releases.
        if (Build.VERSION.SDK_INT >= 26) {
            q1_2.a(view, charSequence);
            return;
        }
        // A pending s1_2 still bound to this view is cleared first, so no stale one outlives the
        // change.
        s1_2 pending = s1_2.n;
        if (pending != null && pending.d == view) {
            s1_2.b(null);
        }
        // Null or empty text removes the tooltip. a() is called on the active instance for this
        // view, and the long-click and hover handlers are detached.
        if (TextUtils.isEmpty(charSequence)) {
            s1_2 active = s1_2.o;
            if (active != null && active.d == view) {
                active.a();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The instance is created only for its side effects, and no reference is kept here.
        new s1_2(view, charSequence);
    }

    public static boolean isNotificationMessage(Intent intent) {
        boolean result;
        result = false;
        // Direct-boot deliveries always count as not a notification. Otherwise only the extra
        // "google.c.a.e" equal to "1" counts, and missing extras give false.
        if (intent == null || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction())) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            result = "1".equals(extras.getString("google.c.a.e"));
        }
        return result;
    }

    public static boolean isColorDark(int i) {
        float sRgbLuminance = linearizeChannel((float) Color.red(i)) * 0.2126f;
        sRgbLuminance += linearizeChannel((float) Color.green(i)) * 0.7152f;
        // Uses relative luminance L = 0.2126 R + 0.7152 G + 0.0722 B over linearized channels,
        // with alpha ignored. Returns true when white's contrast against the colour, 1.05 / (L +
        // 0.05), is below 3. White gives 1.05 / 1.05 = 1, so it returns true. Black gives 1.05 /
        // 0.05 = 21, so it returns false.
        return Math.abs(1.05f / ((sRgbLuminance + (0.0722f * linearizeChannel((float) Color.blue(i)))) + 0.05f)) < 3.0f;
    }

    public static final void launchInScope(AnalyticsTracker analyticsTracker, ProfileData profileData, Object module) {
        Intrinsics.checkNotNullParameter(analyticsTracker, "<this>");
        Intrinsics.checkNotNullParameter(module, "module");
        // Only the tracker and module are null-checked. profileData is passed on as given and may
        // be null.
        kotlinx.coroutines.BuildersKt.launch(analyticsTracker.scope, analyticsTracker.getErrorHandler(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PageViewTracking(analyticsTracker, module, profileData, null));
    }

    /**
     * Splits on the first colon only, so the message part may itself contain colons. For example,
     * "EMAIL_EXISTS : in use" gives code 17007 with message "in use". Null or empty input gives
     * 17499 with no message. Input without a colon gives a null message.
     */
    public static Status parseErrorStatus(String str) {
        if (TextUtils.isEmpty(str)) {
            return new Status(17499, null, null, null);
        }
        String[] result = str.split(":", 2);
        result[0] = result[0].trim();
        if (result.length > 1 && result[1] != null) {
            result[1] = result[1].trim();
        }
        List asList = Arrays.asList(result);
        return asList.size() > 1 ? buildErrorStatus((String) asList.get(0), (String) asList.get(1)) : buildErrorStatus((String) asList.get(0), (String) null);
    }

    /**
     * str must not be null, because switching on a null String throws NullPointerException.
     * Several names share one number, for example INVALID_EMAIL and INVALID_IDENTIFIER both give
     * 17008.
     */
    public static Status buildErrorStatus(String str, String str2) {
        int i2;
        switch (str) {
            case "ADMIN_ONLY_OPERATION":
                i2 = 17085;
                break;
            case "ALTERNATE_CLIENT_IDENTIFIER_REQUIRED":
                i2 = 18002;
                break;
            case "CAPTCHA_CHECK_FAILED":
                i2 = 17056;
                break;
            case "CREDENTIAL_MISMATCH":
                i2 = 17002;
                break;
            case "CREDENTIAL_TOO_OLD_LOGIN_AGAIN":
                i2 = 17014;
                break;
            case "DYNAMIC_LINK_NOT_ACTIVATED":
                i2 = 17068;
                break;
            case "EMAIL_CHANGE_NEEDS_VERIFICATION":
                i2 = 17090;
                break;
            case "EMAIL_EXISTS":
                i2 = 17007;
                break;
            case "EMAIL_NOT_FOUND":
                i2 = 17011;
                break;
            case "EXPIRED_OOB_CODE":
                i2 = 17029;
                break;
            case "FEDERATED_USER_ID_ALREADY_LINKED":
                i2 = 17025;
                break;
            case "INVALID_APP_CREDENTIAL":
                i2 = 17028;
                break;
            case "INVALID_CERT_HASH":
                i2 = 17064;
                break;
            case "INVALID_CODE":
                i2 = 17044;
                break;
            case "INVALID_CUSTOM_TOKEN":
                i2 = 17000;
                break;
            case "INVALID_DYNAMIC_LINK_DOMAIN":
                i2 = 17074;
                break;
            case "INVALID_EMAIL":
                i2 = 17008;
                break;
            case "INVALID_ID_TOKEN":
                i2 = 17017;
                break;
            case "INVALID_IDENTIFIER":
                i2 = 17008;
                break;
            case "INVALID_IDP_RESPONSE":
                i2 = 17004;
                break;
            case "INVALID_LOGIN_CREDENTIALS":
                i2 = 17004;
                break;
            case "INVALID_MESSAGE_PAYLOAD":
                i2 = 17031;
                break;
            case "INVALID_MFA_PENDING_CREDENTIAL":
                i2 = 17083;
                break;
            case "INVALID_OOB_CODE":
                i2 = 17030;
                break;
            case "INVALID_PASSWORD":
                i2 = 17009;
                break;
            case "INVALID_PENDING_TOKEN":
                i2 = 17004;
                break;
            case "INVALID_PHONE_NUMBER":
                i2 = 17042;
                break;
            case "INVALID_PROVIDER_ID":
                i2 = 17071;
                break;
            case "INVALID_RECAPTCHA_ACTION":
                i2 = 17203;
                break;
            case "INVALID_RECAPTCHA_TOKEN":
                i2 = 17202;
                break;
            case "INVALID_RECAPTCHA_VERSION":
                i2 = 17206;
                break;
            case "INVALID_RECIPIENT_EMAIL":
                i2 = 17033;
                break;
            case "INVALID_REQ_TYPE":
                i2 = 17207;
                break;
            case "INVALID_SENDER":
                i2 = 17032;
                break;
            case "INVALID_SESSION_INFO":
                i2 = 17046;
                break;
            case "INVALID_TENANT_ID":
                i2 = 17079;
                break;
            case "INVALID_VERIFICATION_PROOF":
                i2 = 17049;
                break;
            case "MFA_ENROLLMENT_NOT_FOUND":
                i2 = 17084;
                break;
            case "MISSING_CLIENT_IDENTIFIER":
                i2 = 17093;
                break;
            case "MISSING_CLIENT_TYPE":
                i2 = 17204;
                break;
            case "MISSING_CODE":
                i2 = 17043;
                break;
            case "MISSING_CONTINUE_URI":
                i2 = 17040;
                break;
            case "MISSING_EMAIL":
                i2 = 17034;
                break;
            case "MISSING_MFA_PENDING_CREDENTIAL":
                i2 = 17081;
                break;
            case "MISSING_MFA_ENROLLMENT_ID":
                i2 = 17082;
                break;
            case "MISSING_OR_INVALID_NONCE":
                i2 = 17094;
                break;
            case "MISSING_PASSWORD":
                i2 = 17035;
                break;
            case "MISSING_PHONE_NUMBER":
                i2 = 17041;
                break;
            case "MISSING_RECAPTCHA_TOKEN":
                i2 = 17201;
                break;
            case "MISSING_RECAPTCHA_VERSION":
                i2 = 17205;
                break;
            case "MISSING_SESSION_INFO":
                i2 = 17045;
                break;
            case "NO_SUCH_PROVIDER":
                i2 = 17016;
                break;
            case "INTERNAL_SUCCESS_SIGN_OUT":
                i2 = 17091;
                break;
            case "OPERATION_NOT_ALLOWED":
                i2 = 17006;
                break;
            // A pseudo-code that shares 17020 with TIMEOUT.
            case "<<Network Error>>":
                i2 = 17020;
                break;
            case "PASSWORD_LOGIN_DISABLED":
                i2 = 17006;
                break;
            case "QUOTA_EXCEEDED":
                i2 = 17052;
                break;
            case "RECAPTCHA_NOT_ENABLED":
                i2 = 17200;
                break;
            case "RESET_PASSWORD_EXCEED_LIMIT":
                i2 = 17010;
                break;
            case "REJECTED_CREDENTIAL":
                i2 = 17075;
                break;
            case "REQUIRES_SECOND_FACTOR_AUTH":
                i2 = 17078;
                break;
            case "SECOND_FACTOR_EXISTS":
                i2 = 17087;
                break;
            case "SECOND_FACTOR_LIMIT_EXCEEDED":
                i2 = 17088;
                break;
            case "SESSION_EXPIRED":
                i2 = 17051;
                break;
            case "TIMEOUT":
                i2 = 17020;
                break;
            case "TOKEN_EXPIRED":
                i2 = 17021;
                break;
            case "TOO_MANY_ATTEMPTS_TRY_LATER":
                i2 = 17010;
                break;
            case "UNAUTHORIZED_DOMAIN":
                i2 = 17038;
                break;
            case "UNSUPPORTED_FIRST_FACTOR":
                i2 = 17089;
                break;
            case "UNSUPPORTED_PASSTHROUGH_OPERATION":
                i2 = 17095;
                break;
            case "UNSUPPORTED_TENANT_OPERATION":
                i2 = 17073;
                break;
            case "UNVERIFIED_EMAIL":
                i2 = 17086;
                break;
            case "USER_CANCELLED":
                i2 = 18001;
                break;
            case "USER_DISABLED":
                i2 = 17005;
                break;
            case "USER_NOT_FOUND":
                i2 = 17011;
                break;
            case "WEAK_PASSWORD":
                i2 = 17026;
                break;
            case "WEB_CONTEXT_ALREADY_PRESENTED":
                i2 = 17057;
                break;
            case "WEB_CONTEXT_CANCELED":
                i2 = 17058;
                break;
            case "WEB_INTERNAL_ERROR":
                i2 = 17062;
                break;
            case "WEB_NETWORK_REQUEST_FAILED":
                i2 = 17061;
                break;
            case "WEB_STORAGE_UNSUPPORTED":
                i2 = 17065;
                break;
            default:
                i2 = 17499;
                break;
        }
        // Unrecognised names get 17499 and keep the name in the message so it is not lost. With
        // str2 present, the name, ":" and str2 go to B_2.d.
        if (i2 == 17499) {
            if (str2 != null) {
                return new Status(i2, B_2.d(str, ":", str2), null, null);
            }
            return new Status(i2, str, null, null);
        }
        // For a recognised name the message is str2 alone and may be null.
        return new Status(i2, str2, null, null);
    }

    /**
     * Appends i comma-separated question marks, for example 3 gives "?,?,?". Zero or a negative
     * count appends nothing.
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
     * Returns the shared i_2.e instead of builder when the backing l is zero or less after c().
     * Callers must not assume they get back the object they passed in.
     */
    public static i_2 checkNotEmpty(i_2 builder) {
        f_2 backing = builder.d;
        backing.c();
        return backing.l <= 0 ? i_2.e : builder;
    }

    /**
     * Returns the parts from split only when there are exactly i of them. Any other count throws
     * WrongJSONException.
     */
    public static List splitExactly(int i, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "value");
        List parts = StringsKt.split(str, new String[]{str2}, false, 0);
        if (parts.size() == i) {
            return parts;
        }
        // The exception escapes through sneakyThrow, so callers can get it even though no throws
        // clause declares it.
        throw sneakyThrow(new OffersSaver.WrongJSONException());
    }

    /**
     * bytes must not be null, since its length is read. The created object is cast to
     * ParcelableData, so the creator must produce that type.
     */
    public static ParcelableData unmarshall(byte[] bytes, Parcelable.Creator creator) {
        I_2.j(creator);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Parcel.unmarshall leaves the read position at the end of the data. Without rewinding,
        // createFromParcel would read from the end.
        parcel.setDataPosition(0);
        ParcelableData parcelableData = (ParcelableData) creator.createFromParcel(parcel);
        // The parcel is returned to the pool, so it must not be used after this line.
        parcel.recycle();
        return parcelableData;
    }

    /**
     * Only Integer and Double are converted. Long, Float and every other type give 0.0.
     */
    public static double toDouble(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "value");
        if (obj instanceof Integer) {
            return (double) ((Number) obj).intValue();
        }
        return obj instanceof Double ? ((Number) obj).doubleValue() : 0.0d;
    }

    public static long parseDurationMillis(String value) {
        long millis;
        millis = 0;
        if (value != null) {
            List parts = StringsKt.split(value, new String[]{":"}, false, 0);
            if (parts.size() == 2) {
                // Reads "H:MM" as hours and minutes. For example, "2:30" gives (2·3600 +
                // 30·60)·1000 = 9,000,000. Null input or any part count other than two gives 0. A
                // non-numeric part throws NumberFormatException.
                millis = (Long.parseLong((String) parts.get(0)) * 3600) + (Long.parseLong((String) parts.get(1)) * 60);
                millis *= 1000L;
            }
        }
        return millis;
    }

    /**
     * context is not null-checked. Return-leg strings may be null and are shown as empty text.
     * getRetStops() and getRetHasMultipleAirlines() must be non-null, or checkNotNull throws.
     */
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
        outDepIata.setText(item.getOutDepIata());
        outDepTime.setText(timeFormatter.normalizeTime(item.getOutDepTime()));
        outArrIata.setText(item.getOutArrIata());
        outArrTime.setText(timeFormatter.normalizeTime(item.getOutArrTime()));
        outDuration.setText(item.getOutDuration());
        // Zero stops shows the nonstop label in the achievement colour. Any other count uses the
        // flight_stops plural, with the count as its argument.
        if (item.getOutStops() == 0) {
            outStops.setText(context.getString(R.string.flight_nonstop));
            outStops.setTextColor(ContextCompat.getColor(context, R.color.components_global_achievement_v2_0_color));
        } else {
            outStops.setText(context.getResources().getQuantityString(R.plurals.flight_stops, item.getOutStops(), new Object[]{Integer.valueOf(item.getOutStops())}));
            outStops.setTextColor(ContextCompat.getColor(context, R.color.components_global_cta_blue_default_color));
        }
        String outIconUrl = item.getOutIconUrl();
        // With an empty URL, neither the content description nor the image is set. A reused view
        // then keeps what it showed before.
        if (outIconUrl.length() > 0) {
            outIcon.setContentDescription(item.getOutAirlineCode());
            y_2.d().e(outIconUrl).a(outIcon);
        }
        // INVISIBLE rather than GONE keeps the indicator's space, so the row does not shift.
        outMultipleAirlines.setVisibility(item.getOutHasMultipleAirlines() ? View.VISIBLE : View.INVISIBLE);
        String retDepIataValue = item.getRetDepIata();
        // Nulls become "" so that setText and normalizeTime never receive null here.
        retDepIata.setText(retDepIataValue == null ? "" : retDepIataValue);
        String retDepTimeValue = item.getRetDepTime();
        retDepTime.setText(timeFormatter.normalizeTime(retDepTimeValue == null ? "" : retDepTimeValue));
        String retArrIataValue = item.getRetArrIata();
        retArrIata.setText(retArrIataValue == null ? "" : retArrIataValue);
        String retArrTimeValue = item.getRetArrTime();
        retArrTime.setText(timeFormatter.normalizeTime(retArrTimeValue == null ? "" : retArrTimeValue));
        String retDurationValue = item.getRetDuration();
        retDuration.setText(retDurationValue == null ? "" : retDurationValue);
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
        // Unlike the outbound URL, this one may be null.
        if (retIconUrl != null && retIconUrl.length() > 0) {
            retIcon.setContentDescription(item.getRetAirlineCode());
            y_2.d().e(retIconUrl).a(retIcon);
        }
        Boolean retHasMultipleAirlines = item.getRetHasMultipleAirlines();
        Intrinsics.checkNotNull(retHasMultipleAirlines);
        retMultipleAirlines.setVisibility(retHasMultipleAirlines.booleanValue() ? View.VISIBLE : View.INVISIBLE);
    }

    public static D_2 findFirstOfType(G_2 source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return (D_2) K7.m_2.F(K7.m_2.E(source.l(source.o, true), r0.c_2.k));
    }

    public static String buildAirlineIconUrl(String airlineCode) {
        Intrinsics.checkNotNullParameter(airlineCode, "airlineCode");
        // The code is inserted unescaped, for example "LH" gives ".../64x64/LH.png". Every call
        // also logs the URL.
        String url = "https://images.example/bilder/fluglinie/icons/64x64/" + airlineCode + ".png";
        Logger2.log(Utils2.concatStrings("PICASSO getAirlineImageURL=", url));
        return url;
    }

    public static final int countItems(BookmarkSearchCallback bookmarkSearchCallback) {
        Intrinsics.checkNotNullParameter(bookmarkSearchCallback, "<this>");
        return bookmarkSearchCallback.getItems().size();
    }

    /**
     * The future must already be done, or IllegalStateException is thrown. The value is discarded.
     * A failed future surfaces as ExecutionException and a cancelled one as CancellationException.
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
                    // Restore the interrupt flag before rethrowing, so the caller still sees it.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
            }
            // The interrupt was swallowed only to finish reading the future. It is re-raised here
            // so the thread's status is unchanged for the caller.
            if (interrupted) {
                Thread.currentThread().interrupt();
                return;
            }
            return;
        }
        throw new IllegalStateException(String.format("Future was expected to be done: %s", future));
    }

    public static final EntityQueryAdapter firstOrNull(ChartContainerView chartContainerView) {
        Intrinsics.checkNotNullParameter(chartContainerView, "<this>");
        return (EntityQueryAdapter) CollectionsKt.firstOrNull(chartContainerView.entries);
    }

    public static final long millisOfDay(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND in the default time zone, and
        // milliseconds are dropped. For example, 01:02:03 gives 3723·1000 = 3,723,000. date must
        // not be null.
        return ((long) (((instance.get(11) * 3600) + (instance.get(12) * 60)) + instance.get(13))) * 1000;
    }

    /**
     * Subclasses supply these, and none of the static helpers above depend on them.
     */
    public abstract String getDefaultName();

    public abstract Constructor findConstructor(Class cls);

    public abstract String[] getSerializedNames(Class cls);

    public abstract boolean isSupported(Class cls);

    public abstract Method findMethodFor(Class cls, Field field);

    public abstract ChartExecutor getExecutor();

    public abstract ValueProvider getSettings();

    public abstract int getCodeVersion();

    public abstract String getInstanceId();

    public static void logScionEvent(Bundle bundle, String str) {
        // If h_2.d() throws IllegalStateException, the event is dropped and only an error is
        // logged.
        try {
            h_2.d();
        } catch (IllegalStateException unused) {
            Log.e("FirebaseMessaging", "Default FirebaseApp has not been initialized. Skip logging event to GA.");
            return;
        }
        // A null bundle is treated as empty, so the event is still sent with whatever follows from
        // str.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Bundle scionPayload = new Bundle();
        String string = bundle.getString("google.c.a.c_id");
        if (string != null) {
            scionPayload.putString("_nmid", string);
        }
        String string2 = bundle.getString("google.c.a.c_l");
        if (string2 != null) {
            scionPayload.putString("_nmn", string2);
        }
        String string3 = bundle.getString("google.c.a.m_l");
        // c_id and c_l are copied even when empty, but m_l and m_c only when non-empty.
        if (!TextUtils.isEmpty(string3)) {
            scionPayload.putString("label", string3);
        }
        String string4 = bundle.getString("google.c.a.m_c");
        if (!TextUtils.isEmpty(string4)) {
            scionPayload.putString("message_channel", string4);
        }
        String string5 = bundle.getString("from");
        // Only topic senders are reported. Any other "from" value is left out.
        if (string5 == null || !string5.startsWith("/topics/")) {
            string5 = null;
        }
        if (string5 != null) {
            scionPayload.putString("_nt", string5);
        }
        String timestamp = bundle.getString("google.c.a.ts");
        // A value that is not a valid int is logged and left out, and the event is still sent.
        // This includes values above 2147483647.
        if (timestamp != null) {
            try {
                scionPayload.putInt("_nmt", Integer.parseInt(timestamp));
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e);
            }
        }
        String deviceTime = null;
        if (bundle.containsKey("google.c.a.udt")) {
            deviceTime = bundle.getString("google.c.a.udt");
        }
        if (deviceTime != null) {
            try {
                scionPayload.putInt("_ndt", Integer.parseInt(deviceTime));
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e);
            }
        }
        String messageType = E3.a.g(bundle) ? "display" : "data";
        // _nmc is set only for the "_nr" and "_nf" events. Its value depends on E3.a.g(bundle).
        if ("_nr".equals(str) || "_nf".equals(str)) {
            scionPayload.putString("_nmc", messageType);
        }
        // Level 3 is Log.DEBUG. The payload string is built only when that level is enabled.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Logging to scion event=" + str + " scionPayload=" + scionPayload);
        }
        W2.d_2 connector = (W2.d_2) h_2.d().b(W2.d_2.class);
        // Without a connector the event is dropped with only a warning.
        if (connector != null) {
            ((W2.e_2) connector).a("fcm", str, scionPayload);
        } else {
            Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
        }
    }

    /**
     * channel is expected in 0..255. For example, 10 gives 0.0392 / 12.92 ≈ 0.00304 on the linear
     * branch. 128 gives ((0.502 + 0.055) / 1.055)^2.4 ≈ 0.216, and 255 gives 1.0.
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
        // Returns null when the theme lacks the attribute. References are followed to their final
        // value.
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * Returns the raw data of the resolved attribute. If it is missing, throws
     * IllegalArgumentException naming the caller-supplied component and the attribute.
     */
    public static int requireThemeAttribute(Context context, String name, int i) {
        TypedValue value = resolveThemeAttribute(context, i);
        if (value != null) {
            return value.data;
        }
        String resourceName = context.getResources().getResourceName(i);
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{name, resourceName}));
    }

    // Throws the given exception without declaring it, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable passes through unchanged. This
        // method never returns normally.
        throw (T) thrown;
    }
}
