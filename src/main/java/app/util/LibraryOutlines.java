package app.util;

import E6.f_2;
import E6.i_2;
import S2.h_2;
import bookmark.BookmarkSearchCallback;
import app.ui.chart.ChartExecutor;
import parcel.ParcelableData;
import chart.ChartContainerView;
import chart.EntityQueryAdapter;
import app.navigation3.B_2;
import app.navigation3.D_2;
import app.navigation3.G_2;
import com.google.android.gms.common.internal.I_2;
import n.q1_2;
import n.s1_2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.google.android.gms.common.api.Status;
import java.util.Arrays;
import java.util.List;
import concurrent.TaskExecutor;

/**
 * AppUtils' library-internal helpers, moved here unchanged: a tooltip compat path, Firebase Auth
 * error-status parsing, a collection builder check, a parcel unmarshaller, a navigation graph
 * lookup, two list helpers, an executor accessor and the Firebase Messaging analytics logger. Their
 * types (n.q1_2, E6, parcel, chart, bookmark, app.navigation3, S2, W2, E3, gms internals) stand
 * nowhere in the tree or the served jars, and nothing calls them. Also CallbackFuture's listener
 * method (a ListenableFuture role; ResultListener and concurrent.TaskExecutor stand nowhere). This file stays out of the build.
 */
public abstract class LibraryOutlines {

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
     * Returns the shared i_2.e instead of builder when the backing l is zero or less after c().
     * Callers must not assume they get back the object they passed in.
     */
    public static i_2 checkNotEmpty(i_2 builder) {
        f_2 backing = builder.d;
        backing.c();
        return backing.l <= 0 ? i_2.e : builder;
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

    public static D_2 findFirstOfType(G_2 source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return (D_2) K7.m_2.F(K7.m_2.E(source.l(source.o, true), r0.c_2.k));
    }

    public static final int countItems(BookmarkSearchCallback bookmarkSearchCallback) {
        Intrinsics.checkNotNullParameter(bookmarkSearchCallback, "<this>");
        return bookmarkSearchCallback.getItems().size();
    }

    public static final EntityQueryAdapter firstOrNull(ChartContainerView chartContainerView) {
        Intrinsics.checkNotNullParameter(chartContainerView, "<this>");
        return (EntityQueryAdapter) CollectionsKt.firstOrNull(chartContainerView.entries);
    }

    public abstract ChartExecutor getExecutor();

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
     * Hands this future's outcome to the listener, using the given executor.
     */
    abstract void deliverResult(ResultListener listener, TaskExecutor executor);
}
