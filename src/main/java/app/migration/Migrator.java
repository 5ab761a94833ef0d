package app.migration;

/**
 * The start-up data migrator that the DI builds once (InstanceProvider kind 1) and hands to the main
 * and start-up view models. They only hold it: no caller asks it for work (the airport CSV migration
 * is skipped in StartupTaskCoroutine), so it has no members.
 */
public final class Migrator {
}
