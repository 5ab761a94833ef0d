package app.measurement;

/**
 * The measurement logger: an error and a verbose channel, and the level check.
 */
public abstract class PriceAlertViewModel {
    public Channel errors;
    public Channel verbose;

    public abstract boolean isLoggable(int level);

    /** One log channel. */
    public interface Channel {
        void log(String message);

        void log(String message, Object value);
    }
}
