package app.network;

import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.internal.firebase_auth_api.zzxr;
import com.google.android.gms.internal.gtm.zzuq;
import com.google.android.recaptcha.internal.zzhh;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import adapter.EntityAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.solver.TextBuilder;
import app.search.SearchRepository;
import app.consent.FlightDao2;
import app.ipc.BinderInterface;
import app.ipc.BinderProxyFactory;

public abstract class Utils2 {
    public static void applyVisibility(View view, int state) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Op 0 detaches the view, 1 shows it, 2 sets GONE and 3 sets INVISIBLE. Other values do
        // nothing.
        int visibilityOp = TextBuilder.getVisibilityOp(state);
        if (visibilityOp == 0) {
            ViewParent parent = view.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            // A view without a ViewGroup parent is left untouched.
            if (viewGroup != null) {
                // The log check comes first so the message string is only built when verbose
                // logging is enabled.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
                }
                viewGroup.removeView(view);
                return;
            }
            return;
        }
        if (visibilityOp == 1) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        if (visibilityOp == 2) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
            }
            view.setVisibility(View.GONE);
            return;
        }
        if (visibilityOp != 3) {
            return;
        }
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
        }
        view.setVisibility(View.INVISIBLE);
    }

    public static ClassCastException castFailure(Iterator it) {
        // This advances the iterator. next() throws on an empty iterator and getClass() throws on
        // a null element. The exception is returned, so the caller must throw it.
        it.next().getClass();
        return new ClassCastException();
    }


    public static int computeIntFieldSize(int value, int first, int second) {
        return zzhh.zzy(value) + first + second;
    }

    public static int computeLengthSize(int value, int first, int second, int third) {
        return androidx.datastore.preferences.protobuf.k_2.M(value) + first + second + third;
    }

    public static int computeVarintSize(int value, int first, int second) {
        return zzuq.zzD(value) + first + second;
    }

    public static String concatFragment(String str, androidx.fragment.app.F_2 target, String str2) {
        return new StringBuilder(str).append(target).append(str2).toString();
    }

    public static String concatIntString(int value, String str) {
        return new StringBuilder(str).append(value).toString();
    }

    public static String concatIntStrings(int value, String str, String str2) {
        return new StringBuilder(str).append(value).append(str2).toString();
    }

    public static String concatStrings(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static FlightDao2 getDispatcher(SearchRepository searchRepository) {
        return searchRepository.getDbHandler().getDao().flightDao();
    }

    public static String getOperationName(int op) {
        // Unknown codes return the text "null", never a null reference.
        if (op == 1) return "NONE";
        if (op == 2) return "ADDING";
        if (op != 3) return "null";
        return "REMOVING";
    }

    public static String getStateName(int state) {
        if (state == 1) return "REMOVED";
        if (state == 2) return "VISIBLE";
        // Valid states are 1 to 4. Anything else gives the text "null".
        if (state != 3) return state != 4 ? "null" : "INVISIBLE";
        return "GONE";
    }

    public static StringBuilder newBuilderIntStrings(int value, String str, String str2) {
        return new StringBuilder(str).append(value).append(str2);
    }

    public static StringBuilder newBuilderStrings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static int scaleOffset(int value, int factor, int divisor, int offset) {
        // Multiplies before the truncating division. For example, 7, 3, 2, 1 gives 21 / 2 + 1 =
        // 11. A divisor of 0 throws ArithmeticException, and a large product can overflow.
        return value * factor / divisor + offset;
    }

    public static String joinIntPair(String str, int first, int second, String str2) {
        return new StringBuilder(str).append(first).append(str2).append(second).toString();
    }

    public static BinderInterface readBinderInterface(Parcel parcel) {
        IBinder strongBinder = parcel.readStrongBinder();
        BinderInterface obj = BinderProxyFactory.asInterface(strongBinder);
        // The parcel is recycled here, so the caller must not touch it afterwards.
        parcel.recycle();
        return obj;
    }

    public static HashMap singletonMap(Class cls, EntityAdapter entityAdapter) {
        // The result is a mutable HashMap, so callers may add entries.
        HashMap hashMap = new HashMap();
        hashMap.put(cls, entityAdapter);
        return hashMap;
    }

    public static zzxr encodeIntBytes(Integer num, ByteBuffer byteBuffer) {
        // A null num throws on unboxing. The buffer needs 4 bytes remaining and a backing array.
        // The whole array is passed, not just the written bytes.
        return zzxr.zza(byteBuffer.putInt(num).array());
    }

    public static String readJsonString(JSONObject jSONObject, String str, String str2) {
        String optString = jSONObject.optString(str);
        Intrinsics.checkNotNullExpressionValue(optString, str2);
        return com.salesforce.marketingcloud.internal.m_2.b(optString);
    }

    public static Map unmodifiableCopy(HashMap hashMap) {
        // Copying first means later changes to the argument don't show through.
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static void checkNull(Object obj) {
        // Null passes, and any non-null value throws.
        if (obj != null) throw new ClassCastException();
    }

    public static String appendLongString(StringBuilder builder, long value, String str) {
        builder.append(value);
        builder.append(str);
        return builder.toString();
    }

    public static String appendStringChar(StringBuilder builder, String str, char c) {
        builder.append(str);
        builder.append(c);
        return builder.toString();
    }

    public static String appendThrowableChar(StringBuilder builder, Throwable error, char c) {
        builder.append(error);
        builder.append(c);
        return builder.toString();
    }

    public static int sumScaleOffset(int first, int second, int factor, int offset) {
        // Adds before scaling. For example, 2, 3, 4, 1 gives (2 + 3) * 4 + 1 = 21.
        return (first + second) * factor + offset;
    }

}
