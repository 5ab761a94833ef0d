package app.measurement;

/**
 * The measurement core: app id, logger, feature config and session manager.
 */
public abstract class MeasurementCore {
    public String appId;
    public PriceAlertViewModel logger;
    public Config config;

    /** Fails when a part of the core is used before it was created. */
    public static void check(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public abstract boolean isEnabled();

    public abstract SessionManager getSessionManager();

    /** Feature flags, per app id. */
    public interface Config {
        boolean isFeatureEnabled(String appId, String flag);
    }

    /** Refreshes the session state. */
    public interface SessionManager {
        void refresh();
    }
}
