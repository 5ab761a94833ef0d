/*
 * Coroutine body that publishes a FlightDealCategory to the PririDexViewModel's errorState and a
 * HasItemsResult to bottomSheetState, true when the category has items. Apart from the second
 * target it does what ItemsFlagCoroutine does with resultsState.
 */
package flight.deals;

import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;

public final class UpdateCategoryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final FlightDealCategory category;

  public final PririDexViewModel owner;

  public UpdateCategoryCoroutine(FlightDealCategory flightDealCategory, PririDexViewModel pririDexViewModel, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.category = flightDealCategory;
    this.owner = pririDexViewModel;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
    return new UpdateCategoryCoroutine(category, owner, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    // create binds a fresh copy to the continuation; its body runs at once and invoke returns
    // Unit.
    UpdateCategoryCoroutine lambda = (UpdateCategoryCoroutine) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // Throws if resumed with a failed Result.
    kotlin.ResultKt.throwOnFailure(object);
    FlightDealCategory category = this.category;
    PririDexViewModel viewModel = owner;
    viewModel.errorState.setValue(category);
    // The category is set first; an empty item list gives HasItemsResult(false), any item gives
    // true.
    viewModel.bottomSheetState.setValue(new HasItemsResult(!category.getItems().isEmpty()));
    return kotlin.Unit.INSTANCE;
  }
}
