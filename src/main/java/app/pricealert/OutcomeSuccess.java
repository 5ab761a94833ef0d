package app.pricealert;

/**
 * The alert was deleted on the server and locally.
 */
public final class OutcomeSuccess extends Outcome {
    public static final OutcomeSuccess INSTANCE = new OutcomeSuccess();

    private OutcomeSuccess() {
    }
}
