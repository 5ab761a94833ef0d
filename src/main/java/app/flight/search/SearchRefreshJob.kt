package app.flight.search

import android.content.Context
import app.lambda2.DispatchingLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the original search again, then notifies [helper] on the main dispatcher.
 */
internal suspend fun searchRefreshJob(
    viewModel: PriceMatrixViewModel,
    context: Context,
    helper: DispatchingLambda,
) {
    // The save below runs on the caller's dispatcher. Only the callback is moved to Main.
    viewModel.searchRepository.saveSearch(context, viewModel.search, null)
    withContext(Dispatchers.Main) {
        InvokeCallbackCoroutine(helper, null).invokeSuspend(Unit)
    }
}
