/*
 * Schedules the view model's debounce, loads a flight deal category for the selected filters, then
 * on the main dispatcher runs either the status reset for a null result or the category update.
 */
package flight.deals

import app.filter.FilterListMap as SelectedFilters
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import kotlinx.coroutines.withContext

internal suspend fun flightCategoryLoader(
    viewModel: PririDexViewModel,
    selectedFilters: SelectedFilters,
    label: String?,
) {
    PririDexViewModel.scheduleDebounced(viewModel)
    val result: FlightDealCategory? = viewModel.dealsRepository.loadCategory(selectedFilters)
    if (result == null) {
        withContext(viewModel.dispatcherProvider.main) {
            ResetStatusCoroutine(viewModel, null).invokeSuspend(Unit)
        }
        return
    }
    // The label, when given, replaces the loaded title.
    if (label != null) {
        result.title = label
    }
    withContext(viewModel.dispatcherProvider.main) {
        UpdateCategoryCoroutine(result, viewModel, null).invokeSuspend(Unit)
    }
}
