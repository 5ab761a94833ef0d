/*
 * A no-argument function whose result depends on kind: 0 returns Unit, and any other value wraps
 * the current default Locale with LocaleUtils.wrapLocale. noOpInstance (kind 0) is the fallback
 * passed by LocaleAwareScope. localeInstance (kind 1) is handed to ConsentRequestHandler in
 * LocaleOverride.
 */
package app.locale;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.common.LocaleUtils;

import java.util.Locale;

public final class LocaleProviders extends Lambda implements Function0 {
    public static final LocaleProviders noOpInstance = new LocaleProviders(0, 0);
    public static final LocaleProviders localeInstance = new LocaleProviders(0, 1);
    /**
     * Selects the branch taken in invoke. Only 0 is special, and every other value behaves like 1.
     */
    public final int kind;

    public LocaleProviders(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                // The default is read on each call, so the result reflects whatever
                // Locale.setDefault last set.
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                return LocaleUtils.wrapLocale(locale);
            }
        }
    }
}
