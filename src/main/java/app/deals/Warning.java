/*
 * Immutable value type for a dialog, with equality, hash and text form spelled out by hand over
 * all six fields. The secondary constructor fills omitted arguments from a bit mask, and
 * cancelButtonText can only be set through the full constructor.
 */
package app.deals;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.util.DataClassUtils;

/**
 * Dialog description. Texts are nullable Integer values, okButtonHandler is an optional Function1,
 * and cancelable is a flag.
 */
public final class Warning {
    public final Integer cancelButtonText;
    public final Function1 okButtonHandler;
    public final Integer okButtonText;
    public final Integer message;
    public final Integer title;
    public final boolean cancelable;

    public Warning(Integer title, Integer message, Integer okButtonText, Function1 okButtonHandler, Integer cancelButtonText, boolean cancelable) {
        this.title = title;
        this.message = message;
        this.okButtonText = okButtonText;
        this.okButtonHandler = okButtonHandler;
        this.cancelButtonText = cancelButtonText;
        this.cancelable = cancelable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Warning)) {
            return false;
        }
        Warning warning = (Warning) obj;
        // Compares the handler with Intrinsics.areEqual, the same as the other fields. The field set
        // here must match the one in hashCode.
        return Intrinsics.areEqual(this.title, warning.title) && Intrinsics.areEqual(this.message, warning.message) && Intrinsics.areEqual(this.okButtonText, warning.okButtonText) && Intrinsics.areEqual(this.okButtonHandler, warning.okButtonHandler) && Intrinsics.areEqual(this.cancelButtonText, warning.cancelButtonText) && this.cancelable == warning.cancelable;
    }

    public final int hashCode() {
        Integer num = this.title;
        int numHashCode = 0;
        // Each field's hash, 0 for null, is added and then multiplied by 31, in the order title,
        // message, okButtonText, okButtonHandler, cancelButtonText; Boolean.hashCode(cancelable)
        // is added last.
        int iHashCode = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.message;
        int iHashCode2 = (iHashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.okButtonText;
        int iHashCode3 = (iHashCode2 + (num3 == null ? 0 : num3.hashCode())) * 31;
        Function1 function1 = this.okButtonHandler;
        int iHashCode4 = (iHashCode3 + (function1 == null ? 0 : function1.hashCode())) * 31;
        Integer num4 = this.cancelButtonText;
        if (num4 != null) {
            numHashCode = num4.hashCode();
        }
        // Example: with all five nullable fields null the chain is 0, so cancelable false gives
        // Boolean.hashCode(false) = 1237 and cancelable true gives 1231.
        return Boolean.hashCode(this.cancelable) + ((iHashCode4 + numHashCode) * 31);
    }

    public final String toString() {
        Integer num = this.title;
        Integer num2 = this.message;
        Integer num3 = this.okButtonText;
        StringBuilder sb = new StringBuilder("Warning(title=");
        sb.append(num);
        sb.append(", message=");
        sb.append(num2);
        sb.append(", okButtonText=");
        sb.append(num3);
        sb.append(", okButtonHandler=");
        sb.append(this.okButtonHandler);
        sb.append(", cancelButtonText=");
        sb.append(this.cancelButtonText);
        sb.append(", cancelable=");
        return DataClassUtils.appendBooleanChar(sb, this.cancelable, ')');
    }

    // Bits of i10 mark the arguments that fall back to their defaults.
    public Warning(Integer num, Integer num2, Integer num3, Function1 function1, boolean z, int i10) {
        // Bit 2 nulls message, bit 8 nulls okButtonHandler and bit 32 forces cancelable to false;
        // title and okButtonText are taken as given and cancelButtonText is always null. Example:
        // i10 = 10 (8 + 2) drops message and handler but keeps z.
        this(num, (i10 & 2) != 0 ? null : num2, num3, (i10 & 8) != 0 ? null : function1, null, (i10 & 32) != 0 ? false : z);
    }
}
