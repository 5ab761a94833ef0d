/*
 * Bundles unrelated helpers and callbacks under one class. The kind given at construction only
 * decides which collection construct() creates. Static helpers check a time window against a list
 * of flags, format times and durations through the R.string.local_time resource, convert between
 * Date and epoch millis, map an int code to a ComfortClass, and show an AlertDialogFragment unless
 * a matching one is already resumed. The remaining overrides select a Dynamite module version,
 * compare type constructors and report null arguments through throwNotNullViolation, which always
 * throws.
 */
package heartbeat;


import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import app.dialog.AlertDialogFragment;

import de.zalmebex.android.flight.R;
import events.EventListener;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.TypeCheckingProcedureCallbacks;

import app.comfort.ComfortClass;

import org.joda.time.LocalDateTime;
import org.joda.time.base.AbstractPartial;

import text.StringHelper;


import app.network.Utils2;

public final class SharedUtils extends dialogs.WarningDialogHelper implements app.tracking.EntityQueryAdapter, TypeCheckingProcedureCallbacks, ObjectConstructor, EventListener,
    DynamiteModule.VersionPolicy {
    /**
     * Read only by construct(): 12 to 15 pick specific collections and any other value gives a
     * LinkedTreeMap.
     */
    public final int kind;

    public SharedUtils(final int kind) {
        this.kind = kind;
    }

    /**
     * Returns true when date or secondsBefore is null; otherwise false only if now is before the
     * limit and no flag in criterias is true. Example: date 12:00:00 and secondsBefore 600 give a
     * limit of 12:05:00, so at 12:03 with all flags false the result is false, and at 12:06 it is
     * true.
     */
    public static final boolean isWithinTimeWindow(SharedUtils shared, Long date, Integer secondsBefore, List<Boolean> criterias) {
        // Throws NullPointerException early when shared is null.
        shared.getClass();
        boolean result = true;
        if(date == null || secondsBefore == null) {
            return result;
        } else {
            // The limit is date plus secondsBefore minus 300 seconds; both this value and now()
            // use the default time zone, so they compare consistently.
            LocalDateTime measureTimeLimit = new LocalDateTime(date.longValue()).plusSeconds(secondsBefore.intValue() - 300);
            AbstractPartial now = LocalDateTime.now();
            Iterator<Boolean> it = criterias.iterator();
            Object res;
            boolean pred;
            while(true) {
                if(!it.hasNext()) {
                    res = null;
                    break;
                }

                res = it.next();
                pred = ((Boolean) res).booleanValue();
                if(pred) {
                    break;
                }
            }

            // res holds the first true flag or stays null, so pred means at least one flag is
            // true; an empty list counts as none, and a null element fails when unboxed.
            pred = res != null;
            if(now.isBefore(measureTimeLimit) && !pred) {
                result = false;
            }

            return result;
        }
    }

    /**
     * "5:7" yields minute "5" and second "07", since only the second part is zero-padded; parts
     * after the second colon are ignored.
     */
    public static String formatTimeString(Context context, String timeFormatted) {
        Intrinsics.checkNotNullParameter(timeFormatted, "timeFormatted");
        List arr = kotlin.text.StringsKt.split(timeFormatted, new String[] {":"}, false, 0);
        final String minute = !arr.isEmpty() ? (String) arr.get(0) : "00";
        String second = arr.size() > 1 ? (String) arr.get(1) : "00";
        if(second.length() == 1) {
            second = "0".concat(second);
        }

        timeFormatted = context.getString(R.string.local_time, minute, second);
        Intrinsics.checkNotNullExpressionValue(timeFormatted, "getString(...)");
        // For minute "00" only the token after the first space of the formatted text is returned,
        // so the resource text must contain a space or get(1) throws.
        if(Intrinsics.areEqual(minute, "00"))
            return kotlin.text.StringsKt.split(timeFormatted, new String[] {" "}, false, 0).get(1);
        else
            return timeFormatted;
    }

    /**
     * Null passes through as null in both directions, here and in toDate.
     */
    public static Long toEpochMillis(Date date) {
        return date != null ? date.getTime() : null;
    }

    /**
     * Milliseconds are truncated to whole minutes, then split into hours and leftover minutes.
     * Example: 5,400,000 ms gives 90 minutes, so hours 1 and minutes 30. Hours are not capped, so
     * 25 hours stays 25.
     */
    public static String formatDuration(Context context, long diff) {
        diff = TimeUnit.MILLISECONDS.toMinutes(diff);
        final long hours = TimeUnit.MINUTES.toHours(diff);
        diff %= 60L;
        String formatted = context.getString(R.string.local_time,
            hours < 10L ? StringHelper.concat(hours, "0") : String.valueOf(hours),
            diff < 10L ? StringHelper.concat(diff, "0") : String.valueOf(diff));
        Intrinsics.checkNotNullExpressionValue(formatted, "getString(...)");
        return formatted;
    }

    public static Date toDate(Long id) {
        return id != null ? new Date(id.longValue()) : null;
    }

    /**
     * Codes 0 and 1 both map to ECONOMY, and 4 maps to PREMIUM_ECONOMY; any other code throws
     * IllegalArgumentException.
     */
    public static ComfortClass toComfortClass(int i) {
        ComfortClass comfort;
        switch (i) {
            case 0:
            case 1:
                comfort = ComfortClass.ECONOMY;
                break;
            case 2:
                comfort = ComfortClass.BUSINESS;
                break;
            case 3:
                comfort = ComfortClass.FIRST_CLASS;
                break;
            case 4:
                comfort = ComfortClass.PREMIUM_ECONOMY;
                break;
            default:
                throw new IllegalArgumentException(Utils2.concatIntStrings(i, "ComfortClass type(", ") is not known!"));
        }

        return comfort;
    }

    /**
     * Each set bit in n forces one argument to null: 0x2 clears s, 0x4 clears s2, 0x10 clears s3,
     * and so on up to 0x800 for function3. Example: n = 0x6 clears s and s2. Bit 0x8 matches no
     * parameter, and the third AlertDialogFragment argument is always null.
     */
    public static void showDialogIfNeeded(final SharedUtils shared, final FragmentActivity activity, Integer s, Integer s2, Integer s3, kotlin.jvm.functions.Function1 function1, Integer s4, kotlin.jvm.functions.Function1 function2, Integer s5, Boolean b, kotlin.jvm.functions.Function1 accountLambda, kotlin.jvm.functions.Function1 function3, final int n) {
        if ((n & 0x2) != 0x0) {
            s = null;
        }
        if ((n & 0x4) != 0x0) {
            s2 = null;
        }
        if ((n & 0x10) != 0x0) {
            s3 = null;
        }
        if ((n & 0x20) != 0x0) {
            function1 = null;
        }
        if ((n & 0x40) != 0x0) {
            s4 = null;
        }
        if ((n & 0x80) != 0x0) {
            function2 = null;
        }
        if ((n & 0x100) != 0x0) {
            s5 = null;
        }
        if ((n & 0x200) != 0x0) {
            b = null;
        }
        if ((n & 0x400) != 0x0) {
            accountLambda = null;
        }
        if ((n & 0x800) != 0x0) {
            function3 = null;
        }
        shared.getClass();
        Intrinsics.checkNotNullParameter(activity, "fragmentActivity");
        DialogFragment alertDialogFragment = new AlertDialogFragment(s, s2, null, s3, s4, s5, b, function1, function2, accountLambda, function3);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // The tag is the dialog's hash, or "0" when getDialog() returns null. The fragment is
        // shown only if no resumed fragment already has that tag, so a second call does not stack
        // a duplicate while the first is on screen.
        Dialog dialog = alertDialogFragment.getDialog();
        int hashCode = 0;
        int dialogHash;
        if (dialog != null) {
            dialogHash = dialog.hashCode();
        }
        else {
            dialogHash = 0;
        }
        Fragment fragmentByTag;
        fragmentByTag = supportFragmentManager.findFragmentByTag(String.valueOf(dialogHash));
        if (fragmentByTag == null || !fragmentByTag.isResumed()) {
            dialog = alertDialogFragment.getDialog();
            if (dialog != null) {
                hashCode = dialog.hashCode();
            }
            alertDialogFragment.show(supportFragmentManager, String.valueOf(hashCode));
        }
    }

    /**
     * Returns selection 0 when neither version is available; otherwise -1 picks the local module
     * when its version is at least the remote one, and 1 picks the remote module. Example: local 3
     * and remote 5 give 1.
     */
    @Override
    public DynamiteModule.VersionPolicy.SelectionResult selectModule(final Context context, final String s, final DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
        final DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        result.localVersion = versions.zza(context, s);
        final int remote = versions.zzb(context, s, true);
        result.remoteVersion = remote;
        final int local = result.localVersion;
        int selection;
        if (local == 0 && remote == 0) {
            selection = 0;
        }
        else {
            selection = ((local >= remote) ? -1 : 1);
        }
        result.selection = selection;
        return result;
    }

    /**
     * Ignores every event.
     */
    @Override
    public void onEvent(final int n, final Serializable s) {
    }

    /**
     * Null checks use codes 3 and 4 so the message names parameter 'a' or 'b' of
     * assertEqualTypeConstructors. The throw null after each call is never reached, because
     * throwNotNullViolation always throws.
     */
    @Override
    public boolean assertEqualTypeConstructors(final TypeConstructor TypeConstructor, final TypeConstructor obj) {
        if (TypeConstructor == null) {
            throwNotNullViolation(3);
            throw null;
        }
        if (obj != null) {
            return TypeConstructor.equals(obj);
        }
        throwNotNullViolation(4);
        throw null;
    }

    /**
     * Nothing is kept that needs resetting, so this does nothing.
     */
    @Override
    public void onReset() {
    }

    /**
     * TreeSet and TreeMap need comparable elements or keys unless given a comparator, and none is
     * supplied here.
     */
    @Override
    public Object construct() {
        switch(this.kind) {
            case 12:
                return new TreeSet();
            case 13:
                return new ArrayDeque();
            case 14:
                return new ConcurrentSkipListMap();
            case 15:
                return new TreeMap();
            default:
                return new LinkedTreeMap(true);
        }
    }

    public static void throwNotNullViolation(int n) {
        String format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        final Object[] array = new Object[3];
        String str2;
        String str3;
        switch (n) {
            case 1:
            case 4:
                str2 = "b";
                break;
            case 2:
            case 7:
                str2 = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                str2 = "subtype";
                break;
            case 6:
            case 11:
                str2 = "supertype";
                break;
            case 8:
                str2 = "type";
                break;
            case 9:
                str2 = "typeProjection";
                break;
            default:
                str2 = "a";
                break;
        }
        switch (n) {
            case 3:
            case 4:
                str3 = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                str3 = "assertSubtype";
                break;
            case 8:
            case 9:
                str3 = "capture";
                break;
            case 10:
            case 11:
                str3 = "noCorrespondingSupertype";
                break;
            default:
                str3 = "assertEqualTypes";
                break;
        }
        array[0] = str2;
        array[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        array[2] = str3;
        format = String.format(format, array);
        throw new IllegalArgumentException(format);
    }
}
