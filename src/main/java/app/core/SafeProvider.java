package app.core;

import app.locale.LocaleHelper;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dagger.internal.Factory;

/**
 * The module binding that FlightComponent calls ContextValueFactory: kind 0 provides the app's
 * Moshi, kind 1 a LocaleHelper. The factories also call the static methods with the module.
 */
public final class SafeProvider implements Factory {
    public final Object module;
    public final int kind;

    public SafeProvider(Object module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    public static Moshi getApiClient(Object module) {
        return new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
    }

    public static LocaleHelper getLocaleHelper(Object module) {
        return new LocaleHelper();
    }

    @Override
    public Object get() {
        return kind == 0 ? getApiClient(module) : getLocaleHelper(module);
    }
}
