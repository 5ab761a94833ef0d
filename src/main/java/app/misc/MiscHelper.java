package app.misc;

/**
 * What MiscFactory kind 6 builds. No binding of the component asks for kind 6 and no caller reads
 * a member of it, so it holds nothing.
 */
public final class MiscHelper {
}
