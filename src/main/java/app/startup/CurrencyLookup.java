/*
 * Supplier whose variant picks the result: 0 gives a currency code from the locale's country, 1
 * gives the notification open count or -1 when it is unset, and any other value gives the stored
 * currency override.
 */
package app.startup;

import app.flight.lambda.FlightSettings;
import app.locale.LocaleHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

public final class CurrencyLookup extends Lambda implements Function0 {

  public final int variant;

  public final FlightSettings settings;

  public CurrencyLookup(FlightSettings settings, int variant) { super(0); this.variant = variant; this.settings = settings; }

  @Override
  public final Object invoke() {
    switch (variant) {
      case 0: {
        Locale locale = LocaleHelper.resolveLocale(settings.context);
        String iso3Country = locale.getISO3Country();
        if (iso3Country != null) {
          // Only the listed countries map to their own code. For example, AUT gives EUR and GBR
          // gives GBP, while CHE or an empty country falls through to USD below.
          switch (iso3Country) {
            case "DEU", "FRA", "NLD", "AUT", "PRT": return "EUR";
            case "GBR": return "GBP";
            case "POL": return "PLN";
            case "IND": return "INR";
          }
        }
        return "USD";
      }
      case 1: {
        Integer notificationOpenCount = settings.getNotificationOpenCount();
        if (notificationOpenCount != null) {
          return notificationOpenCount;
        }
        else return -1;
      }
      default: return settings.getCurrencyOverride();
    }
  }
}
