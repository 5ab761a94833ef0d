/*
 * Holds the resolved locale's string form and a per-instance lazy value built from
 * DefaultValueProvider.randomUuid, an MD5 hex of a random UUID. The value is computed on the first
 * getCachedValue call and reused after that.
 */
package app.startup;

import kotlin.Lazy;

import app.locale.LocaleHelper;
import app.util2.AppUtils;

import de.zalmebex.android.flight.app.FlightApplication;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {

  public final String applicationLabel;

  public final Lazy lazyValue = AppUtils.createLazyImpl(DefaultValueProvider.randomUuid);

  public AppInfo(LocaleHelper applicationRegionProvider, FlightApplication application) {
    applicationLabel = LocaleHelper.resolveLocale(application).toString();
    Intrinsics.checkNotNullExpressionValue(applicationLabel, "toString(...)");
  }

  public final String getCachedValue() {
    return (String)lazyValue.getValue();
  }
}
