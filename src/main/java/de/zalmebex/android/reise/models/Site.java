/*
 * Maps a device locale to one of a fixed set of country sites. Each site carries a domain suffix,
 * a currency code, a time-format pattern and its own Config of feature flags. fromDefaultLocale
 * first narrows the locale through fallback, which turns unsupported language and country pairs
 * into en_US; valueOf then picks the site by country and defaults to US. Each constant builds its
 * Config with chained calls in its declaration, and callers read it afterwards through the public
 * flags.
 */
package de.zalmebex.android.reise.models;

import java.util.Locale;

public enum Site {

    /**
     * Constants declared without a Config get an empty one, with every flag off. Only US passes
     * its own time format, a 12-hour pattern with an AM/PM marker.
     */
    DE("de", "EUR", Config.configure().useAffeFeature().useSSOLogin().useDirectBooking().useRedirectToHotel().useRedirectToShopping().usePaymentFilter().usePricefinder().useOpenJawFlight().usePriceMatrix().useNotifications()),
    AT("at", "EUR", Config.configure().useRedirectToHotel().useRedirectToShopping().useOpenJawFlight()),
    US("com", "USD", "hh:mm a"),
    UK("uk", "GBP", Config.configure().useRedirectToShopping()),
    FR("fr", "EUR", Config.configure().useRedirectToShopping()),
    IT("it", "EUR", Config.configure().useRedirectToShopping()),
    ES("es", "EUR", Config.configure().useRedirectToShopping().useOpenJawFlight()),
    NL("nl", "EUR", Config.configure().useOpenJawFlight()),
    PL("pl", "PLN"),
    PT("pt", "EUR"),
    FI("fi", "EUR"),
    IN("in", "INR");

    private final String domain;
    private final String timeFormat;
    private final String currency;
    private final Config config;

    Site(final String domain, final String currency) {
        this(domain, currency, Config.configure());
    }

    Site(final String domain, final String currency, final String timeFormat) {
        this(domain, currency, timeFormat, Config.configure());
    }

    /**
     * Supplies the 24-hour HH:mm pattern to every constant that is declared with a Config but no
     * time format.
     */
    Site(final String domain, final String currency, final Config config) {
        this(domain, currency, "HH:mm", config);
    }

    Site(final String domain, final String currency, final String timeFormat, final Config config) {
        this.domain = domain;
        this.timeFormat = timeFormat;
        this.currency = currency;
        this.config = config;
    }

    public final String domain() {
        return domain;
    }

    public final String getTimeFormat() {
        return timeFormat;
    }

    public final String getCurrency() {
        return currency;
    }

    public final Config getConfig() {
        return config;
    }

    /**
     * Example: de_CH keeps language de, but its country ch matches neither de nor at, so fallback
     * yields en_US and the result is US. de_AT passes through unchanged and gives AT.
     */
    public static Site fromDefaultLocale() {
        return Site.valueOf(fallback(Locale.getDefault()));
    }

    /**
     * Overloads the enum's built-in valueOf(String). It matches on the country alone and ignores
     * case: both gb and uk map to UK, and any other country, including an empty one, falls back to
     * US.
     */
    public static Site valueOf(Locale locale) {
        switch (locale.getCountry().toLowerCase(Locale.ROOT)) {
            case "de":
                return Site.DE;
            case "at":
                return Site.AT;
            case "us":
                return Site.US;
            case "gb":
                return Site.UK;
            case "uk":
                return Site.UK;
            case "fr":
                return Site.FR;
            case "it":
                return Site.IT;
            case "es":
                return Site.ES;
            case "nl":
                return Site.NL;
            case "pl":
                return Site.PL;
            case "pt":
                return Site.PT;
            case "fi":
                return Site.FI;
            case "in":
                return Site.IN;
            default:
                return Site.US;
        }
    }

    /**
     * Provide fallback locales for unsupported language/country combinations
     * eg. de_CH -> en_US
     * cs_CZ -> en_US
     */
    public static Locale fallback(Locale locale) {
        String lang = locale.getLanguage().toLowerCase(Locale.ROOT);
        if ("de".equals(lang) || "en".equals(lang) || "fr".equals(lang) || "it".equals(lang) || "es".equals(lang) ||
                "nl".equals(lang) || "pl".equals(lang) || "pt".equals(lang) || "fi".equals(lang) || "in".equals(lang)) {
            return testLocaleCountry(lang, locale);
        }
        return new Locale("en", "US");
    }

    private static Locale testLocaleCountry(String lang, Locale locale) {
        // A supported language keeps its locale only when the country code equals the language
        // code, or when the pair is de_AT, en_GB, en_US or en_IN. Every other pair becomes en_US,
        // so en_GB survives but fr_BE does not.
        String country = locale.getCountry().toLowerCase(Locale.ROOT);
        if (lang.equals(country) || "de".equals(lang) && "at".equals(country) ||
                "en".equals(lang) && "gb".equals(country) ||
                "en".equals(lang) && "us".equals(country) ||
                "en".equals(lang) && "in".equals(country)) {
            return locale;
        }
        return new Locale("en", "US");
    }

    /**
     * Every flag starts false; usePricefinder gets this from the Java default. Each builder method
     * switches one flag on and returns the same instance for chaining. The private constructor
     * leaves configure() as the only way to create one.
     */
    public static class Config {
        public boolean useAffeFeature = false;
        public boolean useSSOLogin = false;
        boolean useDirectBooking = false;
        public boolean useRedirectToHotel = false;
        boolean useRedirectToFlight = false;
        public boolean useRedirectToShopping = false;
        public boolean usePaymentFilter = false;
        public boolean usePricefinder;
        public boolean useOpenJawFlight = false;
        public boolean usePriceMatrix = false;
        public boolean useNotifications = false;

        private Config() {
        }

        static Config configure() {
            return new Config();
        }

        Config useAffeFeature() {
            useAffeFeature = true;
            return this;
        }

        Config useSSOLogin() {
            useSSOLogin = true;
            return this;
        }

        Config useDirectBooking() {
            useDirectBooking = true;
            return this;
        }

        Config useRedirectToHotel() {
            useRedirectToHotel = true;
            return this;
        }

        Config useRedirectToShopping() {
            useRedirectToShopping = true;
            return this;
        }

        public Config useRedirectToFlight() {
            useRedirectToFlight = true;
            return this;
        }

        Config usePaymentFilter() {
            usePaymentFilter = true;
            return this;
        }

        Config usePricefinder() {
            usePricefinder = true;
            return this;
        }

        Config useOpenJawFlight() {
            useOpenJawFlight = true;
            return this;
        }

        Config usePriceMatrix() {
            usePriceMatrix = true;
            return this;
        }

        Config useNotifications() {
            useNotifications = true;
            return this;
        }
    }
}
