/*
 * Static helpers for reading and writing opt-in preference flags and for converting between dp and
 * px with the system display density. Others parse date-time strings into Joda DateTime in the
 * default zone. The rest read the app version name, the screen size class and the device model.
 */
package de.zalmebex.android.reise.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class Util {

    /**
     * A flag that was never written reads as true, so each permission stays on until it is turned
     * off.
     */
    public static boolean isPreferenceEnabled(Context context, Permission permission) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(permission.getPrefsName(), true);
    }

    public static void setPreferenceEnabled(Context context, Permission permission, boolean isEnabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(permission.getPrefsName(), isEnabled).apply();
    }

    /**
     * Uses the system density, not the context's, and the cast truncates. Example: 10 dp at
     * density 2.625 gives 26.25, so the result is 26 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static DateTime parseDateTime(String dateTimeString) {
        // Splitting on -, T, : and . gives 3 fields for a date alone, 5 with hours and minutes, 6
        // with seconds, and 7 or 8 with more parts, which are ignored. With 4 fields, or more than
        // 8, the time stays at midnight. Fewer than 3 fields, or a non-numeric field, throws.
        String[] split = dateTimeString.split("[-T:.]");
        int years = Integer.valueOf(split[0]);
        int months = Integer.valueOf(split[1]);
        int days = Integer.valueOf(split[2]);
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        if (split.length == 6 || split.length == 7 || split.length == 8) {
            hours = Integer.valueOf(split[3]);
            minutes = Integer.valueOf(split[4]);
            seconds = Integer.valueOf(split[5]);
        } else if (split.length == 5) {
            hours = Integer.valueOf(split[3]);
            minutes = Integer.valueOf(split[4]);
        }

        return getDateTime(years, months, days, hours, minutes, seconds);
    }

    public static DateTime getDateTime(int years, int months, int days, int hours, int minutes, int seconds) {
        DateTimeZone defaultTimeZone = DateTimeZone.getDefault();

        try {
            // Starts from the current local time, and every field is then overwritten. A time that
            // falls in a daylight-saving gap does not exist in the zone, so its hour is set to 1
            // before conversion. Out-of-range fields such as month 13 are caught, and the current
            // time is returned instead.
            LocalDateTime localDateTime = new LocalDateTime(defaultTimeZone).withDate(years, months, days).withTime(hours, minutes, seconds, 0);
            if (defaultTimeZone.isLocalDateTimeGap(localDateTime)) {
                localDateTime = localDateTime.withHourOfDay(1);
            }
            return localDateTime.toDateTime(defaultTimeZone);
        } catch (IllegalArgumentException e) {
            return new LocalDateTime(defaultTimeZone).toDateTime(defaultTimeZone);
        }
    }

    public static String appVersionName(Context context, boolean trim) {
        try {
            String appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (trim) {
                // Example with trim: 1.0-Beta2-DEV loses -DEV and then everything from -Beta,
                // giving 1.0. An unknown package name yields an empty string.
                if (appVersion.endsWith("-DEV")) {
                    appVersion = appVersion.substring(0, appVersion.length() - 4);
                }
                if (appVersion.contains("-Alpha")) {
                    appVersion = appVersion.substring(0, appVersion.indexOf("-Alpha"));
                }
                if (appVersion.contains("-Beta")) {
                    appVersion = appVersion.substring(0, appVersion.indexOf("-Beta"));
                }
            }
            return appVersion;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Check if the screen size of device is large, which are tablets
     *
     * @param context The application context
     * @return tablet or phone
     */
    public static boolean isTablet(Context context) {
        // The masked size class is compared by order, so both large and extra-large screens count.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * @return The name of the current device.
     */
    public static String deviceName() {
        return Build.MODEL != null ? Build.MODEL : "";
    }

    public enum Permission {
        SEND_USER_DATA("userData"),
        SEND_CRASHREPORTS("crashReports"),
        SEND_CAMPAIGN_DATA("campaigns");

        private String prefsName;

        Permission(String name) {
            this.prefsName = name;
        }

        public final String getPrefsName() {
            return prefsName;
        }
    }
}
