/*
 * Supplier for the opt-in and opt-out date defaults in UserSettings. Every variant returns
 * LocaleHelper.formatTodayDate(settings.context), so the variant only tells instances apart. The
 * result is computed at each invoke, not when the supplier is built.
 */
package app.startup;


import app.locale.LocaleHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserDataLookup extends Lambda implements Function0 {

  public final int variant;

  public final UserSettings settings;

  public UserDataLookup(UserSettings settings, int variant) { super(0); this.variant = variant; this.settings = settings; }

  @Override
  public final Object invoke() {
    // Per the UserSettings constructor, variants 0 and 1 serve price alerts, 2 and 3 price drops,
    // and 4 and 5 travel deals.
    switch (variant) {
      case 0: {
        LocaleHelper repository = settings.repository;
        return LocaleHelper.formatTodayDate(settings.context);
      }
      case 1: {
        LocaleHelper repository = settings.repository;
        return LocaleHelper.formatTodayDate(settings.context);
      }
      case 2: {
        LocaleHelper repository = settings.repository;
        return LocaleHelper.formatTodayDate(settings.context);
      }
      case 3: {
        LocaleHelper repository = settings.repository;
        return LocaleHelper.formatTodayDate(settings.context);
      }
      case 4: {
        LocaleHelper repository = settings.repository;
        return LocaleHelper.formatTodayDate(settings.context);
      }
      default: {
        LocaleHelper repository = settings.repository;
        return LocaleHelper.formatTodayDate(settings.context);
      }
    }
  }
}
