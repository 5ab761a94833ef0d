/*
 * Holds a mix of unrelated helpers and interface implementations that share no state, each working
 * only from its arguments. The static helpers build a Custom Tabs intent with an optional share
 * button, test whether the com.android.chrome package is new enough and enabled, launch another
 * app and fall back to a market or web link, and rename a set of database files together. The
 * interface methods mostly do no work. The record methods only reject null arguments, the time
 * source returns the wall clock, and the HTTP callback closes each response it receives.
 */
package app.intent;


import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.datastore.core.CorruptionException;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import geo.LatLngUtils;
import library.version.MultiHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import launch.LaunchTarget;
import app.logging.Logger2;
import app.storage.StorageHelper;
import app.time.TimeSource;
import app.util2.AppUtils;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.app.FlightApplication;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LinkHelper implements ReceiverValue, SourceFile, JavaResolverCache, TimeSource, Callback {
    public static LinkHelper defaultInstance;
    public static LinkHelper sharedInstance;

    /**
     * Always throws, and never returns normally. The code i selects both the parameter name and
     * the method name for the message. For example, 5 gives parameter 'field' of recordField. Any
     * code outside 1 to 8, including the 0 passed by getClassResolvedFromSource, falls to the
     * defaults, fqName and getClassResolvedFromSource.
     */
    public static void reportNullParameter(int i) {
        Object[] objArr = new Object[3];
        switch (i) {
            case 1:
                objArr[0] = "member";
                break;
            case 2:
            case 4:
            case 6:
            case 8:
                objArr[0] = "descriptor";
                break;
            case 3:
                objArr[0] = "element";
                break;
            case 5:
                objArr[0] = "field";
                break;
            case 7:
                objArr[0] = "javaClass";
                break;
            default:
                objArr[0] = "fqName";
                break;
        }
        objArr[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/JavaResolverCache$1";
        switch (i) {
            case 1:
            case 2:
                objArr[2] = "recordMethod";
                break;
            case 3:
            case 4:
                objArr[2] = "recordConstructor";
                break;
            case 5:
            case 6:
                objArr[2] = "recordField";
                break;
            case 7:
            case 8:
                objArr[2] = "recordClass";
                break;
            default:
                objArr[2] = "getClassResolvedFromSource";
                break;
        }
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr));
    }

    /**
     * Returns a VIEW-style Custom Tabs intent for url with a colored toolbar and no title. The
     * share action button is added only when intent is non-null and the share icon resolves. Its
     * extras are gathered in intent2 and merged into the builder's intent at the end.
     */
    public static Intent buildCustomTabIntent(Context context, String url, Intent intent) {
        Intrinsics.checkNotNullParameter(url, "url");
        int color = ContextCompat.getColor(context, R.color.cta_foreground);
        androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
        Intent intent2 = new Intent();
        Bundle bundle = new Bundle();
        // OR-ing with -16777216 (0xFF000000) forces the alpha byte to fully opaque, so a resource
        // color of 0x00336699 becomes 0xFF336699.
        bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color | (-16777216));
        intent2.putExtras(bundle);
        // Zero is the Custom Tabs value for showing no title.
        intent2.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);
        if (intent != null) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_share_tab);
            if (drawable != null) {
                // The action icon is drawn at 24 dp square in both dimensions, converted to pixels
                // for this device's density.
                int dpToPx = AppUtils.dpToPx(context, 24);
                int dpToPx2 = AppUtils.dpToPx(context, 24);
                Bitmap bitmap;
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    if (bitmapDrawable.getBitmap() == null) {
                        throw new IllegalArgumentException("bitmap is null");
                    }
                    // Reuses the drawable's own bitmap when it already has the target size, and
                    // scales a copy otherwise.
                    if (dpToPx == bitmapDrawable.getBitmap().getWidth() && dpToPx2 == bitmapDrawable.getBitmap().getHeight()) {
                        bitmap = bitmapDrawable.getBitmap();
                        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                    } else {
                        bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), dpToPx, dpToPx2, true);
                        Intrinsics.checkNotNullExpressionValue(bitmap, "createScaledBitmap(bitmap, width, height, true)");
                    }
                } else {
                    // Other drawable types are rendered into a new bitmap. The old bounds are
                    // saved first because setBounds changes the drawable object itself.
                    Rect bounds = drawable.getBounds();
                    Intrinsics.checkNotNullExpressionValue(bounds, "bounds");
                    int i = bounds.left;
                    int i2 = bounds.top;
                    int i3 = bounds.right;
                    int i4 = bounds.bottom;
                    bitmap = Bitmap.createBitmap(dpToPx, dpToPx2, Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, dpToPx, dpToPx2);
                    drawable.draw(new Canvas(bitmap));
                    // Restores the original bounds, so later users of this drawable see it
                    // unchanged.
                    drawable.setBounds(i, i2, i3, i4);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                }
                // From Android 12 (API S) a PendingIntent must state its mutability, so
                // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT replaces the extras of any
                // matching earlier PendingIntent with those of intent.
                PendingIntent activity = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                // Turns off the browser's own share option, so the custom button below is the only
                // share entry.
                builder.setShareState(androidx.browser.customtabs.CustomTabsIntent.SHARE_STATE_OFF);
                intent2.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("android.support.customtabs.customaction.ID", 0);
                bundle2.putParcelable("android.support.customtabs.customaction.ICON", bitmap);
                bundle2.putString("android.support.customtabs.customaction.DESCRIPTION", "share");
                bundle2.putParcelable("android.support.customtabs.customaction.PENDING_INTENT", activity);
                intent2.putExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE", bundle2);
                // Keeps the icon's own colors instead of tinting it to the toolbar.
                intent2.putExtra("android.support.customtabs.extra.TINT_ACTION_BUTTON", false);
            }
        }
        androidx.browser.customtabs.CustomTabsIntent build = builder.build();
        Uri parse = Uri.parse(url);
        // Merges the collected extras into the builder's intent and sets url as its data.
        Intent intent4 = build.intent.putExtras(intent2);
        intent4.setData(parse);
        return intent4;
    }

    /**
     * Returns true only when com.android.chrome is installed, enabled, and its major version is
     * above 65. The major version is the text before the first dot. "120.0.6099.43" gives 120,
     * which passes, while "65.1" fails. A missing version name, a leading dot as in ".5", no dot
     * at all, or non-numeric text all return false.
     */
    public static boolean isChromeUsable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
        ApplicationInfo applicationInfo;
        PackageInfo packageInfo;
        try {
            // API 33 (TIRAMISU) and later take the flags as a typed object, while older releases
            // take a plain int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                applicationInfo = packageManager.getApplicationInfo("com.android.chrome", PackageManager.ApplicationInfoFlags.of(0));
                Intrinsics.checkNotNull(applicationInfo);
            } else {
                applicationInfo = packageManager.getApplicationInfo("com.android.chrome", 0);
                Intrinsics.checkNotNull(applicationInfo);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = packageManager.getPackageInfo("com.android.chrome", PackageManager.PackageInfoFlags.of(0));
                Intrinsics.checkNotNull(packageInfo);
            } else {
                packageInfo = packageManager.getPackageInfo("com.android.chrome", 0);
                Intrinsics.checkNotNull(packageInfo);
            }
            String versionName = packageInfo.versionName;
            if (versionName == null) {
                return false;
            }
            int dotIndex = kotlin.text.StringsKt.indexOf(versionName, ".", 0, false);
            // indexOf gives -1 for no dot and 0 for a leading dot, and both leave no digits to
            // parse.
            if (dotIndex <= 0) {
                return false;
            }
            String substring = versionName.substring(0, dotIndex);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            try {
                return Integer.parseInt(substring) > 65 && applicationInfo.enabled;
            } catch (NumberFormatException notANumber) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException notInstalled) {
            return false;
        }
    }

    /**
     * Returns true when the package launch succeeds. On ActivityNotFoundException it logs the
     * error, tries the market and app links through openMarketOrUrl, and returns false whether or
     * not that fallback opens anything.
     */
    public static boolean launchOrFallback(LinkHelper linkHelper, Context context, LaunchTarget launchTarget) {
        // getClass() on a null linkHelper throws NullPointerException, so a null helper fails here
        // before any launch.
        linkHelper.getClass();
        String packageName = launchTarget.packageName;
        try {
            LatLngUtils.launchPackage(context, packageName, null);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger2.error(AppUtils.getStackTraceString(e));
            openMarketOrUrl(context, launchTarget.marketBasedUrl, launchTarget.appUrl);
            return false;
        }
    }

    /**
     * Tries marketBasedUrl first and opens appUrl only when no activity can handle the first. A
     * failure of the second attempt of any kind is logged and swallowed, so this method does not
     * throw for launch failures.
     */
    public static void openMarketOrUrl(Context context, String marketBasedUrl, String appUrl) {
        Intrinsics.checkNotNullParameter(marketBasedUrl, "marketBasedUrl");
        Intrinsics.checkNotNullParameter(appUrl, "appUrl");
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(marketBasedUrl));
            // NEW_TASK is needed because context may not be an Activity, and starting an activity
            // from another context without it fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.error(AppUtils.getStackTraceString(e));
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(appUrl));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            } catch (Throwable th) {
                Logger2.error(AppUtils.getStackTraceString(th));
            }
        }
    }

    /**
     * Moves the main database file and its -wal and -shm companions to targetName in the same
     * directory. For example, targetName "events.db" gives events.db, events.db-wal and
     * events.db-shm.
     */
    public static void renameSnowplowDatabase(FlightApplication flightApplication, String targetName) {
        File databasePath = flightApplication.getDatabasePath("snowplowEvents.sqlite");
        File databasePath2 = flightApplication.getDatabasePath("snowplowEvents.sqlite-wal");
        File databasePath3 = flightApplication.getDatabasePath("snowplowEvents.sqlite-shm");
        File parentFile = databasePath.getParentFile();
        File file = new File(parentFile, targetName);
        File file2 = new File(parentFile, targetName + "-wal");
        File file3 = new File(parentFile, targetName + "-shm");
        // The && short-circuits, so the -wal file moves only after the main file moved, and the
        // -shm file only after both did. If the -wal rename fails, the main file stays under its
        // new name and the -shm file is left where it was.
        if (databasePath.renameTo(file) && databasePath2.renameTo(file2)) {
            databasePath3.renameTo(file3);
        }
    }

    @Override
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public ClassDescriptor getClassResolvedFromSource(FqName fqName) {
        if (fqName == null) {
            reportNullParameter(0);
            throw null;
        }
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public KotlinType getType() {
        throw new IllegalStateException("This method should not be called");
    }

    /**
     * Returns 1.0 whatever the arguments.
     */
    public float unitScale(float f, float f2) {
        return 1.0f;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "r");
        // Closing the response releases its body and connection. OkHttp requires this for every
        // response a callback receives.
        response.close();
    }

    @Override
    public void recordClass(JavaClass javaClass, ClassDescriptor classDescriptor) {
        if (javaClass == null) {
            reportNullParameter(7);
            // The reporting call always throws, so this line is never reached. It lets the
            // compiler see that the branch ends here.
            throw null;
        }
        if (classDescriptor == null) {
            reportNullParameter(8);
            throw null;
        }
    }

    @Override
    public void recordConstructor(JavaElement javaElement, ConstructorDescriptor constructorDescriptor) {
        if (javaElement == null) {
            reportNullParameter(3);
            throw null;
        }
        if (constructorDescriptor == null) {
            reportNullParameter(4);
            throw null;
        }
    }

    @Override
    public void recordField(JavaField javaField, PropertyDescriptor propertyDescriptor) {
        if (javaField == null) {
            reportNullParameter(5);
            throw null;
        }
        if (propertyDescriptor == null) {
            reportNullParameter(6);
            throw null;
        }
    }

    @Override
    public void recordMethod(JavaMember javaMember, SimpleFunctionDescriptor simpleFunctionDescriptor) {
        if (javaMember == null) {
            reportNullParameter(1);
            throw null;
        }
        if (simpleFunctionDescriptor == null) {
            reportNullParameter(2);
            throw null;
        }
    }

    // Throws the given exception unchanged, even when it is a checked one.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased at run time, so the original exception is thrown unchanged. The
        // RuntimeException return type lets callers write "throw rethrowUnchecked(e)" so the
        // compiler sees that the branch ends.
        throw (T) th;
    }

}
