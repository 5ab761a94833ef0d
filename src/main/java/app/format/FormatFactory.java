/*
 * Builds number and time formatters from locales and ISO currency codes. Currency formatters never
 * show fractional digits, and every path that yields a Polish formatter swaps in the "zł" symbol.
 * Time formatters are picked by country, with the US getting the 12-hour style.
 */
package app.format;

import app.locale.LocaleHelper;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public final class FormatFactory {
    public final LocaleHelper localeManager;

    public FormatFactory(LocaleHelper localeManager) {
        Intrinsics.checkNotNullParameter(localeManager, "localeManager");
        this.localeManager = localeManager;
    }

    public static NumberFormat currencyFormat(FormatFactory formatFactory, Context context) {
        // Calling getClass() dereferences the field, so a null formatFactory fails here with a
        // NullPointerException before any locale work.
        formatFactory.localeManager.getClass();
        Locale loc = LocaleHelper.resolveLocale(context);
        NumberFormat nf = NumberFormat.getCurrencyInstance(loc);
        // The country is lowercased with Locale.ROOT, so "PL" and "pl" both match the Polish case
        // below.
        String lowerCase = loc.getCountry().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // The override applies only when the formatter is a DecimalFormat. Because the whole pl-PL
        // symbol set replaces the locale's own, separators follow Polish rules as well as the
        // currency symbol.
        if (lowerCase.equals("pl") && (nf instanceof DecimalFormat)) {
            DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance(new Locale("pl", "PL"));
            dfs.setCurrencySymbol("zł");
            ((DecimalFormat) nf).setDecimalFormatSymbols(dfs);
        }
        // With zero fraction digits, amounts are rounded to whole units by the formatter's
        // rounding mode.
        nf.setMaximumFractionDigits(0);
        return nf;
    }

    /**
     * Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO 4217
     * code. GBP and USD use the UK and US locales, and any other code uses the default locale with
     * the currency set.
     */
    public static NumberFormat currencyFormatForCode(FormatFactory formatFactory, String currencyCode) {
        NumberFormat nf;
        // The switch compares hash codes and then checks equals. A different code that happens to
        // share a hash falls back to the default-locale path inside that case.
        switch (currencyCode.hashCode()) {
            case 70357:
                if (currencyCode.equals("GBP")) {
                    nf = NumberFormat.getCurrencyInstance(Locale.UK);
                    Intrinsics.checkNotNullExpressionValue(nf, "getCurrencyInstance(...)");
                    nf.setCurrency(Currency.getInstance(currencyCode));
                    break;
                }
                nf = NumberFormat.getCurrencyInstance();
                Intrinsics.checkNotNullExpressionValue(nf, "getCurrencyInstance(...)");
                nf.setCurrency(Currency.getInstance(currencyCode));
                break;
            case 79314:
                // The PLN path never calls setCurrency, so the currency comes from the pl-PL
                // locale. It returns here instead of breaking, but it applies the same zero-digit
                // rule first.
                if (currencyCode.equals("PLN")) {
                    Locale pl = new Locale("pl", "PL");
                    nf = NumberFormat.getCurrencyInstance(pl);
                    Intrinsics.checkNotNullExpressionValue(nf, "getCurrencyInstance(...)");
                    if (nf instanceof DecimalFormat) {
                        DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance(pl);
                        dfs.setCurrencySymbol("zł");
                        ((DecimalFormat) nf).setDecimalFormatSymbols(dfs);
                    }
                } else {
                    nf = NumberFormat.getCurrencyInstance();
                    Intrinsics.checkNotNullExpressionValue(nf, "getCurrencyInstance(...)");
                    nf.setCurrency(Currency.getInstance(currencyCode));
                }
                nf.setMaximumFractionDigits(0);
                return nf;
            case 84326:
                if (currencyCode.equals("USD")) {
                    nf = NumberFormat.getCurrencyInstance(Locale.US);
                    Intrinsics.checkNotNullExpressionValue(nf, "getCurrencyInstance(...)");
                    nf.setCurrency(Currency.getInstance(currencyCode));
                    break;
                }
                nf = NumberFormat.getCurrencyInstance();
                Intrinsics.checkNotNullExpressionValue(nf, "getCurrencyInstance(...)");
                nf.setCurrency(Currency.getInstance(currencyCode));
                break;
            default:
                nf = NumberFormat.getCurrencyInstance();
                Intrinsics.checkNotNullExpressionValue(nf, "getCurrencyInstance(...)");
                nf.setCurrency(Currency.getInstance(currencyCode));
                break;
        }
        nf.setMaximumFractionDigits(0);
        return nf;
    }

    /**
     * The country is uppercased with Locale.US, so only a "US" country gets type 0 (12-hour);
     * every other country, including an empty one, gets type 1. The result is always a plain
     * TimeFormat, not a subclass.
     */
    public static TimeFormat timeFormatForLocale(FormatFactory formatFactory, Locale locale) {
        String country = locale.getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
        Locale locale2 = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale2, "US");
        String upperCase = country.toUpperCase(locale2);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        return upperCase.equals("US") ? new TimeFormat(0, locale) : new TimeFormat(1, locale);
    }
}
