/*
 * Packs several unrelated one-argument callbacks into one Function1 class. The int selector fixed
 * at construction picks which body invoke runs, and the captured object is the receiver that body
 * casts to. Depending on the selector, a body stops a view model's timer and posts progress,
 * forwards a picked deal, fills route layouts, turns a slider value into filter callbacks, starts
 * an email check after sign-in, answers a Kotlin type lookup or adds to a set. Both fields are
 * final, so an instance always runs the same body on the same receiver.
 */
package flight.deals;

import app.auth2.CheckEmailContinuation;
import app.auth2.CheckEmailHandler;
import app.auth2.SsoLoginViewModel;
import app.locale.ExceptionLogger;
import app.flight.deals.FlightDeal2;
import callback.Callback2;
import app.logging.Logger2;
import app.progress.ProgressData;
import app.search2.PriceDataProvider;
import app.flight.model.FlightRouteViewData;
import app.flight.model.FlightRoutesViewData;
import app.flight.search.SearchViewModelHolder;
import tracking.FilterUsage;
import app.network.Utils2;
import app.util2.AppUtils;

import de.zalmebex.android.core.services.sso.FirebaseSignInResults;
import de.zalmebex.android.flight.ui.search.fragments.PririDexBottomSheetDialogFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightRouteFragment;
import de.zalmebex.android.flight.ui.search.views.FilterStopoverDurationsListView;
import de.zalmebex.android.flight.ui.search.views.FilterTotalPriceView;
import de.zalmebex.android.flight.ui.search.views.FlightRouteLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.utils.SmartSet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.Unit;

public final class DealsActionLambda extends Lambda implements Function1 {
   // Selects which of the bundled lambda bodies invoke() runs
   public final int biFunction;
   /**
    * Receiver for the selected body. Its runtime class must match what that case casts it to
    * (PririDexViewModel for 0, DealsFilterViewModel for 1, and so on), or invoke throws
    * ClassCastException.
    */
   public final Object lambda;

   public DealsActionLambda(Object lambda, int biFunction) {
      // Arity 1 tells Lambda that this is a one-argument function, matching Function1.
      super(1);
      this.biFunction = biFunction;
      this.lambda = lambda;
   }

