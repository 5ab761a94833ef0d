package app.tracking3;

/**
 * How much the tracker logs, least first: a block logged at a level runs only when the tracker's
 * minimum level is that level or a later one (BaseTrackerActivity.logIfAtLevel).
 */
public enum LogLevel {
    ERROR,
    DEBUG,
    VERBOSE
}
