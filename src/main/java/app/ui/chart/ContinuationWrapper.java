/*
 * Continuation frame that ContentViewModel.loadLocationContent uses across suspensions, keeping a
 * Search, a saved value, the last result and the label.
 */
package app.ui.chart;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import de.zalmebex.android.flight.ui.search.models.Search;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object savedValue;
    public Search search;
    public Object result;
    public int label;
    public final ContentViewModel viewModel;

    public ContinuationWrapper(ContentViewModel contentViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = contentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed result and sets the sign bit of label, then hands this frame back to
        // loadLocationContent with a null argument.
        this.label |= Integer.MIN_VALUE;
        return ContentViewModel.loadLocationContent(this.viewModel, null, this);
    }
}
