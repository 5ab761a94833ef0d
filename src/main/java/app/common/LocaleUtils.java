package app.common;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;
import java.util.Map;

/**
 * The stored app region is one string, language and country joined by "-", e.g. "de-AT"
 * (LocaleOverride, LocaleProviders), or a region's site, e.g. "at" (LocaleDismissListener).
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** The region string of a locale, e.g. de_AT gives "de-AT". */
    public static String wrapLocale(Locale locale) {
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /** The language part of a region string: "de-AT" and the site "at" give "de". */
    public static String toLanguage(String region) {
        return parts(region)[0];
    }

    /** The country part of a region string: "de-AT" and the site "at" give "AT"; no country gives "". */
    public static String toCountry(String region) {
        String[] parts = parts(region);
        return parts.length > 1 ? parts[1] : "";
    }

    /** The locales of the region picker's sites (searchRegions/SearchRegions.json) that aren't language + same country. */
    private static final Map<String, String> SITE_LOCALES = Map.of("at", "de-AT", "com", "en-US", "uk", "en-GB", "in", "en-IN");

    /** A region string split in language and country; a site such as "at" or "fr" stands for its locale (de-AT, fr-FR). */
    private static String[] parts(String region) {
        String tag = region.contains("-") || region.contains("_") ? region
                : SITE_LOCALES.getOrDefault(region, region + "-" + region.toUpperCase(Locale.ROOT));
        return tag.split("[-_]", 2);
    }

    /** Puts the locale into the configuration and returns a context that uses it. */
    public static Context updateConfiguration(Configuration configuration, Context context, Locale locale) {
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
