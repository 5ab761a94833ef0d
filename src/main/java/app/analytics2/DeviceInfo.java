/*
 * Captures device facts from android.os.Build when constructed and offers a static helper that
 * reduces the OS release string to a short version number.
 */
package app.analytics2;

import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util2.AppUtils;

public final class DeviceInfo {

    public final String deviceName;

    public final String deviceType;

    public final String model;

    public final String osName;

    /**
     * The flag z only chooses the device type: true gives "tablet" and false gives "phone".
     * Build.DEVICE must be non-null, otherwise the check throws with the name "DEVICE". A null
     * Build.MODEL becomes "". osName is always "android".
     */
    public DeviceInfo(boolean z) {
        String str = Build.DEVICE;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "DEVICE");
        this.deviceName = str;
        this.deviceType = z ? "tablet" : "phone";
        String str2 = Build.MODEL;
        if (str2 == null) {
            str2 = "";
        }
        this.model = str2;
        String str3 = Build.MANUFACTURER;
        this.osName = "android";
    }

    /**
     * The pattern is digits optionally followed by one dot and more digits. For a match that
     * starts at the beginning of "12.1.0", the result is "12.1", and "14" stays "14". A null
     * release, or one with no match, gives "unknown".
     */
    public static String getOsVersion() {
        String str = Build.VERSION.RELEASE;
        String str2 = null;
        if (str != null) {
            Pattern compile = Pattern.compile("\\d+(\\.\\d+)?");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            Matcher matcher = compile.matcher(str);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
            kotlin.text.MatchResult match = AppUtils.findMatchResult(matcher, 0, str);
            if (match != null) {
                String group = match.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(group, "group(...)");
                str2 = group;
            }
        }
        if (str2 == null) {
            return "unknown";
        }
        return str2;
    }
}
