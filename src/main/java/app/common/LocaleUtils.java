package app.common;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The stored app region is one string, language and country joined by "-", e.g. "de-AT"
 * (LocaleOverride, LocaleProviders).
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** The region string of a locale, e.g. de_AT gives "de-AT". */
    public static String wrapLocale(Locale locale) {
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /** The language part of a region string: "de-AT" gives "de". */
    public static String toLanguage(String region) {
        return region.split("[-_]", 2)[0];
    }

    /** The country part of a region string: "de-AT" gives "AT"; no country gives "". */
    public static String toCountry(String region) {
        String[] parts = region.split("[-_]", 2);
        return parts.length > 1 ? parts[1] : "";
    }

    /** Puts the locale into the configuration and returns a context that uses it. */
    public static Context updateConfiguration(Configuration configuration, Context context, Locale locale) {
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