   @Override
   public final Object invoke(Object input) {
      // Selectors 0 to 12 have their own bodies (5 and 7, library lambdas, are in LibraryOutlines). Any other value runs the default branch, which
      // ignores the input beyond its cast.
      switch (this.biFunction) {
         // The input is only cast and unboxed, so a non-Number argument throws ClassCastException
         // before the timer is touched. scheduleDebounced builds this selector around the same
         // view model whose filterTimer it starts.
         case 0: {
            ((Number) input).intValue();
            PririDexViewModel viewModel = (PririDexViewModel) this.lambda;
            // A null timer means nothing was scheduled. Cancelling stops the repeating task, so
            // this body does not run again from it.
            Timer timer = viewModel.filterTimer;
            if (timer != null) {
               timer.cancel();
            }

            // postValue is used because this can run on a Timer thread, where LiveData's setValue
            // is not allowed.
            viewModel.snackbarEvents.postValue(new ProgressData(8, 100));
            return Unit.INSTANCE;
         }
         // Same steps as selector 0 for a DealsFilterViewModel: its debounceTimer is stopped and a
         // ProgressData(8, 100) is posted to resultLiveData.
         case 1: {
            ((Number) input).intValue();
            DealsFilterViewModel filterViewModel = (DealsFilterViewModel) this.lambda;
            Timer timer = filterViewModel.debounceTimer;
            if (timer != null) {
               timer.cancel();
            }

            filterViewModel.resultLiveData.postValue(new ProgressData(8, 100));
            return Unit.INSTANCE;
         }
         case 2: {
            FlightDeal2 deal = (FlightDeal2) input;
            SearchViewModelHolder viewModel = ((PririDexBottomSheetDialogFragment) this.lambda).viewModel;
            if (viewModel == null) {
               // throwUninitializedPropertyAccessException always throws. The throw null after it
               // only closes the branch for Java's flow rules.
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            // postValue lets this run off the main thread. If several deals are posted before the
            // main thread handles them, only the newest reaches observers.
            viewModel.searchState.postValue(deal);
            return Unit.INSTANCE;
         }
         case 3: {
            FlightRoutesViewData routes = (FlightRoutesViewData) input;
            FlightRouteFragment fragment = (FlightRouteFragment) this.lambda;
            FlightRouteLayout outbound = fragment.outboundLayout;
            if (outbound == null) {
               Intrinsics.throwUninitializedPropertyAccessException("routeOutbound");
               throw null;
            }

            // The outbound route is always set. The return layout is filled and passed to
            // AppUtils.showView only when the data has a return route, so a one-way result leaves
            // that layout as it was.
            outbound.setData(routes.outboundRouteViewData);
            FlightRouteViewData returnRoute = routes.returnRouteViewData;
            if (returnRoute != null) {
               FlightRouteLayout returnLayout = fragment.inboundLayout;
               if (returnLayout == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("routeReturn");
                  throw null;
               }

               returnLayout.setData(returnRoute);
               FlightRouteLayout shownLayout = fragment.inboundLayout;
               if (shownLayout == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("routeReturn");
                  throw null;
               }

               AppUtils.showView(shownLayout);
            }

            return Unit.INSTANCE;
         }
         case 4: {
            CallableDescriptor descriptor = (CallableMemberDescriptor) input;
            Intrinsics.checkNotNullParameter(descriptor, "it");
            // Takes from the input callable the value parameter at the captured parameter's index
            // and returns its type. A captured index of 2 yields the type of the input's third
            // parameter. An input with fewer parameters makes List.get throw
            // IndexOutOfBoundsException.
            KotlinType type = descriptor.getValueParameters()
                    .get(((ValueParameterDescriptor) this.lambda).getIndex()).getType();
            Intrinsics.checkNotNullExpressionValue(type, "it.valueParameters[p.index].type");
            return type;
         }
         case 6: {
            Throwable error = (Throwable) input;
            Logger2.error("Exception: " + error);
            // The settings field must hold an ExceptionLogger, or the cast throws before the null
            // check. The error is written to Logger2 first, so it appears there even then.
            ExceptionLogger exceptionLogger = (ExceptionLogger) ((PriceDataProvider) this.lambda).settings;
            if (exceptionLogger == null) {
               Intrinsics.throwUninitializedPropertyAccessException("exceptionLogger");
               throw null;
            }

            exceptionLogger.log(error);
            return Unit.INSTANCE;
         }
         case 8: {
            // The slider value is truncated, not rounded: 17.9 becomes 17. Comparing it with the
            // truncated valueTo picks the branch, so with valueTo 24.0 an input of 24.0 counts as
            // at maximum, while 23.99 becomes 23 and does not.
            long value = (long) ((Number) input).floatValue();
            FilterStopoverDurationsListView view = (FilterStopoverDurationsListView) this.lambda;
            if ((long) view.durationSlider.getValueTo() == value) {
               // At the maximum, the listener hears RETURNED_TO_MAX only while isUpdating is set.
               // The presenter always gets TRUE with a null value.
               if (view.isUpdating) {
                  Callback2 listener = view.listener;
                  if (listener != null) {
                     ((Function1) listener.callback).invoke(FilterUsage.RETURNED_TO_MAX);
                  }
               }

               Callback2 presenter = view.presenter;
               if (presenter != null) {
                  ((kotlin.jvm.functions.Function2) presenter.callback).invoke(Boolean.TRUE, null);
               }
            } else {
               if (view.isUpdating) {
                  Callback2 listener = view.listener;
                  if (listener != null) {
                     ((Function1) listener.callback).invoke(FilterUsage.USED);
                  }
               }

               Callback2 presenter = view.presenter;
               // Below the maximum the presenter gets isUpdating and the boxed value. An input of
               // 12.4 while not updating sends (false, 12L).
               if (presenter != null) {
                  boolean updating = view.isUpdating;
                  Long boxedValue = value;
                  Boolean applied = updating;
                  ((kotlin.jvm.functions.Function2) presenter.callback).invoke(applied, boxedValue);
               }
            }

            return Unit.INSTANCE;
         }
         case 9: {
            int price = (int) ((Number) input).floatValue();
            FilterTotalPriceView view = (FilterTotalPriceView) this.lambda;
            // Same shape as selector 8, with int truncation and hasPriceRange as the gate. With
            // valueTo 500.9, an input of 500.2 truncates to 500 and takes the at-maximum branch.
            if ((int) view.priceSlider.getValueTo() == price) {
               if (view.hasPriceRange) {
                  Callback2 filterHelper = view.priceFilterHelper;
                  if (filterHelper != null) {
                     ((Function1) filterHelper.callback).invoke(FilterUsage.RETURNED_TO_MAX);
                  }
               }

               Callback2 priceHelper = view.priceHelper;
               if (priceHelper != null) {
                  ((kotlin.jvm.functions.Function2) priceHelper.callback).invoke(Boolean.TRUE, null);
               }
            } else {
               if (view.hasPriceRange) {
                  Callback2 filterHelper = view.priceFilterHelper;
                  if (filterHelper != null) {
                     ((Function1) filterHelper.callback).invoke(FilterUsage.USED);
                  }
               }

               Callback2 priceHelper = view.priceHelper;
               if (priceHelper != null) {
                  // Below the maximum, priceHelper receives hasPriceRange and the price. An input
                  // of 320.7 with a range sends (true, 320).
                  boolean hasRange = view.hasPriceRange;
                  Integer boxedPrice = price;
                  Boolean applied = hasRange;
                  ((kotlin.jvm.functions.Function2) priceHelper.callback).invoke(applied, boxedPrice);
               }
            }

            return Unit.INSTANCE;
         }
         case 10: {
            FirebaseSignInResults results = (FirebaseSignInResults) input;
            // A null result is only logged as an error, and no email check starts.
            if (results != null) {
               Logger2.debug("firebase results = " + results);
               String email = results.getEmail();
               SsoLoginViewModel loginViewModel = (SsoLoginViewModel) this.lambda;
               CheckEmailHandler handler = new CheckEmailHandler(loginViewModel, results);
               // Throws if getEmail returned null, before the gateway is reached.
               Intrinsics.checkNotNullParameter(email, "email");
               // The continuation passed along wraps the handler, which holds both the login view
               // model and the sign-in results.
               loginViewModel.ssoGateway.checkEmail(email, new CheckEmailContinuation(handler, null));
            } else {
               Logger2.error("firebase results = null");
            }

            return Unit.INSTANCE;
         }
         case 11: {
            // A null input throws here, so the captured SmartSet never receives null.
            Intrinsics.checkNotNullExpressionValue(input, "it");
            ((SmartSet) this.lambda).add(input);
            return Unit.INSTANCE;
         }
         case 12: {
            ModuleDescriptor descriptor = (ModuleDescriptor) input;
            Intrinsics.checkNotNullParameter(descriptor, "it");
            // Asks the input module's built-ins for the array type of the captured primitive, for
            // example the captured INT constant gives that module's int-array type.
            SimpleType arrayType = descriptor.getBuiltIns().getPrimitiveArrayKotlinType((PrimitiveType) this.lambda);
            Intrinsics.checkNotNullExpressionValue(arrayType, "it.builtIns.getPrimitive\u2026KotlinType(componentType)");
            return arrayType;
         }
         // Any selector without its own case ends here. The input must be a non-null
         // ModuleDescriptor, and the captured object is returned as a KotlinType whatever module
         // was passed.
         default:
            Intrinsics.checkNotNullParameter((ModuleDescriptor) input, "it");
            return (KotlinType) this.lambda;
      }
   }
}
