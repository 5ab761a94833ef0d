package app.network;

import adapter.EntityAdapter;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import app.ipc.BinderInterface;
import app.ipc.BinderProxyFactory;
import app.solver.TextBuilder;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/**
 * Helpers moved here from Utils2 that nothing calls: outlined library code (the fragment
 * SpecialEffectsController's view change, an AIDL binder proxy, a Room adapter map, Marketing
 * Cloud JSON). They name classes that neither the tree nor a served jar holds (app.solver.TextBuilder,
 * app.ipc.*, a Marketing Cloud internal), so this file stays out of the build and Utils2 builds
 * without them.
 */
public abstract class LibraryOutlines {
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
    public static String readJsonString(JSONObject jSONObject, String str, String str2) {
        String optString = jSONObject.optString(str);
        Intrinsics.checkNotNullExpressionValue(optString, str2);
        return com.salesforce.marketingcloud.internal.m_2.b(optString);
    }
}
