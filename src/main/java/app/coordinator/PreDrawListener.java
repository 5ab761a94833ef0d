/*
 * Holds the first frame until the session reports ready, then runs startup once: it chooses
 * between onboarding and the main screen, starts price-alert syncing and opens an alert named in
 * the launch intent. Returning false from onPreDraw cancels the pending draw, so nothing is drawn
 * while the session value is anything but TRUE. Once it is, the listener removes itself and every
 * path returns true.
 */
package app.coordinator;

import app.locale.LocaleHelper;

import app.onboarding.OnboardingViewModel;

import app.pricealert.PriceAlertRepository;

import app.pricealert2.PriceAlertViewModel;

import app.startup2.ViewModelState;

import app.shell.MainActivityStoreSupplier;

import app.flight.lambda.FlightSettings;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger2;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;


import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.onboarding.OnboardingActivity;

/**
 * The start's pre-draw listener: the target must be a MainActivity, or the cast fails. Kind 0
 * (CoordinatorLayout's own pre-draw pass) stands in LibraryOutlines.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final KeyEvent.Callback target;
   public final int kind;

   public PreDrawListener(KeyEvent.Callback target, int kind) {
       this.kind = kind;
      this.target = target;
   }

   public final boolean onPreDraw() {
     switch (kind) {
         default:
      final MainActivity activity = (MainActivity)this.target;
      // areEqual with Boolean.TRUE treats both null and false as not ready.
      if (Intrinsics.areEqual(activity.getSessionViewModel()
            .ready.getValue(),
            Boolean.TRUE)) {
         View contentView = activity.contentViewGroup;
         if (contentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentViewGroup");
            throw null;
         }
         // Removing the listener first means the redirect or startup work below happens for one
         // frame only, even on the onboarding path that returns early.
         contentView.getViewTreeObserver().removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener)this);
         OnboardingViewModel userViewModel = activity.getOnboardingViewModel();
         FlightSettings settings = userViewModel.settings;
         FlightApplication flightApplication = settings.application;
         // pushPending records whether the app locale is German; onboarding is shown only when
         // this is true and the onboardingDisplayed setting is still false.
         userViewModel.pushPending = LocaleHelper.isGermanLocale(flightApplication);
         userViewModel = activity.getOnboardingViewModel();
         settings = userViewModel.settings;
         KProperty property = FlightSettings.delegatedProperties[47];
         if (!(Boolean) settings.onboardingDisplayed.getValue(property)) {
            if (userViewModel.pushPending) {
               activity.startActivity(new Intent(activity, OnboardingActivity.class));
               // finish closes this activity after starting onboarding, and the method returns
               // before any price-alert work.
               activity.finish();
               return true;
            }
         }
         PriceAlertViewModel priceAlertViewModel = activity.getPriceAlertViewModel();
         MainActivityStoreSupplier supplier = new MainActivityStoreSupplier(activity, 6);
         PriceAlertRepository priceAlertRepository = priceAlertViewModel.priceAlertManager;
         // Sync is triggered on each side of a log line whose value is fixed to "false", and then
         // the supplier runs.
         priceAlertRepository.triggerSync();
         Logger2.log("IsPriceAlertEnabledInFirebaseRemoteConfig: ".concat("false"));
         priceAlertRepository.triggerSync();
         supplier.invoke();
         Intent intent = activity.getIntent();
         if (intent != null) {
            String alertId = intent.getStringExtra("alertId");
            if (alertId != null) {
               // An alertId extra in the launching intent opens that alert once startup is done; a
               // missing intent or extra skips it.
               activity.showPriceAlert(alertId);
               return true;
            }
         }
         return true;
      }
         }
         // Reached only when the session is not ready, which cancels this frame; the listener
         // stays registered and runs again before the next draw.
         return false;
   }
}
