package app.analytics;

/**
 * What RegionFactory kind 0 builds (the component's ssoRetryProvider). No binding reads that
 * provider and no caller reads a member of it, so it holds nothing.
 */
public final class Util {
}
