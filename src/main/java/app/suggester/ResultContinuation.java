package app.suggester;

/**
 * Keeps readJsonFromAssets' state across suspension.
 */
public final class ResultContinuation extends I6.c_2 {
    public TopDestinationsRepository savedRepository;
    public Object result;
    public int label;
    public final TopDestinationsRepository repository;

    public ResultContinuation(TopDestinationsRepository topDestinationsRepository, I6.c_2 continuation) {
        super(continuation);
        this.repository = topDestinationsRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.repository.readJsonFromAssets(null, this);
    }
}
