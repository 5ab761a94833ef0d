package flight.deals;

import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;

/**
 * Publishes a category and whether it has items, for the bottom sheet.
 */
public final class UpdateCategoryCoroutine extends I6.i_2 implements P6.c_2 {

  public final FlightDealCategory category;

  public final PririDexViewModel owner;

  public UpdateCategoryCoroutine(FlightDealCategory flightDealCategory, PririDexViewModel pririDexViewModel, G6.d_2 continuation) {
    super(2, continuation);
    this.category = flightDealCategory;
    this.owner = pririDexViewModel;
  }

  @Override
  public final G6.d_2 create(Object object, G6.d_2 continuation) {
    return new UpdateCategoryCoroutine(category, owner, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    UpdateCategoryCoroutine lambda = (UpdateCategoryCoroutine) create((N7.B_2) object, (G6.d_2) object2);
    C6.n_2 unit = C6.n_2.a;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    H6.a suspended = H6.a.COROUTINE_SUSPENDED;
    S2.b_2.K(object);
    FlightDealCategory category = this.category;
    PririDexViewModel viewModel = owner;
    // The category is published first. It must be non-null, because it is dereferenced on the next
    // line.
    viewModel.errorState.j(category);
    // An empty item list posts HasItemsResult(false). getItems() must not return null.
    viewModel.bottomSheetState.j(new HasItemsResult(!category.getItems().isEmpty()));
    return C6.n_2.a;
  }
}
