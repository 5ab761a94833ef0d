/*
 * Runs a block through the given scope's runLogged, with the no-op LocaleProviders instance as the
 * fallback.
 */
package app.locale;

import kotlin.jvm.functions.Function0;

public interface LocaleAwareScope {
    static Object runInLocale(LocaleAwareScope scope, Function0 block) {
        LocaleProviders fallback = LocaleProviders.noOpInstance;
        // The scope must actually be an ExceptionLogger; any other implementation throws
        // ClassCastException here.
        return ((ExceptionLogger) scope).runLogged(fallback, block);
    }
}
