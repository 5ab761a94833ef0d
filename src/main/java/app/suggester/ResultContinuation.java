/*
 * Holds the repository across a suspended readJsonFromAssets call so that the call can resume.
 */
package app.suggester;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TopDestinationsRepository savedRepository;
    public Object result;
    public int label;
    public final TopDestinationsRepository repository;

    public ResultContinuation(TopDestinationsRepository topDestinationsRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = topDestinationsRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks a resumption, so readJsonFromAssets uses the state kept here
        // instead of its null placeholder.
        this.label |= Integer.MIN_VALUE;
        return this.repository.readJsonFromAssets(null, this);
    }
}
