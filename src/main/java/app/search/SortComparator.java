/*
 * Orders items in one of three modes picked by switchingField, with target holding what the chosen
 * mode needs. That is a Function2 applied to the flights inside two CompoundFlight values, a
 * MaterialButtonToggleGroup whose buttons are ranked, or a Locale for comparing shop names without
 * regard to case.
 */
package app.search;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.search2.CompoundFlight;
import app.offers.ShopFare;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Locale;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SortComparator implements Comparator {
    public final int switchingField;
    public final Object target;

    public SortComparator(Object target, int switchingField) {
        this.switchingField = switchingField;
        this.target = target;
    }

    public SortComparator(Function2 compareFunction) {
        this.switchingField = 0;
        // Fixes mode 0; the cast means the function must be a Kotlin Lambda instance, or
        // construction fails with ClassCastException.
        this.target = (Lambda) compareFunction;
    }

    // 0: flights by a comparison function, 1: toggle group buttons, otherwise shops by lower-cased name
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.switchingField) {
            case 0:
                CompoundFlight o1 = (CompoundFlight) obj;
                CompoundFlight o2 = (CompoundFlight) obj2;
                Intrinsics.checkNotNullParameter(o1, "o1");
                Intrinsics.checkNotNullParameter(o2, "o2");
                // The supplied function must return a Number, and the sign of its int value
                // decides the order.
                return ((Number) ((Function2) this.target).invoke(o1.flight, o2.flight)).intValue();
            case 1:
                MaterialButton x = (MaterialButton) obj;
                MaterialButton y = (MaterialButton) obj2;
                // Boolean order puts false before true, so unchecked buttons sort first, then
                // unpressed ones, and position in the group breaks the last tie. For example, with
                // both checked, neither pressed and indices 3 and 1, the result is positive, so
                // the button at index 1 comes first.
                int iCompareTo = Boolean.valueOf(x.isChecked()).compareTo(Boolean.valueOf(y.isChecked()));
                if (iCompareTo == 0) {
                    iCompareTo = Boolean.valueOf(x.isPressed()).compareTo(Boolean.valueOf(y.isPressed()));
                    if (iCompareTo == 0) {
                        ViewGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                        iCompareTo = Integer.valueOf(materialButtonToggleGroup.indexOfChild(x)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(y)));
                    }
                }
                return iCompareTo;
            default:
                String name = ((ShopFare) obj).shop.name;
                Locale locale = (Locale) this.target;
                // Both names are lower-cased with the same Locale, so "Alpha" and "alpha" compare
                // as 0.
                String strLowercase = name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(strLowercase, "toLowerCase(...)");
                String strLowercase2 = ((ShopFare) obj2).shop.name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(strLowercase2, "toLowerCase(...)");
                return ComparisonsKt.compareValues(strLowercase, strLowercase2);
        }
    }
}
