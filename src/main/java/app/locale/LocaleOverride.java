/*
 * Before API 33 (TIRAMISU), applies the language and region the user stored. It reads that value
 * through a ConsentRequestHandler over the "flight_app_settings" store, splits it with LocaleUtils
 * into language and country, and makes the result the JVM default locale. It then returns the
 * context produced by LocaleUtils.updateConfiguration. On API 33 and later the given context is
 * returned untouched. The one-entry property array names the stored property for the handler's
 * getValue.
 */
package app.locale;

import app.consent.ConsentRequestHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;

import app.common.LocaleUtils;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public final class LocaleOverride {
    public static final KProperty[] localeProperties;
    static {
        KProperty[] properties = new KProperty[1];
        // Describes a property named "preTiramisuSelectedAppRegion", and getValue receives this as
        // the property being read.
        properties[0] = Reflection.property0(new PropertyReference0Impl(LocaleOverride.class, "preTiramisuSelectedAppRegion", "<v#0>", 0));
        localeProperties = properties;
    }

    public static Context applyStoredLocale(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ConsentRequestHandler consentRequestHandler = new ConsentRequestHandler(context, "flight_app_settings", LocaleProviders.localeInstance);
            // The stored value is read twice, once to derive the language and once to derive the
            // country.
            Locale preTiramisuSelectedAppRegion = new Locale(LocaleUtils.toLanguage((String)consentRequestHandler.getValue(localeProperties[0])), LocaleUtils.toCountry((String)consentRequestHandler.getValue(localeProperties[0])));
            // setDefault is process-wide, so every later Locale.getDefault call sees this locale,
            // including LocaleProviders.localeInstance.
            Locale.setDefault(preTiramisuSelectedAppRegion);
            Resources resources = context.getApplicationContext().getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            Configuration configuration = resources.getConfiguration();
            Intrinsics.checkNotNull(configuration);
            // The configuration comes from the application context's resources, not from the
            // context that was passed in.
            return LocaleUtils.updateConfiguration(configuration, context, preTiramisuSelectedAppRegion);
        }
        return context;
    }
}
