/*
 * Resolves the app's display locale from the first locale in the application context's
 * configuration. It accepts only a fixed set of languages and of language/country pairs, and uses
 * en-US for everything else. German detection and today's date formatting are built on that
 * result.
 */
package app.locale;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*Helper methods for resolving locale and formatting date*/
public final class LocaleHelper {
    public static final LocaleOverride localeSettings = new LocaleOverride();

    public static Locale resolveLocale(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Entry 0 is the highest-priority locale in the user's list.
        Locale current = context.getApplicationContext().getResources().getConfiguration().getLocales().get(0);
        Intrinsics.checkNotNull(current);
        String key = current.getLanguage();
        Intrinsics.checkNotNullExpressionValue(key, "getLanguage(...)");
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        // The language code is lowercased with Locale.ROOT before matching, so the comparison does
        // not depend on the device locale.
        String lang = key.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lang, "toLowerCase(...)");

        // Unsupported languages fall back to en-US
        switch (lang) {
            case "de":
            case "en":
            case "es":
            case "fi":
            case "fr":
            case "it":
            case "nl":
            case "pl":
            case "pt":
                break;
            // For example, ja-JP returns en-US here, before the country is ever checked.
            default:
                return new Locale("en", "US");
        }
        String language = current.getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        String country = current.getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
        // Lowercasing the country lets "FR" match the language "fr".
        String countryLower = country.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(countryLower, "toLowerCase(...)");
        // Keep the locale only when the country matches the language or it is one of the allowed regional variants
        if (!language.equals(countryLower) && (!"de".equals(language) || !"at".equals(countryLower))
                && (!"en".equals(language) || !"gb".equals(countryLower)) && (!"en".equals(language) || !"us".equals(countryLower))
                && (!"en".equals(language) || !"pl".equals(countryLower)) && (!"en".equals(language) || !"pt".equals(countryLower))
                && (!"en".equals(language) || !"fi".equals(countryLower)) && (!"en".equals(language) || !"in".equals(countryLower))) {
            // Traced cases: fr-FR, de-AT, en-GB and en-IN are kept, while en-CA, de-CH, pt-BR,
            // es-MX and a bare "fr" with an empty country all become en-US.
            current = new Locale("en", "US");
        }
        // When it passes the filter, the device's own Locale object is returned unchanged.
        return current;
    }

    public static boolean isGermanLocale(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Locale appLocale = LocaleHelper.resolveLocale(context);
        // Both country and language must match Locale.GERMANY, so only de-DE gives true. de-AT,
        // which resolveLocale keeps, gives false.
        return Intrinsics.areEqual(appLocale.getCountry(), Locale.GERMANY.getCountry()) && Intrinsics.areEqual(appLocale.getLanguage(), Locale.GERMANY.getLanguage());
    }

    public static String formatTodayDate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The date is today's in the default time zone, as zero-padded year-month-day, ten
        // characters long.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleHelper.resolveLocale(context));
        String result = simpleDateFormat.format(new Date());
        Intrinsics.checkNotNullExpressionValue(result, "format(...)");
        return result;
    }
}
