package app.measurement;

/**
 * Names of the measurement feature flags.
 */
public final class SegmentDao {
    public static final String sessionFlag = "session_stitching";

    private SegmentDao() {
    }
}
