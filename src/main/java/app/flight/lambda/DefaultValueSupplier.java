/*
 * Shared Kotlin Function0 constants, each producing one fixed default value. The instance's index
 * picks a branch in invoke, which returns a boxed Boolean, Long or Integer, an empty String, a
 * fresh empty set, or a timestamp computed from the current clock. The static fields are the only
 * instances built here, all with arity 0. FlightSettings hands these constants to its setting
 * handlers as defaults.
 */
package app.flight.lambda;

import de.zalmebex.android.flight.ui.search.models.FlightType;

import java.util.LinkedHashSet;

import org.joda.time.LocalDateTime;

import app.locale.AppUtilsKt;
import heartbeat.SharedUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultValueSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Several constants return equal values and differ only in index: three give TRUE, three Long
     * 0, three Integer 0, three Integer 1, and six give "" (indices 4, 8, 16 and 17, plus 19 and
     * 20 through the default branch).
     */
    public static final DefaultValueSupplier defaultTrueA = new DefaultValueSupplier(0, 0);
    public static final DefaultValueSupplier defaultTrueB = new DefaultValueSupplier(0, 1);
    public static final DefaultValueSupplier defaultTrueC = new DefaultValueSupplier(0, 2);
    public static final DefaultValueSupplier defaultZeroLongA = new DefaultValueSupplier(0, 3);
    public static final DefaultValueSupplier defaultEmptyStringA = new DefaultValueSupplier(0, 4);
    public static final DefaultValueSupplier defaultZeroLongB = new DefaultValueSupplier(0, 5);
    public static final DefaultValueSupplier defaultEmptySet = new DefaultValueSupplier(0, 6);
    public static final DefaultValueSupplier defaultZeroLongC = new DefaultValueSupplier(0, 7);
    public static final DefaultValueSupplier defaultEmptyStringB = new DefaultValueSupplier(0, 8);
    public static final DefaultValueSupplier defaultZeroIntA = new DefaultValueSupplier(0, 9);
    public static final DefaultValueSupplier defaultFalse = new DefaultValueSupplier(0, 10);
    public static final DefaultValueSupplier defaultOneA = new DefaultValueSupplier(0, 11);
    public static final DefaultValueSupplier defaultOneB = new DefaultValueSupplier(0, 12);
    public static final DefaultValueSupplier defaultOneC = new DefaultValueSupplier(0, 13);
    public static final DefaultValueSupplier defaultZeroIntB = new DefaultValueSupplier(0, 14);
    public static final DefaultValueSupplier defaultZeroIntC = new DefaultValueSupplier(0, 15);
    public static final DefaultValueSupplier defaultEmptyStringC = new DefaultValueSupplier(0, 16);
    public static final DefaultValueSupplier defaultEmptyStringD = new DefaultValueSupplier(0, 17);
    public static final DefaultValueSupplier defaultTomorrowDate = new DefaultValueSupplier(0, 18);
    public static final DefaultValueSupplier defaultEmptyStringE = new DefaultValueSupplier(0, 19);
    public static final DefaultValueSupplier defaultEmptyStringF = new DefaultValueSupplier(0, 20);
    /**
     * This is the branch selector read by invoke: 0 to 18 have explicit cases, while 19, 20 and
     * any other value fall to the default "" branch.
     */
    public final int index;

    /**
     * arity is passed to the Kotlin Lambda base; every constant here uses 0, matching Function0's
     * no-argument invoke.
     */
    public DefaultValueSupplier(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return Boolean.TRUE;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.TRUE;
            case 3:
                // This is returned as a boxed Long; cases 9, 14 and 15 return an Integer 0
                // instead, and a caller casting to the wrong box gets a ClassCastException.
                return 0L;
            case 4:
                return "";
            case 5:
                return 0L;
            case 6:
                // A new set is built per call, so no two callers receive the same set object.
                return new LinkedHashSet();
            case 7:
                return 0L;
            case 8:
                return "";
            case 9:
                return 0;
            case 10:
                return Boolean.FALSE;
            // The static field read here is discarded; only the constant 1 is returned (as in 12).
            case 11:
                app.comfort.ComfortClass.Companion comfortClass = app.comfort.ComfortClass.Companion;
                return 1;
            case 12:
                return 1;
            case 13:
                return 1;
            case 14:
                return 0;
            case 15:
                return 0;
            case 16:
                return "";
            case 17:
                return "";
            case 18:
                // The result depends on the clock at invoke time: now is passed through
                // AppUtilsKt.startOfDay, one day is added, and AppUtilsKt.toEpochMillis turns that
                // into the returned number.
                LocalDateTime now = LocalDateTime.now();
                // checkNotNullExpressionValue throws a NullPointerException if the call returned
                // null.
                Intrinsics.checkNotNullExpressionValue(now, "now(...)");
                LocalDateTime startOfDay = AppUtilsKt.startOfDay(now);
                LocalDateTime plusDays = startOfDay.plusDays(1);
                Intrinsics.checkNotNullExpressionValue(plusDays, "plusDays(...)");
                return AppUtilsKt.toEpochMillis(plusDays);
            default:
                return "";
        }
    }
}
